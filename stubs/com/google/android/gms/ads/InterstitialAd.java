/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. As the real one, it calls its listener
 * back on the main thread after the call returns: a load always succeeds, and show() displays
 * nothing and closes at once. A shown ad is used up until the next load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    String adUnitId;
    AdListener listener = new AdListener();
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK throws if no ad unit ID was set, but this stub never checks adUnitId.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            handler.post(() -> listener.onAdClosed());
        }
    }
}
