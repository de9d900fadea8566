/*
 * Opens PurchaseActivity from a bare host activity through the Navigator and checks it against a
 * billing client with no store behind it. After the screen opens, the test instance registers on
 * the default EventBus to count PurchaseEvents, and it unregisters before every activity is
 * closed. One test polls until the error layout shows, then checks that nothing was listed or
 * bought. The other passes purchase lists straight into the screen's BillingManager, as the
 * billing library's listener would receive them. It expects premium and exactly one event only for
 * a completed remove-ads purchase.
 */
package com.welvetia.idothabit.ui.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.event.PurchaseEvent;
import com.welvetia.idothabit.navigator.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The remove-ads screen asks the store for the product; only a real purchase makes the user premium. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Uses the application context, so it sees the premium flag the screen writes.
     */
    private final PreferencesHelper preferences = new PreferencesHelper(RuntimeEnvironment.getApplication());
    private PurchaseActivity screen;
    /**
     * Counts events delivered to onPurchaseEvent; each test starts at zero on a fresh instance.
     */
    private int purchaseEvents;

    @Before
    public void openTheScreen() {
        // A plain Activity hosts the navigation, so the app's own start-up does not run. follow
        // then returns the activity that the navigation started.
        Activity host = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        Navigator.navigateToPurchaseActivity(host);
        screen = (PurchaseActivity) AppStart.follow(host);
        // Registered after the screen has opened, so only events posted from here on are counted.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first so the default bus does not keep this test instance, and its counter,
        // across tests.
        EventBus.getDefault().unregister(this);
        AppStart.closeAll();
    }

    @Subscribe
    public void onPurchaseEvent(PurchaseEvent event) {
        purchaseEvents++;
    }

    private boolean visible(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void withoutTheStoreTheErrorShowsAndNothingIsBought() throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep followed by idling the main looper, about 2 seconds in
        // all, for the billing client's answer from its own thread.
        for (int i = 0; i < 100 && !visible(R.id.error_layout); i++) {
            Thread.sleep(20);
            AppStart.idle();
        }
        assertTrue(visible(R.id.error_layout));
        assertFalse(visible(R.id.loading_layout));
        // A failed query leaves the product list adapter with no items.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertFalse(preferences.getPrefIsPremium());
        assertEquals(0, purchaseEvents);
    }

    private static Purchase purchase(String product, int state) throws JSONException {
        // Builds a Purchase from JSON with one product id, the given state and a fixed token, plus
        // an empty signature.
        return new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", "");
    }

    @Test
    public void onlyACompletedPurchaseOfRemoveAdsMakesTheUserPremium() throws JSONException {
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        PurchaseActivity activity = screen;

        // state 4 is a pending purchase; another product does not remove the ads
        activity.getBillingManager().onPurchasesUpdated(ok, Arrays.asList(
                purchase("com.welvetia.idothabit_remove_ads", 4), purchase("other_product", 0)));
        // The empty update in between must not count as a purchase either, so after three lists
        // the flags are still false and no event has come.
        activity.getBillingManager().onPurchasesUpdated(ok, Collections.emptyList());
        assertFalse(activity.isPremiumPurchased());
        assertEquals(0, purchaseEvents);

        // State 0 on the remove-ads id is the one case expected to set the stored flag, set the
        // screen's own flag, and post exactly one PurchaseEvent.
        activity.getBillingManager().onPurchasesUpdated(ok, Collections.singletonList(purchase("com.welvetia.idothabit_remove_ads", 0)));
        assertTrue(preferences.getPrefIsPremium());
        assertTrue(activity.isPremiumPurchased());
        assertEquals(1, purchaseEvents);
    }
}
