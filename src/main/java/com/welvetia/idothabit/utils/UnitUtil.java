package com.welvetia.idothabit.utils;

import com.welvetia.idothabit.ui.config.constants.MobileAdsUnit;

/**
 * The AdMob unit ids the ads load with.
 */
public class UnitUtil {
    /**
     * There are no build types here: the test units serve until real production ids replace the
     * placeholders in MobileAdsUnit and this is set to false.
     */
    private static final boolean USE_TEST_AD_UNITS = true;

    public static String getBannerAdUnitId() {
        return USE_TEST_AD_UNITS ? MobileAdsUnit.TestAdUnitId.BANNER_AD_UNIT_ID
                : MobileAdsUnit.ProdBannerAdUnitId.BANNER_AD_UNIT_ID;
    }

    public static String getInterstitialAdUnitID() {
        return USE_TEST_AD_UNITS ? MobileAdsUnit.TestAdUnitId.INTERSTITIAL_AD_UNIT_ID
                : MobileAdsUnit.ProdInterstitialAdUnitId.INTERSTITIAL_AD_UNIT_ID;
    }
}
