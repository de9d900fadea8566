// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API, not served here): an ad request; the
// stand-in ad service serves nothing, so a request carries no options.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() { }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
