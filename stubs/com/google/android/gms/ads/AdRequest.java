/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google's ad servers: it serves no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
