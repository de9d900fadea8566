/*
 * View binding for the habit creation screen. inflate reads the layout and hands its root to bind,
 * which looks up each required child by id. bind then either returns an object holding all of them
 * or throws, naming the first one that is absent. The fields are final, so a binding refers to one
 * inflated view tree for its whole lifetime.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welvetia.idothabit.R;

/**
 * Binding for R.layout.activity_habit_creation: title, description, icon and colour of a new
 * habit, with four preset titles.
 */
public final class ActivityHabitCreationBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to CoordinatorLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton createHabitBtn;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final FloatingActionButton floatingactionbuttonCreateIcon;

  @NonNull
  public final MaterialButton materialbuttonCreateChangecolor;

  @NonNull
  public final MaterialButton materialbuttonCreateChangeicon;

  @NonNull
  public final Chip presetFour;

  @NonNull
  public final Chip presetOne;

  @NonNull
  public final Chip presetThree;

  @NonNull
  public final Chip presetTwo;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHabitCreationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton createHabitBtn, @NonNull TextInputEditText description,
      @NonNull FloatingActionButton floatingactionbuttonCreateIcon,
      @NonNull MaterialButton materialbuttonCreateChangecolor,
      @NonNull MaterialButton materialbuttonCreateChangeicon, @NonNull Chip presetFour,
      @NonNull Chip presetOne, @NonNull Chip presetThree, @NonNull Chip presetTwo,
      @NonNull TextInputEditText title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.createHabitBtn = createHabitBtn;
    this.description = description;
    this.floatingactionbuttonCreateIcon = floatingactionbuttonCreateIcon;
    this.materialbuttonCreateChangecolor = materialbuttonCreateChangecolor;
    this.materialbuttonCreateChangeicon = materialbuttonCreateChangeicon;
    this.presetFour = presetFour;
    this.presetOne = presetOne;
    this.presetThree = presetThree;
    this.presetTwo = presetTwo;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_habit_creation, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitCreationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a failed lookup leaves the message after the
    // block naming that view.
    int id;
    // Each break leaves the block with id still set to the view that was not found. Reaching the
    // return means all eleven views exist.
    missingId: {
      id = R.id.create_habit_btn;
      // Returns null rather than throwing when no child has the id, which the check below turns
      // into a break.
      MaterialButton createHabitBtn = ViewBindings.findChildViewById(rootView, id);
      if (createHabitBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.floatingactionbutton_create_icon;
      FloatingActionButton floatingactionbuttonCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingactionbuttonCreateIcon == null) {
        break missingId;
      }

      id = R.id.materialbutton_create_changecolor;
      MaterialButton materialbuttonCreateChangecolor = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonCreateChangecolor == null) {
        break missingId;
      }

      id = R.id.materialbutton_create_changeicon;
      MaterialButton materialbuttonCreateChangeicon = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonCreateChangeicon == null) {
        break missingId;
      }

      id = R.id.preset_four;
      Chip presetFour = ViewBindings.findChildViewById(rootView, id);
      if (presetFour == null) {
        break missingId;
      }

      id = R.id.preset_one;
      Chip presetOne = ViewBindings.findChildViewById(rootView, id);
      if (presetOne == null) {
        break missingId;
      }

      id = R.id.preset_three;
      Chip presetThree = ViewBindings.findChildViewById(rootView, id);
      if (presetThree == null) {
        break missingId;
      }

      id = R.id.preset_two;
      Chip presetTwo = ViewBindings.findChildViewById(rootView, id);
      if (presetTwo == null) {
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

      // Arguments follow the constructor's order: the root first, then the fields alphabetically
      // by name. Adding a view means adding it at the same place in both.
      return new ActivityHabitCreationBinding((CoordinatorLayout) rootView, createHabitBtn,
          description, floatingactionbuttonCreateIcon, materialbuttonCreateChangecolor,
          materialbuttonCreateChangeicon, presetFour, presetOne, presetThree, presetTwo, title,
          toolbar);
    }
    // Runs only after a break. It resolves the numeric id to its resource name so the failure
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
