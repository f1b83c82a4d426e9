/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: the stand-in ads load any request alike.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Names a test device; every request to the stand-in is a test one. */
        public Builder c(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
