/*
 * Binds an export form: a LinearLayout holding two required TextInputEditText fields with the ids
 * endDate and startDate. bind looks up endDate before startDate, so when both are missing only
 * endDate is named in the NullPointerException. The constructor takes the two fields in that same
 * order, end before start.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.welvetia.idothabit.R;

public final class ExportFormLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText endDate;

    @NonNull
    public final TextInputEditText startDate;

    /**
     * Parameter order is endDate first, then startDate. Both have the same type, so swapped
     * arguments would still compile.
     */
    private ExportFormLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText endDate,
                                    @NonNull TextInputEditText startDate) {
        this.rootView = rootView;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExportFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExportFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is false so the LinearLayout root is returned for bind, while parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.export_form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExportFormLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id set, and the code after the block names that id in
        // the exception.
        missingId: {
            id = R.id.endDate;
            TextInputEditText endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.startDate;
            TextInputEditText startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise ClassCastException.
            return new ExportFormLayoutBinding((LinearLayout) rootView, endDate, startDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
