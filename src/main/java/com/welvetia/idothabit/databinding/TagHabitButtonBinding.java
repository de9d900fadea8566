/*
 * Binds tag_habit_button, a layout whose root is itself a MaterialButton, so there is no child
 * lookup and no missing-ID path. inflate passes the inflated root to bind, which casts that root
 * and stores it twice, as the root and as materialbuttonTagHabit.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.welvetia.idothabit.R;

public final class TagHabitButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final MaterialButton materialbuttonTagHabit;

  private TagHabitButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton materialbuttonTagHabit) {
    this.rootView = rootView;
    this.materialbuttonTagHabit = materialbuttonTagHabit;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHabitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHabitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_habit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHabitButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly to MaterialButton; a root of any other type throws a
    // ClassCastException here.
    MaterialButton materialbuttonTagHabit = (MaterialButton) rootView;

    return new TagHabitButtonBinding((MaterialButton) rootView, materialbuttonTagHabit);
  }
}
