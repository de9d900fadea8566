/*
 * Connects the layout_dialogeditabledatetitle layout to the same date, title and year text views
 * as the read-only title, plus an edit-date image, all under a LinearLayout root. inflate creates
 * the tree and passes its root to bind. bind looks up the image first and then the three text
 * views, and stops at the first gap. Either every reference is present in the returned holder or
 * bind throws, and the references never change after construction.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class LayoutDialogeditabledatetitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewDialogEditdate;

  @NonNull
  public final TextView textviewDialogDate;

  @NonNull
  public final TextView textviewDialogTitle;

  @NonNull
  public final TextView textviewDialogYear;

  private LayoutDialogeditabledatetitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewDialogEditdate, @NonNull TextView textviewDialogDate,
      @NonNull TextView textviewDialogTitle, @NonNull TextView textviewDialogYear) {
    this.rootView = rootView;
    this.imageviewDialogEditdate = imageviewDialogEditdate;
    this.textviewDialogDate = textviewDialogDate;
    this.textviewDialogTitle = textviewDialogTitle;
    this.textviewDialogYear = textviewDialogYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogeditabledatetitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogeditabledatetitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching happens afterwards, and only when the
    // flag asks for it.
    View root = inflater.inflate(R.layout.layout_dialogeditabledatetitle, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogeditabledatetitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // id always holds the most recently attempted ID. Example: with the edit image missing, the
    // break happens at once, id is R.id.imageview_dialog_editdate, and none of the text views is
    // looked up.
    missingId: {
      id = R.id.imageview_dialog_editdate;
      ImageView imageviewDialogEditdate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDialogEditdate == null) {
        break missingId;
      }

      id = R.id.textview_dialog_date;
      TextView textviewDialogDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogDate == null) {
        break missingId;
      }

      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      id = R.id.textview_dialog_year;
      TextView textviewDialogYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutDialogeditabledatetitleBinding((LinearLayout) rootView,
          imageviewDialogEditdate, textviewDialogDate, textviewDialogTitle, textviewDialogYear);
    }
    // getResourceName gives the full package:id/name form, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
