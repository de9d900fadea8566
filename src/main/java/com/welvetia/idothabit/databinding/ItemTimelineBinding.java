/*
 * Holds the views of one item_timeline row, a LinearLayout root plus seven child views found by
 * id. Both inflate overloads pass the inflated layout to bind, which throws if any child is
 * absent, so a bound instance carries only non-null views.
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

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView imageviewItemDoneorundone;

  @NonNull
  public final LinearLayout linearlayoutTimelineNotesarea;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TimelineView timeline;

  @NonNull
  public final TextView timelineDate;

  @NonNull
  public final TextView timelineNote;

  private ItemTimelineBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView imageviewItemDoneorundone,
      @NonNull LinearLayout linearlayoutTimelineNotesarea, @NonNull ImageView more,
      @NonNull TimelineView timeline, @NonNull TextView timelineDate,
      @NonNull TextView timelineNote) {
    this.rootView = rootView;
    this.card = card;
    this.imageviewItemDoneorundone = imageviewItemDoneorundone;
    this.linearlayoutTimelineNotesarea = linearlayoutTimelineNotesarea;
    this.more = more;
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
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use its layout params while returning the
    // layout root rather than parent. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id on the absent child. If card, the
    // done-or-undone image and the notes area are found but more is absent, the message names more
    // and the last three children are not searched.
    missingId: {
      id = R.id.card;
      // findChildViewById searches all descendants of rootView, so a child can sit inside the card
      // or another nested group.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imageview_item_doneorundone;
      ImageView imageviewItemDoneorundone = ViewBindings.findChildViewById(rootView, id);
      if (imageviewItemDoneorundone == null) {
        break missingId;
      }

      id = R.id.linearlayout_timeline_notesarea;
      LinearLayout linearlayoutTimelineNotesarea = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTimelineNotesarea == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemTimelineBinding((LinearLayout) rootView, card, imageviewItemDoneorundone,
          linearlayoutTimelineNotesarea, more, timeline, timelineDate, timelineNote);
    }
    // getResourceName returns the full package:type/entry name of the missing id, which the
    // message appends to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
