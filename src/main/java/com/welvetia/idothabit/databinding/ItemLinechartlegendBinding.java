/*
 * Holds the views of one item_linechartlegend entry, a LinearLayout root with a RoundTextView and
 * a status TextView found by id. inflate hands the inflated layout to bind, which throws if either
 * child is absent, so a bound instance carries only non-null views.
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

public final class ItemLinechartlegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView roundtextviewItemColor;

  @NonNull
  public final TextView textviewItemStatus;

  private ItemLinechartlegendBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView roundtextviewItemColor, @NonNull TextView textviewItemStatus) {
    this.rootView = rootView;
    this.roundtextviewItemColor = roundtextviewItemColor;
    this.textviewItemStatus = textviewItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinechartlegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinechartlegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, which bind needs. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_linechartlegend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinechartlegendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id holds the child currently sought, so after a break it names the missing view. If the
    // color view is found but the status view is not, the message names textview_item_status.
    missingId: {
      id = R.id.roundtextview_item_color;
      RoundTextView roundtextviewItemColor = ViewBindings.findChildViewById(rootView, id);
      if (roundtextviewItemColor == null) {
        break missingId;
      }

      id = R.id.textview_item_status;
      TextView textviewItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemLinechartlegendBinding((LinearLayout) rootView, roundtextviewItemColor,
          textviewItemStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
