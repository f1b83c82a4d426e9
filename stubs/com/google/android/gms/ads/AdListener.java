/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves: only the
 * callbacks this game overrides.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
