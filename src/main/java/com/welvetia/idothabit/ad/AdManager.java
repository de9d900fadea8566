package com.welvetia.idothabit.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdSize;

/**
 * Ad decisions from the IAB TCF v2 consent values that the consent SDK stores in the default
 * shared preferences, and the banner size for a container.
 */
public class AdManager {
    private static final String IABTCF_GDPR_APPLIES = "IABTCF_gdprApplies";
    private static final String IABTCF_PURPOSE_CONSENTS = "IABTCF_PurposeConsents";
    private static final String IABTCF_PURPOSE_LEGITIMATE_INTERESTS = "IABTCF_PurposeLegitimateInterests";
    private static final String IABTCF_VENDOR_CONSENTS = "IABTCF_VendorConsents";
    private static final String IABTCF_VENDOR_LEGITIMATE_INTERESTS = "IABTCF_VendorLegitimateInterests";
    /**
     * Google's vendor id in the IAB Global Vendor List.
     */
    private static final int GOOGLE_VENDOR_ID = 755;

    /**
     * True when the user is one GDPR applies to.
     */
    public static boolean isGDPR(Context context) {
        return getPreferences(context).getInt(IABTCF_GDPR_APPLIES, 0) == 1;
    }

    /**
     * True when the stored choices allow at least non-personalised ads: consent to purpose 1
     * (store and access information on a device), and consent or legitimate interest for purposes
     * 2, 7, 9 and 10, each for Google as a vendor too.
     */
    public static boolean canShowAds(Context context) {
        SharedPreferences preferences = getPreferences(context);
        String purposeConsents = preferences.getString(IABTCF_PURPOSE_CONSENTS, "");
        String purposeLegitimateInterests = preferences.getString(IABTCF_PURPOSE_LEGITIMATE_INTERESTS, "");
        boolean googleConsent = hasBit(preferences.getString(IABTCF_VENDOR_CONSENTS, ""), GOOGLE_VENDOR_ID);
        boolean googleLegitimateInterest = hasBit(preferences.getString(IABTCF_VENDOR_LEGITIMATE_INTERESTS, ""), GOOGLE_VENDOR_ID);

        if (!(hasBit(purposeConsents, 1) && googleConsent)) return false;
        for (int purpose : new int[]{2, 7, 9, 10}) {
            boolean byConsent = hasBit(purposeConsents, purpose) && googleConsent;
            boolean byLegitimateInterest = hasBit(purposeLegitimateInterests, purpose) && googleLegitimateInterest;
            if (!byConsent && !byLegitimateInterest) return false;
        }
        return true;
    }

    /**
     * An anchored adaptive banner as wide as the container, or the screen before it is laid out.
     */
    public static AdSize getAdSize(Activity activity, FrameLayout adContainerView) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * TCF strings hold one '0'/'1' per purpose or vendor id, the first character being id 1.
     */
    private static boolean hasBit(String bits, int id) {
        return bits != null && bits.length() >= id && bits.charAt(id - 1) == '1';
    }
}
