/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: the stand-in ads load any request alike.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Names the code that makes the request. */
        public Builder setRequestAgent(String requestAgent) {
            // The agent is dropped here, whereas the SDK's builder keeps it in the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
