/*
 * Builds a BillingManager directly on a bare activity, with a listener that records setup calls,
 * response codes and purchases, and checks what it reports when no store can be reached. The test
 * calls nothing after construction before waiting, so the manager must start the client by itself
 * and report setup once, then a non-OK code with no purchases. A product-details query for the
 * remove-ads product must then answer non-OK with an empty list. waitFor idles the main looper
 * between short sleeps because the answers arrive from the billing client's thread.
 */
package com.welvetia.idothabit.ui.purchase.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import com.welvetia.idothabit.AppStart;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /** Without a Play Store the client answers unavailable: setup ends, nothing is owned or sold. */
    @After
    public void tearDown() {
        // Closes the activities opened through AppStart, so none of them carry over into the next
        // test.
        AppStart.closeAll();
    }

    @Test
    public void withoutTheStoreNothingIsOwnedAndNoProductIsOffered() throws Exception {
        Activity activity = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // Counts onBillingClientSetupFinished calls; the assertion below wants exactly one.
        AtomicInteger setups = new AtomicInteger();
        List<Integer> codes = new ArrayList<>();
        List<Purchase> owned = new ArrayList<>();
        BillingManager billingManager = new BillingManager(activity, new BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                setups.incrementAndGet();
            }

            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
            }

            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                codes.add(responseCode);
                // Records every code and adds purchases only when a list came, since the listener
                // guards against null.
                if (purchases != null) owned.addAll(purchases);
            }
        });
        // Waits for the first purchases update, the one the manager reports on its own after
        // setup.
        waitFor(() -> !codes.isEmpty());
        assertEquals(1, setups.get());
        // The cast unboxes the stored code, so both arguments are primitive numbers.
        assertNotEquals(BillingClient.BillingResponseCode.OK, (int) codes.get(0));
        assertTrue(owned.isEmpty());

        AtomicReference<BillingResult> answer = new AtomicReference<>();
        List<ProductDetails> offered = new ArrayList<>();
        // Queries one in-app product, the remove-ads id. The callback copies the list before
        // storing the result, so once waitFor sees the result, the list is already filled.
        billingManager.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("com.welvetia.idothabit_remove_ads")
                        .setProductType(BillingClient.ProductType.INAPP).build()))
                .build(), (billingResult, list) -> {
            offered.addAll(list);
            answer.set(billingResult);
        });
        waitFor(() -> answer.get() != null);
        assertNotEquals(BillingClient.BillingResponseCode.OK, answer.get().getResponseCode());
        assertTrue(offered.isEmpty());
        // Ends the manager once both answers are checked; the activity itself is closed in
        // tearDown.
        billingManager.destroy();
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        // Up to 100 rounds of idling the main looper and sleeping 20 ms, about 2 seconds in all.
        for (int i = 0; i < 100 && !condition.met(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no answer from the billing client", condition.met());
    }
}
