// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API, not served here): a banner slot of an ad
// service that serves no ads, so it stays empty whatever is loaded into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "no ad served for " + adUnitId + " (" + adSize.getWidth() + "x" + adSize.getHeight() + " dp)");
    }

    /** Releases the banner; with no ad ever served, it only empties the slot. */
    public void destroy() {
        removeAllViews();
    }
}
