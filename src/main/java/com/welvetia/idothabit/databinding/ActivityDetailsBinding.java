/*
 * Gives typed access to the named children of the activity_details layout, which sits under a
 * CoordinatorLayout root. Both inflate overloads create the view tree and pass its root to bind.
 * bind checks each required ID in a fixed order, and the private constructor runs only after every
 * lookup succeeded, so the public fields hold real views once a binding exists. A layout lacking
 * any of them makes bind throw a NullPointerException that names the missing resource.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.ui.config.custom.CustomViewPager;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FancyButton fancybuttonDetailsEdit;

  @NonNull
  public final FancyButton fancybuttonDetailsStat;

  @NonNull
  public final LinearLayout linearlayoutDetailsBottomlayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomViewPager viewpager;

  /**
   * Only bind calls this constructor, so the non-null promise on each field rests on bind's
   * checks.
   */
  private ActivityDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FancyButton fancybuttonDetailsEdit,
      @NonNull FancyButton fancybuttonDetailsStat,
      @NonNull LinearLayout linearlayoutDetailsBottomlayout, @NonNull TabLayout tablayout,
      @NonNull Toolbar toolbar, @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.fancybuttonDetailsEdit = fancybuttonDetailsEdit;
    this.fancybuttonDetailsStat = fancybuttonDetailsStat;
    this.linearlayoutDetailsBottomlayout = linearlayoutDetailsBottomlayout;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the view is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. If tablayout is absent, id holds
    // R.id.tablayout at the break, and the toolbar and viewpager are never searched for.
    missingId: {
      id = R.id.fancybutton_details_edit;
      FancyButton fancybuttonDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (fancybuttonDetailsEdit == null) {
        break missingId;
      }

      id = R.id.fancybutton_details_stat;
      FancyButton fancybuttonDetailsStat = ViewBindings.findChildViewById(rootView, id);
      if (fancybuttonDetailsStat == null) {
        break missingId;
      }

      id = R.id.linearlayout_details_bottomlayout;
      LinearLayout linearlayoutDetailsBottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDetailsBottomlayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView must itself be a CoordinatorLayout: a root of any other type throws
      // ClassCastException here, even when every child was found.
      return new ActivityDetailsBinding((CoordinatorLayout) rootView, fancybuttonDetailsEdit,
          fancybuttonDetailsStat, linearlayoutDetailsBottomlayout, tablayout, toolbar, viewpager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the ID as it is written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
