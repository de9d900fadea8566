/*
 * Connects the note_item_display_dialog layout, whose root is a MaterialCardView, to the note
 * TextView inside it. inflate creates the tree and passes its root to bind, which finds
 * noteTextView and returns a holder with the card and that view. If noteTextView is absent, bind
 * throws a NullPointerException naming it instead of returning a holder.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welvetia.idothabit.R;

public final class NoteItemDisplayDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView noteTextView;

  private NoteItemDisplayDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView noteTextView) {
    this.rootView = rootView;
    this.noteTextView = noteTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteItemDisplayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteItemDisplayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching follows only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.note_item_display_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteItemDisplayDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, a break always leaves id as R.id.noteTextView.
    missingId: {
      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new NoteItemDisplayDialogBinding((MaterialCardView) rootView, noteTextView);
    }
    // getResourceName gives the package:id/noteTextView form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
