/*
 * Inflates tab_all_done_skip_undone_layout, or wraps an existing view, into a binding whose
 * MaterialCardView root contains a TabLayout. inflate always passes on to bind, which finds the
 * TabLayout by ID and casts the root. If the TabLayout is missing, bind throws a
 * NullPointerException naming the ID instead of returning a partial binding.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.R;

public final class TabAllDoneSkipUndoneLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by R.id.allDoneSkipUndoneTabLayout; tabs and their listeners are set up through this
   * reference.
   */
  @NonNull
  public final TabLayout allDoneSkipUndoneTabLayout;

  private TabAllDoneSkipUndoneLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TabLayout allDoneSkipUndoneTabLayout) {
    this.rootView = rootView;
    this.allDoneSkipUndoneTabLayout = allDoneSkipUndoneTabLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAllDoneSkipUndoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView gives the same result as attaching
   * during inflation, and the returned binding is always rooted at the new view, not at parent.
   */
  @NonNull
  public static TabAllDoneSkipUndoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_all_done_skip_undone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAllDoneSkipUndoneLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.allDoneSkipUndoneTabLayout;
      TabLayout allDoneSkipUndoneTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (allDoneSkipUndoneTabLayout == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; a layout with a different root type makes this throw
      // a ClassCastException.
      return new TabAllDoneSkipUndoneLayoutBinding((MaterialCardView) rootView,
          allDoneSkipUndoneTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
