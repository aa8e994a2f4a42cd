/*
 * Handles errors from a Facebook Audience Network ad on the home screen by hiding the ad container
 * and calling loadAd with all three flags false; the load, click and impression callbacks do
 * nothing.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class HomeFbAdListener implements AdListener {

    final Harm_HomeActivity activity;

    HomeFbAdListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.adContainer.setVisibility(View.GONE);
        this.activity.loadAd(false, false, false);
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
