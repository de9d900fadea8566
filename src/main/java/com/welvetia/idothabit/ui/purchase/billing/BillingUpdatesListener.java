package com.welvetia.idothabit.ui.purchase.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What a BillingManager reports to the screen that owns it.
 */
public interface BillingUpdatesListener {
    /**
     * The connection attempt has ended, whether or not the store answered.
     */
    void onBillingClientSetupFinished();

    void onAcknowledgePurchaseResponse(@NonNull BillingResult result);

    /**
     * The owned purchases found at start-up, or the result of a purchase flow; purchases may be
     * null or empty.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
