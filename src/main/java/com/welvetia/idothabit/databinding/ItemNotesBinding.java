/*
 * Holds the views of one item_notes row, a LinearLayout root with a delete image and date and note
 * text views found by id. inflate passes the inflated layout to bind, which throws if any of the
 * three children is absent, so a bound instance carries only non-null views.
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

public final class ItemNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewCalendarDeletenote;

  @NonNull
  public final TextView textviewCalendarDate;

  @NonNull
  public final TextView textviewCalendarNote;

  private ItemNotesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewCalendarDeletenote, @NonNull TextView textviewCalendarDate,
      @NonNull TextView textviewCalendarNote) {
    this.rootView = rootView;
    this.imageviewCalendarDeletenote = imageviewCalendarDeletenote;
    this.textviewCalendarDate = textviewCalendarDate;
    this.textviewCalendarNote = textviewCalendarNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, not parent, which bind needs. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup. If the delete image is found but textview_calendar_date
    // is absent, the break leaves id on that date view and the message names it.
    missingId: {
      id = R.id.imageview_calendar_deletenote;
      ImageView imageviewCalendarDeletenote = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCalendarDeletenote == null) {
        break missingId;
      }

      id = R.id.textview_calendar_date;
      TextView textviewCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalendarDate == null) {
        break missingId;
      }

      id = R.id.textview_calendar_note;
      TextView textviewCalendarNote = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalendarNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemNotesBinding((LinearLayout) rootView, imageviewCalendarDeletenote,
          textviewCalendarDate, textviewCalendarNote);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
