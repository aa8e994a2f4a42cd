/*
 * Listens to the home screen's native ad and acts only on a failed load; clicks, loads and
 * impressions are ignored.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Falls back to the medium rectangle when the native ad fails to load.
 */
class HomeNativeAdListener implements AdListener {
    final Harm_HomeActivity activity;

    HomeNativeAdListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Passes (false, true, false) to the home activity's loadAd, which picks what the ad slot
        // shows next.
        this.activity.loadAd(false, true, false);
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
