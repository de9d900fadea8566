/*
 * Drives the whole app from its start under Robolectric to check how premium status, banner and
 * interstitial ads, and ad consent interact when the billing client cannot reach a store. Timber's
 * debug tree is planted around each test so the app's log lines land in ShadowLog. The waitFor
 * helper polls those logs or views while idling the main looper, because billing answers come from
 * another thread. The first test follows a fresh start with nothing bought: ads show,
 * interstitials appear on the tenth and twentieth ShowAdEvent, and the purchase screen ends in its
 * error view. The second test feeds a purchase into the home screen's BillingManager and checks
 * that premium survives a new start.
 */
package com.welvetia.idothabit.ui.main;

import static com.welvetia.idothabit.AppStart.follow;
import static com.welvetia.idothabit.AppStart.idle;
import static com.welvetia.idothabit.AppStart.idleFor;
import static com.welvetia.idothabit.AppStart.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.event.PurchaseEvent;
import com.welvetia.idothabit.event.ShowAdEvent;
import com.welvetia.idothabit.ui.purchase.activity.PurchaseActivity;
import com.welvetia.idothabit.ui.purchase.billing.BillingManager;
import com.welvetia.idothabit.ui.settings.SettingsActivity;
import com.welvetia.idothabit.utils.UnitUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import timber.log.Timber;
import java.util.concurrent.TimeUnit;

/** Purchase, ads and consent from the app's start; the billing library can't reach a store here. */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndAdsTest extends RealmTestBase {

    /**
     * Built on the app context from the base class, so it reads and writes the same stored flags
     * the screens use. The tests read the premium flag through it and set the consent date with
     * it.
     */
    private final PreferencesHelper preferencesHelper = new PreferencesHelper(app);
    /** Shows the app's debug logs (the billing answers) to ShadowLog. */
    private final Timber.Tree debugLog = new Timber.DebugTree();
    /**
     * Incremented by the interstitial that giveInterstitial hands to the home screen. JUnit makes
     * a new instance for each test method, so the count starts at zero in each test.
     */
    private int interstitialsShown;

    @Before
    public void setUp() {
        Timber.plant(debugLog);
    }

    @After
    public void tearDown() {
        // Uprooted after each test, because planting adds to Timber's global list of trees.
        // Without this, each later test would log every line once more.
        Timber.uproot(debugLog);
    }

    /**
     * The check that waitFor polls; lambdas over the test's state are passed as this.
     */
    private interface Condition {
        boolean met();
    }

    /** The billing client answers from its own thread. */
    private static void waitFor(Condition condition) throws InterruptedException {
        // Runs up to 150 rounds of idling the main looper and sleeping 20 ms, which is about 3
        // seconds of sleep. The condition is tested before each round, so an answer that is
        // already there costs no wait.
        for (int i = 0; i < 150 && !condition.met(); i++) {
            idle();
            TimeUnit.MILLISECONDS.sleep(20);
        }
        // Checks once more after the loop, so the test fails with "no answer" only if the last
        // round still left the condition unmet.
        assertTrue("no answer", condition.met());
    }

    private static boolean logged(String text) {
        // Searches every captured message, skipping null ones, for a substring. ShadowLog keeps
        // everything until it is cleared, so a message from an earlier start would still match.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains(text));
    }

    private static View adView(MainActivity main) {
        // Takes the first child of the home screen's ad container. If the container has no
        // children, getChildAt gives null and the callers' checks throw.
        return ((ViewGroup) main.findViewById(R.id.framelayout_main_adscontainer)).getChildAt(0);
    }

    /** The stand-in serves no interstitial; this one, handed to the home screen, counts its showings. */
    private void giveInterstitial(MainActivity main) {
        // Replaces MainActivity's private interstitialAd field by reflection, so the home screen
        // shows this counting ad instead of any it loaded.
        ReflectionHelpers.setField(main, "interstitialAd", new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                interstitialsShown++;
            }
        });
    }

    /**
     * Posts one ShowAdEvent at a time and lets the main looper run for 300 ms after each one, so
     * the home screen handles it before the next is posted.
     */
    private static void showAdEvents(int count) {
        for (int i = 0; i < count; i++) {
            EventBus.getDefault().post(new ShowAdEvent());
            idleFor(300);
        }
    }

    /** GDPR applies, no consent to show ads is stored, and the last consent is 40 days old. */
    private void oldConsentThatCannotShowAds() {
        // IABTCF_gdprApplies is the TCF standard's key in the default shared preferences, and 1
        // means GDPR applies. commit writes it at once, before the app starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1).commit();
        // 40 days back is past the 30-day renewal, so the start-up consent code takes its reset
        // path.
        preferencesHelper.setPrefConsentDateGrantedMillis(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40));
    }

    @Test
    public void withoutAStoreNothingIsBoughtAndAdsAndConsentGoThroughTheStandIns() throws InterruptedException {
        // Must come before startApp so the start-up consent check sees the old date.
        oldConsentThatCannotShowAds();
        MainActivity main = startApp();
        // the start-up purchase check got the billing client's answer: nothing owned
        waitFor(() -> logged("onPurchasesUpdated"));
        assertFalse(preferencesHelper.getPrefIsPremium());

        // The banner slot holds an AdView and stays visible for a non-premium user even though no
        // ad loads.
        assertEquals(View.VISIBLE, adView(main).getVisibility());
        assertTrue(adView(main) instanceof AdView);
        // Both ad unit ids appear in "no ad served" logs, which shows that both the banner load
        // and the interstitial load were tried.
        assertTrue(logged("no ad served for " + UnitUtil.getBannerAdUnitId()));
        assertTrue(logged("no ad served for " + UnitUtil.getInterstitialAdUnitID()));
        // consent asked of the consent service, then reset for the 30-day renewal
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());

        giveInterstitial(main);
        // Counts step through 9, 10, 19 and 20 events. Showings stay 0 until the 10th event, reach
        // 1 there, stay 1 through the 19th and reach 2 on the 20th.
        showAdEvents(9);
        assertEquals(0, interstitialsShown);
        showAdEvents(1);
        assertEquals(1, interstitialsShown);
        showAdEvents(9);
        assertEquals(1, interstitialsShown);
        showAdEvents(1);
        assertEquals(2, interstitialsShown);

        // remove ads: Settings -> PurchaseActivity, whose product query gets the store's error
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        // The shadow gives the popup the overflow item opened. Its click listener is called
        // directly with the Settings item, as a tap would call it.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_settings));
        SettingsActivity settings = (SettingsActivity) follow(main);
        // Looks the preference up by the fragment tag GeneralSettingsFragment and the key
        // remove_ads. A changed tag or key makes this null, and performClick then throws.
        Preference removeAds = ((PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentByTag("GeneralSettingsFragment")).findPreference("remove_ads");
        removeAds.performClick();
        PurchaseActivity purchase = (PurchaseActivity) follow(settings);
        // The error layout turning visible is the sign that the product query failed. The premium
        // flag must still be false afterwards.
        waitFor(() -> purchase.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertFalse(preferencesHelper.getPrefIsPremium());
    }

    @Test
    public void aPurchaseHidesTheAdsAndIsKept() throws Exception {
        MainActivity main = startApp();
        giveInterstitial(main);
        // what the billing library hands its listener after a completed purchase flow
        Purchase removeAds = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.welvetia.idothabit\","
                + "\"productIds\":[\"com.welvetia.idothabit_remove_ads\"],\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature");
        // Reads the private mBillingManager by reflection and calls its listener with an OK result
        // and the purchase, as the billing library would. The next line expects the premium flag
        // to be set before the call returns.
        BillingManager billingManager = ReflectionHelpers.getField(main, "mBillingManager");
        billingManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(removeAds));
        assertTrue(preferencesHelper.getPrefIsPremium());
        // The PurchaseEvent is posted by hand. The home screen reacts by hiding the banner and
        // collapsing its container to a height of 0.
        EventBus.getDefault().post(new PurchaseEvent());
        assertEquals(View.GONE, adView(main).getVisibility());
        assertEquals(0, main.findViewById(R.id.framelayout_main_adscontainer).getLayoutParams().height);
        // Ten events brought one showing in the first test; once premium, they bring none.
        showAdEvents(10);
        assertEquals(0, interstitialsShown);

        // kept: a new start, whose purchase check finds nothing, stays premium, and skips the consent reset
        oldConsentThatCannotShowAds();
        // Clears the first start's logs, so the waitFor below waits for this start's
        // onPurchasesUpdated line.
        ShadowLog.clear();
        MainActivity again = startApp();
        waitFor(() -> logged("onPurchasesUpdated"));
        assertTrue(preferencesHelper.getPrefIsPremium());
        assertEquals(View.GONE, adView(again).getVisibility());
        // After the same old-consent setup the first test ended at UNKNOWN; here the status is
        // NOT_REQUIRED.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
    }
}
