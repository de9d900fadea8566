package com.welvetia.idothabit.ui.purchase.billing;

/**
 * Implemented by the activity that hosts the purchase screen.
 */
public interface BillingProvider {
    BillingManager getBillingManager();

    boolean isPremiumPurchased();
}
