/*
 * When an ad fails to load, asks the home activity to load an ad again by calling loadAd with the
 * flags false, false, true.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import com.google.android.gms.ads.AdListener;

class HomeAdFailListener extends AdListener {

    final Harm_HomeActivity activity;

    HomeAdFailListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.loadAd(false, false, true);
    }

}
