package com.ralvano.util;

import android.app.Activity;

import com.standin.ads.InterstitialAd;

public class PopUpAds {

    /**
     * Shows a full-screen interstitial over the activity.
     */
    public static void ShowInterstitialAds(Activity activity) {
        new InterstitialAd(activity).show();
    }
}
