/*
 * Wraps the item_colorpicker layout, whose root view is itself the RoundTextView. bind therefore
 * needs no child lookup, and getRoot and roundtextviewItemColor return the same object.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvetia.idothabit.R;
import com.welvetia.roundtextview.RoundTextView;

public final class ItemColorpickerBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView roundtextviewItemColor;

  private ItemColorpickerBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView roundtextviewItemColor) {
    this.rootView = rootView;
    this.roundtextviewItemColor = roundtextviewItemColor;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Adding the view below keeps the returned view
    // as the layout root, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_colorpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorpickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same reference as the root, and a root that is not a RoundTextView throws
    // ClassCastException.
    RoundTextView roundtextviewItemColor = (RoundTextView) rootView;

    return new ItemColorpickerBinding((RoundTextView) rootView, roundtextviewItemColor);
  }
}
