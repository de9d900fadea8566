/*
 * Inflates notes_list_display_dialog, or wraps an existing view, into a binding whose root is a
 * ScrollView and whose one required child, notesHolderLayout, is a LinearLayout. Each inflate call
 * passes its result to bind, and bind checks that the child exists before the private constructor
 * runs. A missing child becomes a NullPointerException that names its resource.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class NotesListDisplayDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.notesHolderLayout; unlike the root, it is typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout notesHolderLayout;

  private NotesListDisplayDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout notesHolderLayout) {
    this.rootView = rootView;
    this.notesHolderLayout = notesHolderLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to one.
   */
  @NonNull
  public static NotesListDisplayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListDisplayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_list_display_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListDisplayDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.notesHolderLayout;
      LinearLayout notesHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesHolderLayout == null) {
        break missingId;
      }

      return new NotesListDisplayDialogBinding((ScrollView) rootView, notesHolderLayout);
    }
    // Reached only through the break, with id still holding the ID that was not found;
    // getResourceName turns it into a readable name of the form package:id/notesHolderLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
