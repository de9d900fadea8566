/*
 * Connects the layout_dialogdatetitle layout to its date, title and year text views under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind, which finds the
 * three views in the order date, title, year. bind builds the holder only when all three are
 * found, and otherwise throws a NullPointerException naming the first missing one.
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

public final class LayoutDialogdatetitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewDialogDate;

  @NonNull
  public final TextView textviewDialogTitle;

  @NonNull
  public final TextView textviewDialogYear;

  private LayoutDialogdatetitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewDialogDate, @NonNull TextView textviewDialogTitle,
      @NonNull TextView textviewDialogYear) {
    this.rootView = rootView;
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
  public static LayoutDialogdatetitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogdatetitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create matching layout params, while attachToRoot false
    // keeps attachment under the control of the flag.
    View root = inflater.inflate(R.layout.layout_dialogdatetitle, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogdatetitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // On a break, id keeps the value set just before the failed lookup. Example: if the date and
    // title views exist but the year view does not, id is R.id.textview_dialog_year.
    missingId: {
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

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new LayoutDialogdatetitleBinding((LinearLayout) rootView, textviewDialogDate,
          textviewDialogTitle, textviewDialogYear);
    }
    // The numeric ID is resolved to its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
