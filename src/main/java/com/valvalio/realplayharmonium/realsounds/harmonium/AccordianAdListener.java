/*
 * Listens to the pager activity's second banner and acts only on a failed load; clicks, loads and
 * impressions are ignored.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Hides the ad container when the second banner fails to load as well.
 */
class AccordianAdListener implements AdListener {
    final Harm_MainPagerActivity activity;

    AccordianAdListener(final Harm_MainPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // MainAdListener calls the same method with (false, true) for the first banner; this
        // listener passes (false, false).
        this.activity.loadAd(false, false);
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
