/*
 * Wraps a layout whose root is itself the only bound view, a RoundTextView, so no child lookup is
 * needed. inflate builds the view, and bind casts the root and stores it twice, as both rootView
 * and dot.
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

public final class DotBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    @NonNull
    public final RoundTextView dot;

    private DotBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView dot) {
        this.rootView = rootView;
        this.dot = dot;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DotBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is rejected here with an explicit
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RoundTextView.
        RoundTextView dot = (RoundTextView) rootView;

        // Both fields receive the same object, so dot and getRoot refer to one view.
        return new DotBinding(dot, dot);
    }
}
