/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves: only the
 * callbacks this game overrides. a() is called when an ad has loaded, c() when it is closed.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
