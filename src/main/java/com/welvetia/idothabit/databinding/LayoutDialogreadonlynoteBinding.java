/*
 * Connects the layout_dialogreadonlynote layout to its single TextView under a LinearLayout root.
 * inflate creates the tree and passes its root to bind, which finds textview_note and returns a
 * holder with the root and that view. If textview_note is absent, bind throws instead of returning
 * a holder with a null field.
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

public final class LayoutDialogreadonlynoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewNote;

  private LayoutDialogreadonlynoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewNote) {
    this.rootView = rootView;
    this.textviewNote = textviewNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogreadonlynoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogreadonlynoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach, so the flag below
    // decides whether the view is added.
    View root = inflater.inflate(R.layout.layout_dialogreadonlynote, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogreadonlynoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, a break always means textview_note is missing, and id holds that ID.
    missingId: {
      id = R.id.textview_note;
      TextView textviewNote = ViewBindings.findChildViewById(rootView, id);
      if (textviewNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LayoutDialogreadonlynoteBinding((LinearLayout) rootView, textviewNote);
    }
    // The exception message resolves the ID to its package:id/textview_note name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
