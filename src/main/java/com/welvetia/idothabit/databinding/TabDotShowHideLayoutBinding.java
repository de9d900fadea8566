/*
 * Inflates tab_dot_show_hide_layout, or wraps an existing view, and binds its single required
 * child, a TabLayout, inside a MaterialCardView root. The inflate overloads delegate to bind,
 * which checks the child and builds the binding. Whether the layout is missing the child or has a
 * different root type, bind fails with an exception rather than returning a partly filled binding.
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

public final class TabDotShowHideLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by R.id.showHideTablayout when bind runs.
   */
  @NonNull
  public final TabLayout showHideTablayout;

  private TabDotShowHideLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TabLayout showHideTablayout) {
    this.rootView = rootView;
    this.showHideTablayout = showHideTablayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static TabDotShowHideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDotShowHideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_dot_show_hide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDotShowHideLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.showHideTablayout;
      TabLayout showHideTablayout = ViewBindings.findChildViewById(rootView, id);
      if (showHideTablayout == null) {
        break missingId;
      }

      // This line is reached only when the TabLayout was found, so both fields passed to the
      // constructor are non-null.
      return new TabDotShowHideLayoutBinding((MaterialCardView) rootView, showHideTablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
