// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API, not served here): told when an
// interstitial ad has loaded, which with the stand-in ad service never happens.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);
}
