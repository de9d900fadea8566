/*
 * Wraps the color picker layout, a ScrollView root with one required FlexboxLayout child, so
 * callers can fill or read the flexbox directly. inflate builds the tree and passes its root to
 * bind. bind finds the flexbox by id, or throws a NullPointerException naming the missing id.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.welvetia.idothabit.R;

public final class ColorpickerLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FlexboxLayout flexbox;

    private ColorpickerLayoutBinding(@NonNull ScrollView rootView, @NonNull FlexboxLayout flexbox) {
        this.rootView = rootView;
        this.flexbox = flexbox;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorpickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorpickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach is false so the return value stays the ScrollView root, while parent still
        // supplies its layout params; attaching happens by hand just after.
        View root = inflater.inflate(R.layout.colorpicker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorpickerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block with id still set, and that id feeds the error message
        // below.
        missingId: {
            id = R.id.flexbox;
            FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
            if (flexbox == null) {
                break missingId;
            }

            // Casting requires the layout root to be a ScrollView; any other root type throws
            // ClassCastException.
            return new ColorpickerLayoutBinding((ScrollView) rootView, flexbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
