/*
 * Stand-in for an ad SDK's interstitial (no ad SDK is served): an empty full-screen dialog that
 * the back key closes. Nothing is fetched, shown for pay or counted.
 */
package com.standin.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd extends Dialog {

    public InterstitialAd(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
