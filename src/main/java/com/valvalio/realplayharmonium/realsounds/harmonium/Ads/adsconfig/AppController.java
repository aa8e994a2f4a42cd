package com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the interstitial that the next navigation shows, loaded ahead of time.
 */
public class AppController {
    // The application context, set by AdManager.showSplash when the app starts.
    static Context context;
    /**
     * Replaced by a new instance on every load, never reused.
     */
    static InterstitialAd interstitialAd;

    public static void loadInterstitialAd() {
        // Precondition: AdManager.showSplash has set context.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdManager.INTERSTITIAL_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
