package com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The ad counters that the screens share, and the requests for network ads.
 */
public class AdManager {
    /**
     * These strings are passed as they stand as the unit and placement ids of the requests below.
     */
    static final String INTERSTITIAL_ID = "interstitial";
    static final String SPLASH_ID = "splash";
    static final String MEDIUM_RECTANGLE_ID = "medium_rectangle";
    static final String BANNER_ID = "banner";
    static final String NATIVE_ID = "native";

    // Kind of ad that the next navigation shows: 0 the interstitial, 1 a full-screen house ad.
    public static int adTurn = 0;
    // Style of the next full-screen house ad: 1 basic, 2 gradient, 3 round rect.
    public static int houseAdStyle = 1;
    // Index of the home ad in the banner.
    public static int homeAdIndex = 0;
    // Index of the next full-screen house ad.
    public static int fullScreenAdIndex = 0;
    // Index of the house ad in the next exit dialog.
    public static int exitAdIndex = 0;
    // True until the splash ad has been asked for in this process.
    public static boolean splashPending = true;
    // Set when the ad config names a newer version than this one.
    public static boolean updateAvailable = false;
    /**
     * Meaningful only when updateAvailable is true; HomeAdsCallback sets both together.
     */
    public static int latestVersion;

    /**
     * Starts the app's ads: keeps the application context for the interstitials and shows a
     * splash interstitial as soon as one loads.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        // Must run before any AppController.loadInterstitialAd, which builds its ad from this
        // context. The application context keeps the preloaded ad from holding an activity.
        AppController.context = activity.getApplicationContext();
        final InterstitialAd splash = new InterstitialAd(activity);
        splash.setAdUnitId(SPLASH_ID);
        // There is no timeout: the splash shows whenever its load completes.
        splash.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                splash.show();
            }
        });
        splash.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial loaded ahead of time, or tells the listener that there is none, then
     * loads the next one.
     */
    public static void showInterstitial(AdListener listener) {
        // Null until the first load. Without a loaded ad the listener hears a no-fill failure at
        // once, so callers must also continue in onAdFailedToLoad.
        InterstitialAd interstitialAd = AppController.interstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(listener);
            interstitialAd.show();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
        // Runs in both branches, so each call starts a fresh request; it needs the context from
        // showSplash.
        AppController.loadInterstitialAd();
    }

    /**
     * Asks for a native ad for the home screen's ad slot; the listener hears whether one came.
     */
    public static void loadNativeAd(Activity activity, RelativeLayout adView, com.facebook.ads.AdListener listener) {
        NativeAd nativeAd = new NativeAd(activity, NATIVE_ID);
        nativeAd.setAdListener(listener);
        nativeAd.loadAd();
    }

    /**
     * The returned view is already loading; the caller adds it to a layout.
     */
    public static View createAdMobMediumRectangle(Activity activity, AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(MEDIUM_RECTANGLE_ID);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Despite the name, this banner comes from com.facebook.ads, not the Google library above, and
     * is 50 dp high.
     */
    public static View createAdMobBanner(Activity activity, com.facebook.ads.AdListener listener) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(listener);
        adView.loadAd();
        return adView;
    }
}
