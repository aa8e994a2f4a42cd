/*
 * Opens Harm_MainPagerActivity from the home activity after the ad is closed or when it fails to
 * load, so either outcome leads to that screen.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenMainPagerListener extends AdListener {

    final Harm_HomeActivity activity;

    OpenMainPagerListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, Harm_MainPagerActivity.class));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.startActivity(new Intent(this.activity, Harm_MainPagerActivity.class));
    }
}
