/*
 * Gives typed access to a LinearLayout root with two required children: a LinearLayout box holder
 * and a month label TextView. inflate builds the tree, and bind resolves box_holder first, then
 * month_label. If either is missing, bind throws a NullPointerException named after the first id
 * it could not find. The constructor only runs when both views were found.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class DotLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout boxHolder;

    @NonNull
    public final TextView monthLabel;

    private DotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxHolder,
            @NonNull TextView monthLabel) {
        this.rootView = rootView;
        this.boxHolder = boxHolder;
        this.monthLabel = monthLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so inflate returns the LinearLayout root rather than the parent; parent
        // still provides the layout params.
        View root = inflater.inflate(R.layout.dot_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DotLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so the message below names the missing view. With both views
        // absent, box_holder is reported.
        int id;
        missingId: {
            id = R.id.box_holder;
            LinearLayout boxHolder = ViewBindings.findChildViewById(rootView, id);
            if (boxHolder == null) {
                break missingId;
            }

            id = R.id.month_label;
            TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
            if (monthLabel == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new DotLayoutBinding((LinearLayout) rootView, boxHolder, monthLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
