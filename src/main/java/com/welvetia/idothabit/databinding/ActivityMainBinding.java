/*
 * Holds typed references to the twelve views of the home screen layout: toolbar controls, two
 * floating buttons, two frame containers, a number button, a progress bar and a dot size panel.
 * inflate inflates the layout and passes its root to bind, and callers can also call bind directly
 * on an existing root. bind checks each required id in a fixed order, beginning with fab_create
 * and ending with toolbar, and throws at the first one that is absent, so every field of a built
 * binding is set. The root must be a CoordinatorLayout, because bind casts it. The
 * ElegantNumberButton comes from a third-party library, so the layout needs that library's class
 * at inflate time.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.idothabit.R;

/**
 * Binding for R.layout.activity_main, the home screen: toolbar with month navigation, dot size
 * bar, home pager container, ads container and the two FABs.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out through getRoot for use as an activity's content view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreate;

  @NonNull
  public final FloatingActionButton fabFilter;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout framelayoutMainAdscontainer;

  @NonNull
  public final TextView monthYear;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ElegantNumberButton numberbuttonHomeConfig;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativelayoutHomeAdjustdotsizelayout;

  @NonNull
  public final TextView textviewHomeClosedotresize;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabCreate, @NonNull FloatingActionButton fabFilter,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout framelayoutMainAdscontainer,
      @NonNull TextView monthYear, @NonNull ImageView next,
      @NonNull ElegantNumberButton numberbuttonHomeConfig, @NonNull ImageView previous,
      @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativelayoutHomeAdjustdotsizelayout,
      @NonNull TextView textviewHomeClosedotresize, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabCreate = fabCreate;
    this.fabFilter = fabFilter;
    this.fragmentContainer = fragmentContainer;
    this.framelayoutMainAdscontainer = framelayoutMainAdscontainer;
    this.monthYear = monthYear;
    this.next = next;
    this.numberbuttonHomeConfig = numberbuttonHomeConfig;
    this.previous = previous;
    this.progressBar = progressBar;
    this.relativelayoutHomeAdjustdotsizelayout = relativelayoutHomeAdjustdotsizelayout;
    this.textviewHomeClosedotresize = textviewHomeClosedotresize;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout is neither attached to anything nor given layout
    // params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually only when asked. Passing attachToParent true
    // together with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error after the labelled block can report exactly which
    // view was missing.
    int id;
    // Any null lookup leaves this block through break; only when all twelve views are found does
    // control reach the return.
    missingId: {
      id = R.id.fab_create;
      // Lookups run in the order listed, so if both fab_filter and toolbar are missing, the
      // exception names fab_filter, because the first missing view stops the search.
      FloatingActionButton fabCreate = ViewBindings.findChildViewById(rootView, id);
      if (fabCreate == null) {
        break missingId;
      }

      id = R.id.fab_filter;
      FloatingActionButton fabFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabFilter == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.framelayout_main_adscontainer;
      FrameLayout framelayoutMainAdscontainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutMainAdscontainer == null) {
        break missingId;
      }

      id = R.id.month_year;
      TextView monthYear = ViewBindings.findChildViewById(rootView, id);
      if (monthYear == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.numberbutton_home_config;
      ElegantNumberButton numberbuttonHomeConfig = ViewBindings.findChildViewById(rootView, id);
      if (numberbuttonHomeConfig == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativelayout_home_adjustdotsizelayout;
      RelativeLayout relativelayoutHomeAdjustdotsizelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutHomeAdjustdotsizelayout == null) {
        break missingId;
      }

      id = R.id.textview_home_closedotresize;
      TextView textviewHomeClosedotresize = ViewBindings.findChildViewById(rootView, id);
      if (textviewHomeClosedotresize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a CoordinatorLayout; any other root type throws
      // a ClassCastException here.
      return new ActivityMainBinding((CoordinatorLayout) rootView, fabCreate, fabFilter,
          fragmentContainer, framelayoutMainAdscontainer, monthYear, next, numberbuttonHomeConfig,
          previous, progressBar, relativelayoutHomeAdjustdotsizelayout, textviewHomeClosedotresize,
          toolbar);
    }
    // Turns the failing id into its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
