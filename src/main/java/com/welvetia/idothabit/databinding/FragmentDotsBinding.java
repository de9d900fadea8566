/*
 * Binds the dots fragment layout: a dot container, year navigation images, a year label and an
 * included show/hide tabs layout. inflate inflates the layout and then passes its root to bind.
 * bind checks the five required ids in order and wraps the included tabs layout in its own
 * binding, which checks that layout's own children. It throws at the first view that is missing.
 * The root must be a LinearLayout, because bind casts it.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

/**
 * Binding for R.layout.fragment_dots: a year of dots, one row per month, with year navigation
 * and the show / hide dates tabs (an included layout).
 */
public final class FragmentDotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotBox;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  /**
   * Nested binding for the included tabs layout; its tab views are reached through this field, not
   * as direct fields of this class.
   */
  @NonNull
  public final TabDotShowHideLayoutBinding tabShowHideLayout;

  @NonNull
  public final TextView year;

  private FragmentDotsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dotBox,
      @NonNull ImageView next, @NonNull ImageView previous,
      @NonNull TabDotShowHideLayoutBinding tabShowHideLayout, @NonNull TextView year) {
    this.rootView = rootView;
    this.dotBox = dotBox;
    this.next = next;
    this.previous = previous;
    this.tabShowHideLayout = tabShowHideLayout;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView runs only when attachToParent is true, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_box;
      LinearLayout dotBox = ViewBindings.findChildViewById(rootView, id);
      if (dotBox == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.tabShowHideLayout;
      // Looked up as a plain View because it is the root of the include; the nested binding below
      // checks the include's contents.
      View tabShowHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabShowHideLayout == null) {
        break missingId;
      }
      // A missing child inside the included tabs layout makes this call throw, naming that
      // layout's missing id rather than one of this class's ids.
      TabDotShowHideLayoutBinding binding_tabShowHideLayout = TabDotShowHideLayoutBinding.bind(tabShowHideLayout);

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Cast to LinearLayout: a root of any other type throws a ClassCastException even after all
      // lookups succeed.
      return new FragmentDotsBinding((LinearLayout) rootView, dotBox, next, previous,
          binding_tabShowHideLayout, year);
    }
    // Converts the first missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
