// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API, not served here): a full-screen ad; the
// stand-in ad service serves none, so load never hands one to its callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Log.i("InterstitialAd", "no ad served for " + adUnitId);
    }

    public abstract void show(Activity activity);
}
