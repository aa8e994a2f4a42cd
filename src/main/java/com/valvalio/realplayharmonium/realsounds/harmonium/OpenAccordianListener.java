/*
 * Starts Harm_AccordianHarmoniumActivity from the home activity when the ad is closed and also
 * when it fails to load, so the user reaches that screen in both cases.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenAccordianListener extends AdListener {

    final Harm_HomeActivity activity;

    OpenAccordianListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, Harm_AccordianHarmoniumActivity.class));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.startActivity(new Intent(this.activity, Harm_AccordianHarmoniumActivity.class));
    }
}
