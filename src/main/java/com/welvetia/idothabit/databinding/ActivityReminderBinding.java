/*
 * Wraps the reminder screen's inflated layout in an object that holds typed references to its
 * views. These are three reminder-mode radio buttons and their RadioGroup, seven weekday toggles
 * and their multi-select group, the time TextView and its LinearLayout, the save button and the
 * toolbar. Both inflate overloads end in bind, which resolves every view by id once and hands them
 * to the private constructor. If any view is absent, bind throws instead. Callers read the public
 * fields rather than repeating lookups, and show getRoot.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

public final class ActivityReminderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButton autoReminder;

  @NonNull
  public final RadioButton disableReminder;

  @NonNull
  public final CircularToggle fri;

  /**
   * Held alongside the seven single-day toggles, so code can work with the whole group or with one
   * day directly.
   */
  @NonNull
  public final MultiSelectToggleGroup groupWeekdays;

  @NonNull
  public final RadioButton manualReminder;

  @NonNull
  public final CircularToggle mon;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final LinearLayout reminderTimeLayout;

  @NonNull
  public final CircularToggle sat;

  @NonNull
  public final AppCompatButton saveReminder;

  @NonNull
  public final CircularToggle sun;

  @NonNull
  public final CircularToggle thu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircularToggle tue;

  @NonNull
  public final CircularToggle wed;

  /**
   * Private, so bind is the only way to build an instance. Because bind rejects every null lookup
   * first, no field of a constructed binding is ever null.
   */
  private ActivityReminderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton autoReminder, @NonNull RadioButton disableReminder,
      @NonNull CircularToggle fri, @NonNull MultiSelectToggleGroup groupWeekdays,
      @NonNull RadioButton manualReminder, @NonNull CircularToggle mon,
      @NonNull RadioGroup radioGroup, @NonNull TextView reminderTime,
      @NonNull LinearLayout reminderTimeLayout, @NonNull CircularToggle sat,
      @NonNull AppCompatButton saveReminder, @NonNull CircularToggle sun,
      @NonNull CircularToggle thu, @NonNull Toolbar toolbar, @NonNull CircularToggle tue,
      @NonNull CircularToggle wed) {
    this.rootView = rootView;
    this.autoReminder = autoReminder;
    this.disableReminder = disableReminder;
    this.fri = fri;
    this.groupWeekdays = groupWeekdays;
    this.manualReminder = manualReminder;
    this.mon = mon;
    this.radioGroup = radioGroup;
    this.reminderTime = reminderTime;
    this.reminderTimeLayout = reminderTimeLayout;
    this.sat = sat;
    this.saveReminder = saveReminder;
    this.sun = sun;
    this.thu = thu;
    this.toolbar = toolbar;
    this.tue = tue;
    this.wed = wed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent-derived LayoutParams
   * and the view stays detached.
   */
  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so parent only supplies LayoutParams. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      // Attaching here, not in the inflater, keeps root as the inflated layout itself; with
      // attachToRoot true, the inflater would return the parent, and bind would search the wrong
      // tree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single failure exit: a failed lookup breaks out with id still holding
    // the view that was not found, which skips construction.
    missingId: {
      id = R.id.auto_reminder;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // that null is the only way out of the block early.
      RadioButton autoReminder = ViewBindings.findChildViewById(rootView, id);
      if (autoReminder == null) {
        break missingId;
      }

      id = R.id.disable_reminder;
      RadioButton disableReminder = ViewBindings.findChildViewById(rootView, id);
      if (disableReminder == null) {
        break missingId;
      }

      id = R.id.fri;
      CircularToggle fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.group_weekdays;
      MultiSelectToggleGroup groupWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (groupWeekdays == null) {
        break missingId;
      }

      id = R.id.manual_reminder;
      RadioButton manualReminder = ViewBindings.findChildViewById(rootView, id);
      if (manualReminder == null) {
        break missingId;
      }

      id = R.id.mon;
      CircularToggle mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminder_time_layout;
      LinearLayout reminderTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeLayout == null) {
        break missingId;
      }

      id = R.id.sat;
      CircularToggle sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.save_reminder;
      AppCompatButton saveReminder = ViewBindings.findChildViewById(rootView, id);
      if (saveReminder == null) {
        break missingId;
      }

      id = R.id.sun;
      CircularToggle sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.thu;
      CircularToggle thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tue;
      CircularToggle tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.wed;
      CircularToggle wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivityReminderBinding((CoordinatorLayout) rootView, autoReminder,
          disableReminder, fri, groupWeekdays, manualReminder, mon, radioGroup, reminderTime,
          reminderTimeLayout, sat, saveReminder, sun, thu, toolbar, tue, wed);
    }
    // Reached only by a break. For example, if auto_reminder resolves but disable_reminder does
    // not, id equals R.id.disable_reminder and the message ends with its full resource name. Only
    // that first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
