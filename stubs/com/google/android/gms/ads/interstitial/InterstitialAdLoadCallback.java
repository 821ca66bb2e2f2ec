/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google's ad servers: it serves no ad.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
