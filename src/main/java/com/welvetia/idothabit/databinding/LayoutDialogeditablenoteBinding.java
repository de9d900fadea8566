/*
 * Connects the layout_dialogeditablenote layout to its EditText under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which finds edittext_note and wraps it with the
 * root, or throws if the EditText is absent. Callers use edittextNote to read or set the note text
 * and getRoot to place the layout.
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

public final class LayoutDialogeditablenoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittextNote;

  private LayoutDialogeditablenoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittextNote) {
    this.rootView = rootView;
    this.edittextNote = edittextNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogeditablenoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogeditablenoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_dialogeditablenote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogeditablenoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Only one view is required, so a break always leaves id as R.id.edittext_note.
    missingId: {
      id = R.id.edittext_note;
      EditText edittextNote = ViewBindings.findChildViewById(rootView, id);
      if (edittextNote == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutDialogeditablenoteBinding((LinearLayout) rootView, edittextNote);
    }
    // The message gives the ID in package:id/name form, for example ending in id/edittext_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
