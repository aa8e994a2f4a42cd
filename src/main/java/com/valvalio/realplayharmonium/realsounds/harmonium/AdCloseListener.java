/*
 * Ad listener that opens the main pager screen after an ad closes or fails to load, so navigation
 * happens in both cases.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final Harm_HarmoniumActivity activity;

    AdCloseListener(Harm_HarmoniumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The current activity is not finished here, so it stays on the back stack.
        activity.startActivity(new Intent(activity, Harm_MainPagerActivity.class));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.startActivity(new Intent(activity, Harm_MainPagerActivity.class));
    }
}
