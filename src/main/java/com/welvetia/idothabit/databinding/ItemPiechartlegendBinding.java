/*
 * Holds the views of one item_piechartlegend entry, a LinearLayout root with a RoundTextView and
 * three TextViews found by id. inflate passes the inflated layout to bind, which throws if any of
 * the four children is absent, so a bound instance carries only non-null views.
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
import com.welvetia.roundtextview.RoundTextView;

public final class ItemPiechartlegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView roundtextviewItemColor;

  @NonNull
  public final TextView textviewItemCount;

  @NonNull
  public final TextView textviewItemPercent;

  @NonNull
  public final TextView textviewItemStatus;

  private ItemPiechartlegendBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView roundtextviewItemColor, @NonNull TextView textviewItemCount,
      @NonNull TextView textviewItemPercent, @NonNull TextView textviewItemStatus) {
    this.rootView = rootView;
    this.roundtextviewItemColor = roundtextviewItemColor;
    this.textviewItemCount = textviewItemCount;
    this.textviewItemPercent = textviewItemPercent;
    this.textviewItemStatus = textviewItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPiechartlegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPiechartlegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root rather than parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_piechartlegend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPiechartlegendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the missing child. If the color and
    // count views are found but textview_item_percent is absent, the message names
    // textview_item_percent and the status view is never searched.
    missingId: {
      id = R.id.roundtextview_item_color;
      // findChildViewById searches all descendants of rootView, so children may be nested below
      // the root.
      RoundTextView roundtextviewItemColor = ViewBindings.findChildViewById(rootView, id);
      if (roundtextviewItemColor == null) {
        break missingId;
      }

      id = R.id.textview_item_count;
      TextView textviewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemCount == null) {
        break missingId;
      }

      id = R.id.textview_item_percent;
      TextView textviewItemPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemPercent == null) {
        break missingId;
      }

      id = R.id.textview_item_status;
      TextView textviewItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemStatus == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new ItemPiechartlegendBinding((LinearLayout) rootView, roundtextviewItemColor,
          textviewItemCount, textviewItemPercent, textviewItemStatus);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
