/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView: a view usable in a layout that, once its
 * request has loaded on the main thread, shows a plain "Iklan" (ad) placeholder. No ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // The request is never read, unlike the SDK's view, which loads an ad with it.
        post(() -> setText("Iklan"));
    }
}
