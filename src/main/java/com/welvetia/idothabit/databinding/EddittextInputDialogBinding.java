/*
 * Exposes the single EditText of the input dialog layout, which sits under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind finds the field by id and builds the holder,
 * or throws a NullPointerException naming the missing id.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class EddittextInputDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText eddittextTagName;

    private EddittextInputDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText eddittextTagName) {
        this.rootView = rootView;
        this.eddittextTagName = eddittextTagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EddittextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EddittextInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attach is false so that bind receives the LinearLayout root, not the parent; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.eddittext_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EddittextInputDialogBinding bind(@NonNull View rootView) {
        int id;
        // If the lookup returns null, the break skips construction, and id is turned into the
        // resource name for the error.
        missingId: {
            id = R.id.eddittext_tag_name;
            EditText eddittextTagName = ViewBindings.findChildViewById(rootView, id);
            if (eddittextTagName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise ClassCastException.
            return new EddittextInputDialogBinding((LinearLayout) rootView, eddittextTagName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
