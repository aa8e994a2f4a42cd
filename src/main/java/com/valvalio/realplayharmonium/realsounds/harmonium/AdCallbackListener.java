/*
 * Ad listener that calls startSongOrPick when the ad closes and also when it fails to load, so the
 * user moves on either way.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import com.google.android.gms.ads.AdListener;

class AdCallbackListener extends AdListener

{
	final Harm_HarmoniumActivity activity;
	AdCallbackListener(Harm_HarmoniumActivity activity) { this.activity=activity; }
    @Override
    public void onAdClosed()
    {
        activity.startSongOrPick();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        activity.startSongOrPick();
    }
}
