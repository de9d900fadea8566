/*
 * Wraps a layout made of a single RoundTextView, which is both the root and the only bound view,
 * so bind needs no id lookup. inflate builds it, and bind casts the root and stores the same
 * object in both fields.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvetia.idothabit.R;
import com.welvetia.roundtextview.RoundTextView;

public final class DotTextviewBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    @NonNull
    public final RoundTextView roundTextview;

    private DotTextviewBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView roundTextview) {
        this.rootView = rootView;
        this.roundTextview = roundTextview;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DotTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.dot_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DotTextviewBinding bind(@NonNull View rootView) {
        // The parameter annotation does not stop a null at runtime, so a null root is rejected
        // here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RoundTextView throws ClassCastException here.
        RoundTextView roundTextview = (RoundTextView) rootView;

        // The same view fills both rootView and roundTextview.
        return new DotTextviewBinding(roundTextview, roundTextview);
    }
}
