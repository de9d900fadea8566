/*
 * Wraps the item_input_chip layout, whose root is a Chip with no child views to look up, so
 * getRoot is the only view it exposes.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.welvetia.idothabit.R;

public final class ItemInputChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemInputChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the Chip rather than parent. Adding it afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_input_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputChipBinding bind(@NonNull View rootView) {
    // A null view is rejected here, since casting null to Chip would succeed and store null in the
    // field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInputChipBinding((Chip) rootView);
  }
}
