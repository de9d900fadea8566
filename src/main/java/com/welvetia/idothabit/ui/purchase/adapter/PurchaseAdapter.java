/*
 * Binds the ProductDetails from the billing query into cards whose button starts a purchase
 * through the hosting PurchaseFragment. addAll appends products and redraws every row. Each bind
 * asks the fragment again whether premium is owned, so any rebind after the premium flag changes
 * shows the new state.
 */
package com.welvetia.idothabit.ui.purchase.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.databinding.SkuDetailsLayoutBinding;
import com.welvetia.idothabit.ui.purchase.fragment.PurchaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per purchasable product; the buy button is disabled once the user owns the premium
 * upgrade.
 */
public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {
    private final PurchaseFragment fragment;
    /**
     * Owned by the adapter and only ever appended to by addAll; the caller's list is not kept.
     */
    private final List<ProductDetails> productDetailsList = new ArrayList<>();

    public PurchaseAdapter(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    public void addAll(List<ProductDetails> productDetails) {
        productDetailsList.addAll(productDetails);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SkuDetailsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDetails details = productDetailsList.get(position);
        holder.binding.description.setText(details.getDescription());
        // Read on every bind instead of being cached, so a redraw after a purchase shows the
        // purchased state.
        boolean premium = fragment.isPremiumPurchased();
        holder.binding.buyButton.setEnabled(!premium);
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        // Label precedence: "purchased" when premium is owned, then the one-time offer's formatted
        // price, and the generic buy text only for a product with no one-time offer details, where
        // the getter returns null.
        if (premium)
            holder.binding.buyButton.setText(R.string.str_purchased);
        else if (offer != null)
            holder.binding.buyButton.setText(offer.getFormattedPrice());
        else
            holder.binding.buyButton.setText(R.string.str_buy);
        // Set on every bind, even when premium has disabled the button; a disabled button does not
        // deliver clicks, so no second purchase flow starts.
        holder.binding.buyButton.setOnClickListener(v -> fragment.onPurchaseRemoveAds(details));
    }

    @Override
    public int getItemCount() {
        return productDetailsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SkuDetailsLayoutBinding binding;

        ViewHolder(SkuDetailsLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
