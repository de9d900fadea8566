/*
 * Shows the purchasable in-app product details in a list and reports loading, error and purchase
 * requests to the hosting activity, which must implement OnFragmentInteractionListener. When the
 * view is created it shows the loading bar and builds the adapter. The host then calls prepareUI
 * with a BillingProvider, which clears the error and queries details for one in-app product. The
 * async answer is posted to the UI thread, where updateUI either fills the adapter and hides the
 * loading bar or shows the error. isPremiumPurchased and onPurchaseRemoveAds forward to the
 * billing provider and the host.
 */
package com.welvetia.idothabit.ui.purchase.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.welvetia.idothabit.databinding.FragmentPurchaseBinding;
import com.welvetia.idothabit.ui.base.BaseFragment;
import com.welvetia.idothabit.ui.purchase.adapter.PurchaseAdapter;
import com.welvetia.idothabit.ui.purchase.billing.BillingProvider;

import java.util.List;

import timber.log.Timber;

public class PurchaseFragment extends BaseFragment {
    /**
     * The host activity, cast in onAttach and cleared in onDetach; every loading, error and
     * purchase signal goes through it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
     */
    private FragmentPurchaseBinding binding;
    private PurchaseAdapter purchaseAdapter;
    /**
     * Null until prepareUI runs; queryProductDetails and isPremiumPurchased dereference it, so
     * neither may run before prepareUI.
     */
    private BillingProvider billingProvider;


    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static PurchaseFragment newInstance() {
        PurchaseFragment fragment = new PurchaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PurchaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPurchaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading bar stays on until updateUI either fills the list or reports an error.
        mListener.showLoadingBar(true);
        setUpAdapter();
    }

    private void setUpAdapter(){
        purchaseAdapter = new PurchaseAdapter(this);
        binding.recyclerView.setAdapter(purchaseAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    /**
     * Entry point for the host once billing is ready; it must come after onViewCreated, because
     * the answer is written into purchaseAdapter.
     */
    public void prepareUI(BillingProvider billingProvider) {
        this.billingProvider = billingProvider;
        mListener.showErrorMessage(false);
        queryProductDetails();
    }

    private void queryProductDetails() {
        // The query asks for exactly one in-app (non-subscription) product, so a successful answer
        // holds at most one entry.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("com.welvetia.idothabit_remove_ads")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingProvider.getBillingManager().queryProductDetailsAsync(
                params,
                (billingResult, productDetailsList) -> {
                    Timber.d("onSkuDetailsResponse: " + billingResult.getResponseCode() + " - " + productDetailsList);
                    // Switch to the main thread to handle UI modifications.
                    requireActivity().runOnUiThread(()->updateUI(billingResult, productDetailsList));

                });
    }


    /**
     *  This method updates UI when receiving [billingResult] from [BillingClient].
     */
    private void updateUI(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Any non-OK response code ends in the error state and leaves the list untouched.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            notifyCannotDisplaySkuDetails();
            return;
        }
        // An OK response with a null or empty list also counts as failure, e.g. OK with [] shows
        // the error.
        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            updateAdapter(productDetailsList);
            // The error flag is left as prepareUI cleared it, so only the loading bar needs hiding
            // here.
            mListener.showLoadingBar(false);
        } else {
            notifyCannotDisplaySkuDetails();
        }
    }

    /**
     * The shared failure path for updateUI: it hides the loading bar and shows the error message.
     */
    private void notifyCannotDisplaySkuDetails() {
        mListener.showLoadingBar(false);
        mListener.showErrorMessage(true);
    }

    private void updateAdapter(List<ProductDetails> productDetailsList) {
        purchaseAdapter.addAll(productDetailsList);
    }

    /**
     * Re-binds every row; the null check covers calls that arrive before onViewCreated has built
     * the adapter.
     */
    public void refreshUI() {
        if(purchaseAdapter != null)
            purchaseAdapter.notifyDataSetChanged();
    }

    public boolean isPremiumPurchased(){
        return billingProvider.isPremiumPurchased();
    }

    /**
     * Passes the chosen product straight to the host, which owns the purchase flow.
     */
    public void onPurchaseRemoveAds(ProductDetails detail){
        mListener.onPurchaseRemoveAds(detail);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, at attach time, rather than on a
        // later callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released to stop it from holding
        // the destroyed views.
        binding = null;
    }

    public interface OnFragmentInteractionListener {
        void onPurchaseRemoveAds(ProductDetails detail);
        void showErrorMessage(boolean hasError);
        void showLoadingBar(boolean showLoading);
    }
}
