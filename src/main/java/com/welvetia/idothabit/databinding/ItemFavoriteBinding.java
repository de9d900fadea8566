/*
 * Holds the views of one item_favorite row, a LinearLayout root and six child views found by id.
 * Both inflate overloads hand the inflated layout to bind, which checks each lookup and throws if
 * any child is absent. A bound instance thus holds only non-null views.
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

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.card.MaterialCardView;
import com.welvetia.idothabit.R;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView favorites;

  @NonNull
  public final LinearLayout linearlayoutFavoriteNotesarea;

  @NonNull
  public final TimelineView timeline;

  @NonNull
  public final TextView timelineDate;

  @NonNull
  public final TextView timelineNote;

  private ItemFavoriteBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView favorites, @NonNull LinearLayout linearlayoutFavoriteNotesarea,
      @NonNull TimelineView timeline, @NonNull TextView timelineDate,
      @NonNull TextView timelineNote) {
    this.rootView = rootView;
    this.card = card;
    this.favorites = favorites;
    this.linearlayoutFavoriteNotesarea = linearlayoutFavoriteNotesarea;
    this.timeline = timeline;
    this.timelineDate = timelineDate;
    this.timelineNote = timelineNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view keeps the returned view as the layout
    // root rather than parent. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the child being sought. For example, if
    // card is found but favorites is not, id stays R.id.favorites and the message names that
    // entry.
    missingId: {
      id = R.id.card;
      // findChildViewById searches the descendants of rootView, so a child may sit at any depth
      // below the root.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.favorites;
      ImageView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.linearlayout_favorite_notesarea;
      LinearLayout linearlayoutFavoriteNotesarea = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutFavoriteNotesarea == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timeline_date;
      TextView timelineDate = ViewBindings.findChildViewById(rootView, id);
      if (timelineDate == null) {
        break missingId;
      }

      id = R.id.timeline_note;
      TextView timelineNote = ViewBindings.findChildViewById(rootView, id);
      if (timelineNote == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemFavoriteBinding((LinearLayout) rootView, card, favorites,
          linearlayoutFavoriteNotesarea, timeline, timelineDate, timelineNote);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
