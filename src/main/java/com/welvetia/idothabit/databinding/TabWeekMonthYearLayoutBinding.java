/*
 * Inflates tab_week_month_year_layout, or wraps an existing view, into a binding that pairs its
 * MaterialCardView root with the TabLayout registered as weekMonthYearTablayout. Both inflate
 * forms pass their result to bind, which finds the child, casts the root and calls the private
 * constructor. When the child is absent, bind throws a NullPointerException naming it instead.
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

public final class TabWeekMonthYearLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by R.id.weekMonthYearTablayout; it stays the same view for the life of the binding.
   */
  @NonNull
  public final TabLayout weekMonthYearTablayout;

  private TabWeekMonthYearLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TabLayout weekMonthYearTablayout) {
    this.rootView = rootView;
    this.weekMonthYearTablayout = weekMonthYearTablayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabWeekMonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null if attachToParent is true, because it is dereferenced by addView.
   */
  @NonNull
  public static TabWeekMonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_week_month_year_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabWeekMonthYearLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.weekMonthYearTablayout;
      TabLayout weekMonthYearTablayout = ViewBindings.findChildViewById(rootView, id);
      if (weekMonthYearTablayout == null) {
        break missingId;
      }

      return new TabWeekMonthYearLayoutBinding((MaterialCardView) rootView, weekMonthYearTablayout);
    }
    // getResourceName maps the failing integer ID back to its package:id/name form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
