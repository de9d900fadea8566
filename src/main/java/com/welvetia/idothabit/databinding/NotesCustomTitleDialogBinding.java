/*
 * Inflates the notes_custom_title_dialog layout, or wraps a view that is already inflated, into a
 * binding that holds its LinearLayout root and its title TextView as typed fields. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * holds views that were checked when it was built.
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

public final class NotesCustomTitleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.textview_dialog_title under the root when bind runs, and fixed for the life
   * of the binding.
   */
  @NonNull
  public final TextView textviewDialogTitle;

  private NotesCustomTitleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewDialogTitle) {
    this.rootView = rootView;
    this.textviewDialogTitle = textviewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesCustomTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attachToRoot false, so the parent supplies layout
   * params while the view is added separately; parent must be non-null whenever attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static NotesCustomTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_custom_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesCustomTitleDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, so any other root type fails here
      // with a ClassCastException.
      return new NotesCustomTitleDialogBinding((LinearLayout) rootView, textviewDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
