/*
 * Checks how AdManager reads the IAB TCF values that a consent tool keeps in the default shared
 * preferences. isGDPR follows the IABTCF_gdprApplies integer. canShowAds is fed purpose and vendor
 * bit strings, where a character at position id minus one marks that id as granted. The cases show
 * that purpose 1 needs consent, while purpose 10 is accepted by consent or by legitimate interest.
 * They also show that the result is false when the GOOGLE vendor bit is absent. Preferences
 * persist across the assertions inside a test, so every case rewrites all four strings.
 */
package com.welvetia.idothabit.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The vendor id these cases treat as the required vendor. bits(GOOGLE, GOOGLE) is a
     * 755-character string whose only '1' is its last character.
     */
    private static final int GOOGLE = 755;
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void gdprAppliesOnlyWhenTheConsentSdkSaysSo() {
        // With the key never written, isGDPR reads false. Only the value 1 turns it true.
        assertFalse(AdManager.isGDPR(context));
        preferences.edit().putInt("IABTCF_gdprApplies", 1).commit();
        assertTrue(AdManager.isGDPR(context));
        preferences.edit().putInt("IABTCF_gdprApplies", 0).commit();
        assertFalse(AdManager.isGDPR(context));
    }

    @Test
    public void adsNeedStorageConsentAndConsentOrLegitimateInterestForGoogle() {
        // With no TCF strings stored, no ads are allowed.
        assertFalse("nothing stored", AdManager.canShowAds(context));

        store(bits(11, 1, 2, 3, 4, 7, 9, 10), "", bits(GOOGLE, GOOGLE), "");
        assertTrue("full consent", AdManager.canShowAds(context));

        // Only purpose 1 has consent here. Purposes 2, 7, 9 and 10 come from the
        // legitimate-interest string, which is enough.
        store(bits(11, 1), bits(11, 2, 7, 9, 10), bits(GOOGLE, GOOGLE), bits(GOOGLE, GOOGLE));
        assertTrue("storage consent, the rest by legitimate interest", AdManager.canShowAds(context));

        store(bits(11, 1), bits(11, 2, 7, 9), bits(GOOGLE, GOOGLE), bits(GOOGLE, GOOGLE));
        assertFalse("purpose 10 neither consented nor by interest", AdManager.canShowAds(context));

        store(bits(11, 2, 7, 9, 10), "", bits(GOOGLE, GOOGLE), "");
        assertFalse("no storage consent", AdManager.canShowAds(context));

        // bits(GOOGLE, 1, 2) sets vendors 1 and 2, so position 755 stays '0' and the vendor
        // interests are empty.
        store(bits(11, 1, 2, 7, 9, 10), "", bits(GOOGLE, 1, 2), "");
        assertFalse("Google not among the vendors", AdManager.canShowAds(context));
    }

    private void store(String purposeConsents, String purposeInterests, String vendorConsents, String vendorInterests) {
        // commit() writes synchronously, so AdManager sees the new values at once. An empty string
        // stands for no ids granted in that category.
        preferences.edit()
                .putString("IABTCF_PurposeConsents", purposeConsents)
                .putString("IABTCF_PurposeLegitimateInterests", purposeInterests)
                .putString("IABTCF_VendorConsents", vendorConsents)
                .putString("IABTCF_VendorLegitimateInterests", vendorInterests)
                .commit();
    }

    /** A TCF bit string of the given length with '1' at the given 1-based ids. */
    private static String bits(int length, int... ones) {
        // For example, bits(11, 1, 2) gives "11000000000". An id of 0 or one above length is
        // outside the array and throws.
        char[] chars = new char[length];
        Arrays.fill(chars, '0');
        for (int id : ones) chars[id - 1] = '1';
        return new String(chars);
    }
}
