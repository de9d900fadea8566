package com.welvetia.idothabit.ui.purchase.billing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

import timber.log.Timber;

/**
 * Talks to Google Play Billing for one screen: connects at creation, then reports the owned
 * in-app purchases and every purchase flow result to its BillingUpdatesListener. Each request
 * reconnects first when the connection has been lost; when the store cannot be reached, the
 * billing client itself answers the request with an error code.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private final Activity activity;
    private final BillingUpdatesListener billingUpdatesListener;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, BillingUpdatesListener billingUpdatesListener) {
        this.activity = activity;
        this.billingUpdatesListener = billingUpdatesListener;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        startServiceConnection(() -> {
            billingUpdatesListener.onBillingClientSetupFinished();
            queryPurchases();
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        Timber.d("onPurchasesUpdated: %s", billingResult.getResponseCode());
        billingUpdatesListener.onPurchasesUpdated(billingResult.getResponseCode(), purchases);
    }

    /**
     * Reports the in-app purchases the account already owns, e.g. after a reinstall.
     */
    private void queryPurchases() {
        executeServiceRequest(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        executeServiceRequest(() -> billingClient.queryProductDetailsAsync(params, listener));
    }

    /**
     * Opens Play's purchase dialog for the product; the result arrives in onPurchasesUpdated.
     */
    public void initiatePurchaseFlow(ProductDetails productDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()))
                .build();
        executeServiceRequest(() -> billingClient.launchBillingFlow(activity, billingFlowParams));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params) {
        executeServiceRequest(() -> billingClient.acknowledgePurchase(params, billingUpdatesListener::onAcknowledgePurchaseResponse));
    }

    public void destroy() {
        billingClient.endConnection();
    }

    private void executeServiceRequest(Runnable request) {
        if (billingClient.isReady()) {
            request.run();
        } else {
            startServiceConnection(request);
        }
    }

    /**
     * The request runs once the connection attempt ends, also when it failed.
     */
    private void startServiceConnection(Runnable executeOnSetupFinished) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Timber.d("onBillingSetupFinished: %s", billingResult.getResponseCode());
                executeOnSetupFinished.run();
            }

            @Override
            public void onBillingServiceDisconnected() {
                Timber.w("Billing service disconnected");
            }
        });
    }
}
