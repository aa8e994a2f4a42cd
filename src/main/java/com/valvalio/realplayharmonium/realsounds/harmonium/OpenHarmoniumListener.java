/*
 * Opens Harm_HarmoniumActivity from the home activity once the ad is closed, and equally when the
 * ad fails to load, so a failed ad does not block the screen.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenHarmoniumListener extends AdListener {

    final Harm_HomeActivity activity;

    OpenHarmoniumListener(Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, Harm_HarmoniumActivity.class));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.startActivity(new Intent(this.activity, Harm_HarmoniumActivity.class));
    }
}
