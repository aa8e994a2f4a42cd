package com.valvalio.realplayharmonium.realsounds.harmonium;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Falls back to the second banner when the first one fails to load.
 */
class MainAdListener implements AdListener {
    final Harm_MainPagerActivity activity;

    MainAdListener(final Harm_MainPagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Only errors matter; the other callbacks are no-ops.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        // The second flag set to true asks for the second banner; AccordianAdListener then passes
        // both false.
        this.activity.loadAd(false, true);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
