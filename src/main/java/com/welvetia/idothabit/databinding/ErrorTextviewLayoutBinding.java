/*
 * Wraps a layout made of a single TextView that is both the root and the only bound view. inflate
 * builds it, and bind casts the root without any id lookup, storing the same object in both
 * fields.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvetia.idothabit.R;

public final class ErrorTextviewLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView errorTextview;

    private ErrorTextviewLayoutBinding(@NonNull TextView rootView, @NonNull TextView errorTextview) {
        this.rootView = rootView;
        this.errorTextview = errorTextview;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_textview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorTextviewLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is caught here with an explicit
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView throws ClassCastException.
        TextView errorTextview = (TextView) rootView;

        // errorTextview and getRoot return the same view.
        return new ErrorTextviewLayoutBinding(errorTextview, errorTextview);
    }
}
