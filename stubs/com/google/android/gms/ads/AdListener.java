// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): only the callbacks
// that the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
