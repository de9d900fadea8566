/*
 * Holds typed references to the seven views of the habit modification layout, so callers can reach
 * each one without looking it up themselves. A caller gets an instance in one of two ways: through
 * inflate, which inflates the layout and then passes its root to bind, or by calling bind on a
 * root that is already inflated. bind looks up each required child by id in a fixed order. It
 * either builds the binding with all seven views or throws at the first view it cannot find. The
 * root itself must be a CoordinatorLayout, because bind casts it to that type.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welvetia.idothabit.R;

/**
 * Binding for R.layout.activity_habit_modification: title, description, icon and colour of an
 * existing habit.
 */
public final class ActivityHabitModificationBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is the same view that was passed to
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final FloatingActionButton floatingactionbuttonUpdateIcon;

  @NonNull
  public final MaterialButton materialbuttonUpdateChangecolor;

  @NonNull
  public final MaterialButton materialbuttonUpdateChangeicon;

  @NonNull
  public final MaterialButton materialbuttonUpdateHabit;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHabitModificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText description,
      @NonNull FloatingActionButton floatingactionbuttonUpdateIcon,
      @NonNull MaterialButton materialbuttonUpdateChangecolor,
      @NonNull MaterialButton materialbuttonUpdateChangeicon,
      @NonNull MaterialButton materialbuttonUpdateHabit, @NonNull TextInputEditText title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.floatingactionbuttonUpdateIcon = floatingactionbuttonUpdateIcon;
    this.materialbuttonUpdateChangecolor = materialbuttonUpdateChangecolor;
    this.materialbuttonUpdateChangeicon = materialbuttonUpdateChangeicon;
    this.materialbuttonUpdateHabit = materialbuttonUpdateHabit;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitModificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the inflated root is returned on its own and is not
    // added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below instead. A
    // parent passed here still supplies layout params, but attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_habit_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitModificationBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so that once the labelled block is left early it
    // still names the view that was not found.
    int id;
    // Every failed lookup breaks out of this block and the only normal exit is the return inside
    // it, so reaching the lines after the block means a required view is absent.
    missingId: {
      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.floatingactionbutton_update_icon;
      FloatingActionButton floatingactionbuttonUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonUpdateIcon == null) {
        break missingId;
      }

      id = R.id.materialbutton_update_changecolor;
      MaterialButton materialbuttonUpdateChangecolor = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonUpdateChangecolor == null) {
        break missingId;
      }

      id = R.id.materialbutton_update_changeicon;
      MaterialButton materialbuttonUpdateChangeicon = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonUpdateChangeicon == null) {
        break missingId;
      }

      id = R.id.materialbutton_update_habit;
      MaterialButton materialbuttonUpdateHabit = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonUpdateHabit == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root passed to bind is not a CoordinatorLayout, this cast throws a
      // ClassCastException, even though every child was found.
      return new ActivityHabitModificationBinding((CoordinatorLayout) rootView, description,
          floatingactionbuttonUpdateIcon, materialbuttonUpdateChangecolor,
          materialbuttonUpdateChangeicon, materialbuttonUpdateHabit, title, toolbar);
    }
    // Converts the numeric id into its resource name so the message is readable; for example, a
    // root without a title view produces a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
