/*
 * Hosts the purchase screen. onCreate adds PurchaseFragment and then creates the BillingManager,
 * whose connection callback hands this activity to the fragment as its BillingProvider through
 * prepareUI. The fragment reaches billing through getBillingManager and isPremiumPurchased, and a
 * buy click returns through onPurchaseRemoveAds to start the Play purchase flow. Each purchase
 * list the manager reports, both the owned purchases queried at start and every flow result, is
 * acknowledged where needed and checked for the remove-ads product. The billing connection is
 * ended in onDestroy.
 */
package com.welvetia.idothabit.ui.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.databinding.ActivityPurchaseBinding;
import com.welvetia.idothabit.event.PurchaseEvent;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.purchase.billing.BillingManager;
import com.welvetia.idothabit.ui.purchase.billing.BillingProvider;
import com.welvetia.idothabit.ui.purchase.billing.BillingUpdatesListener;
import com.welvetia.idothabit.ui.purchase.fragment.PurchaseFragment;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * "Remove ads" screen: PurchaseFragment lists the product queried through the BillingManager,
 * and a completed purchase of it sets the premium preference.
 */
public class PurchaseActivity extends BaseActivity implements PurchaseFragment.OnFragmentInteractionListener, BillingProvider {

    /**
     * Compared against each purchase's product ids in verifyPurchase.
     */
    private static final String PRODUCT_REMOVE_ADS = "com.welvetia.idothabit_remove_ads";

    /**
     * Filled by Dagger's members injector. It is read by isPremiumPurchased and set to true by
     * verifyPurchase.
     */
    @Inject
    PreferencesHelper preferencesHelper;

    private ActivityPurchaseBinding binding;
    private PurchaseFragment purchaseFragment;
    private BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar();
        // Kept in a field so the billing callbacks can later call prepareUI and refreshUI on this
        // same instance.
        purchaseFragment = PurchaseFragment.newInstance();
        addFragment(R.id.fragment_container, purchaseFragment, "PurchaseFragment", false);
        // Comes after the fragment is created, because the setup callback dereferences
        // purchaseFragment.
        initBillingManager();
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    private void initBillingManager() {
        mBillingManager = new BillingManager(this, new BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                Timber.d("onBillingClientSetupFinished");
                // Posted on the root view, so it runs once the window is attached and the
                // fragment's view, which prepareUI fills, exists.
                binding.getRoot().post(() -> purchaseFragment.prepareUI(PurchaseActivity.this));
            }

            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
                Timber.d("onAcknowledgePurchaseResponse: %s", result.getResponseCode());
            }

            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                Timber.d("onPurchasesUpdated: %s", purchases);
                // Acknowledging runs before the premium check. Both steps work from the purchase
                // list alone; responseCode is not used here.
                acknowledgePurchase(purchases);
                verifyPurchase(purchases);
            }
        });
    }

    private void acknowledgePurchase(List<Purchase> purchases) {
        // The list is null, for example, when a flow is cancelled or fails.
        if (purchases == null) return;
        for (Purchase purchase : purchases) {
            // Purchases already acknowledged, such as an owned purchase found again at start-up,
            // are skipped.
            if (!purchase.isAcknowledged()) {
                mBillingManager.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build());
            }
        }
    }

    /**
     * Only a completed purchase of the remove-ads product makes the user premium.
     */
    private void verifyPurchase(List<Purchase> purchases) {
        if (purchases == null) return;
        for (Purchase purchase : purchases) {
            // A pending purchase of the product does not pass this check, because its state is not
            // PURCHASED.
            if (purchase.getProducts().contains(PRODUCT_REMOVE_ADS) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                preferencesHelper.setPrefIsPremium(true);
                EventBus.getDefault().post(new PurchaseEvent());
                // Makes the fragment redraw so the adapter rebinds its buy button in the purchased
                // state.
                purchaseFragment.refreshUI();
            }
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, PurchaseActivity.class);
    }

    @Override
    public void onPurchaseRemoveAds(ProductDetails detail) {
        // Only opens Play's dialog; the outcome comes back through the listener's
        // onPurchasesUpdated.
        mBillingManager.initiatePurchaseFlow(detail);
    }

    @Override
    public void showErrorMessage(boolean hasError) {
        binding.errorLayout.errorTextview.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingBar(boolean showLoading) {
        binding.loadingLayout.loading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    public boolean isPremiumPurchased() {
        // Answers from the stored preference, so it does not need a billing connection.
        return preferencesHelper.getPrefIsPremium();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the billing client's connection, so the manager is not used after this.
        mBillingManager.destroy();
    }
}
