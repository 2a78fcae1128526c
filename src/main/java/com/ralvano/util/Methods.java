/*
 * Helps a screen with its look and places banner ads. forceRTLIfSupported flips the layout when
 * Constant.isRTL is set. setStatusColor copies the toolbar's colour to the status bar. The two
 * public banner methods differ only in the personalised flag they pass to showBanner.
 */
package com.ralvano.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.standin.ads.AdView;

public class Methods {

    /** Whether banners may be personalised; false until the user consents. */
    public static boolean personalization_ad = false;
    public Methods(Context context) {
    }

    public void forceRTLIfSupported(Window window) {
        // setLayoutDirection exists from API 17 on, so older devices keep the normal layout.
        if (Constant.isRTL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Colours the status bar like the toolbar, from Lollipop on.
     */
    public void setStatusColor(Window window, Toolbar toolbar) {
        // Copies only a plain colour background, such as the one setBackgroundColor gives the
        // toolbar. Image or gradient backgrounds leave the status bar as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && toolbar.getBackground() instanceof ColorDrawable) {
            window.setStatusBarColor(((ColorDrawable) toolbar.getBackground()).getColor());
        }
    }

    public static void showPersonalizedAds(LinearLayout linearLayout, Activity activity) {
        showBanner(linearLayout, activity, true);
    }

    public static void showNonPersonalizedAds(LinearLayout linearLayout, Activity activity) {
        showBanner(linearLayout, activity, false);
    }

    private static void showBanner(LinearLayout linearLayout, Activity activity, boolean personalized) {
        // Makes a new banner on each call, so two calls add two banners to the layout.
        AdView adView = new AdView(activity);
        adView.loadAd(personalized);
        linearLayout.addView(adView);
    }
}
