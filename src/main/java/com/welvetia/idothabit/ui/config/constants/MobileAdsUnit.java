/*
 * Holds AdMob identifier strings as interface constants: an app id, a test set with banner and
 * interstitial unit ids, and separate production banner and interstitial ids. Callers choose a set
 * by naming its nested interface.
 */
package com.welvetia.idothabit.ui.config.constants;

public interface MobileAdsUnit {

    /**
     * AdMob app id
     */
    String AD_APP_ID = "ca-app-pub-0000000000000000~0000000000";

    /**
     * ad unit ids
     */
    interface TestAdUnitId {
        String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
        String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    }

    interface ProdBannerAdUnitId {
        String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    }

    interface ProdInterstitialAdUnitId {
        String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
    }
}
