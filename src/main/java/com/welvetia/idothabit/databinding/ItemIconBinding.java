/*
 * Wraps the item_icon layout, whose root is a FloatingActionButton. bind uses that root both as
 * the root and as floatingactionbuttonAllIcon, so the two fields always hold the same object.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.idothabit.R;

public final class ItemIconBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton floatingactionbuttonAllIcon;

  private ItemIconBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton floatingactionbuttonAllIcon) {
    this.rootView = rootView;
    this.floatingactionbuttonAllIcon = floatingactionbuttonAllIcon;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the button itself rather than parent, so bind
    // receives the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // Rejects null at once with the message rootView, because the cast below would let a null
    // through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FloatingActionButton floatingactionbuttonAllIcon = (FloatingActionButton) rootView;

    return new ItemIconBinding((FloatingActionButton) rootView, floatingactionbuttonAllIcon);
  }
}
