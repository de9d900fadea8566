/*
 * Connects the item_tophabits layout to typed references for its two icons, the CircleView, the
 * frame that holds the circle, and the habit and percent text views. inflate builds the tree from
 * the layout and passes its root to bind, and callers with an already inflated row call bind
 * directly. bind checks the six views in a fixed order and stops at the first one it cannot find,
 * so an exception names one missing ID even when several are absent. A returned binding has every
 * field set, and the references never change after construction.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;
import com.mikhaellopez.circleview.CircleView;

public final class ItemTophabitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIconImageView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final FrameLayout circleViewLayout;

  @NonNull
  public final ImageView habitIconImageView;

  @NonNull
  public final TextView textviewItemHabit;

  @NonNull
  public final TextView textviewItemPercent;

  private ItemTophabitsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIconImageView, @NonNull CircleView circleView,
      @NonNull FrameLayout circleViewLayout, @NonNull ImageView habitIconImageView,
      @NonNull TextView textviewItemHabit, @NonNull TextView textviewItemPercent) {
    this.rootView = rootView;
    this.arrowIconImageView = arrowIconImageView;
    this.circleView = circleView;
    this.circleViewLayout = circleViewLayout;
    this.habitIconImageView = habitIconImageView;
    this.textviewItemHabit = textviewItemHabit;
    this.textviewItemPercent = textviewItemPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTophabitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTophabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Actual attachment waits
    // for the flag, so bind always runs on the unattached root or on the root after it has been
    // added.
    View root = inflater.inflate(R.layout.item_tophabits, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTophabitsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it holds the last ID tried. Example: if
    // arrowIconImageView is found but circleView is not, id is R.id.circleView, and the later
    // lookups never run.
    missingId: {
      id = R.id.arrowIconImageView;
      ImageView arrowIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconImageView == null) {
        break missingId;
      }

      id = R.id.circleView;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.circleViewLayout;
      FrameLayout circleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleViewLayout == null) {
        break missingId;
      }

      id = R.id.habitIconImageView;
      ImageView habitIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (habitIconImageView == null) {
        break missingId;
      }

      id = R.id.textview_item_habit;
      TextView textviewItemHabit = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemHabit == null) {
        break missingId;
      }

      id = R.id.textview_item_percent;
      TextView textviewItemPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemPercent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemTophabitsBinding((RelativeLayout) rootView, arrowIconImageView, circleView,
          circleViewLayout, habitIconImageView, textviewItemHabit, textviewItemPercent);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message reports a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
