/*
 * Binds a LinearLayout root that holds one required MaterialCheckBox, giving callers direct access
 * to the checkbox. inflate builds the tree and passes it to bind. bind looks the checkbox up by id
 * and builds the holder, or fails with a NullPointerException carrying the checkbox's resource
 * name.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welvetia.idothabit.R;

public final class CommonDoNotShowMessageCheckboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    private CommonDoNotShowMessageCheckboxBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDoNotShowMessageCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it right
     * after inflation.
     */
    @NonNull
    public static CommonDoNotShowMessageCheckboxBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the LinearLayout root itself, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.common_do_not_show_message_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDoNotShowMessageCheckboxBinding bind(@NonNull View rootView) {
        int id;
        // If the checkbox lookup returns null, the break skips construction and reaches the shared
        // error path with id still set.
        missingId: {
            id = R.id.checkBox;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of another type throws ClassCastException
            // here.
            return new CommonDoNotShowMessageCheckboxBinding((LinearLayout) rootView, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
