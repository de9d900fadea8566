/*
 * Binds the statistics screen's layout. It exposes three FrameLayout containers, previous and next
 * image views, eight statistic TextViews, the toolbar and an included tab layout under a
 * CoordinatorLayout root. bind resolves all fifteen children by id in a fixed order. It wraps the
 * included layout in its own binding object, so that field nests a second binding instead of
 * holding a view. inflate always funnels into bind, and a missing id makes bind throw before any
 * instance exists.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class ActivitySpecificStatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout framelayoutStatAdscontainer;

  @NonNull
  public final FrameLayout framelayoutStatLinefragment;

  @NonNull
  public final FrameLayout framelayoutStatPiefragment;

  @NonNull
  public final ImageView imageviewStatNext;

  @NonNull
  public final ImageView imageviewStatPrevious;

  /**
   * Holds a binding object rather than a View, so views inside the included layout are reached
   * through this object's members, not through lookups on this root.
   */
  @NonNull
  public final TabWeekMonthYearLayoutBinding tabWeekMonthYearLayout;

  @NonNull
  public final TextView textviewStatAverage;

  @NonNull
  public final TextView textviewStatBeststreak;

  @NonNull
  public final TextView textviewStatCurrentStreak;

  @NonNull
  public final TextView textviewStatDate;

  @NonNull
  public final TextView textviewStatLongestStreak;

  @NonNull
  public final TextView textviewStatStreakPercentage;

  @NonNull
  public final TextView textviewStatTotalFavorites;

  @NonNull
  public final TextView textviewStatTotaldoneandskiphabit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, after all fifteen lookups succeeded; this includes
   * the nested binding built from the included view.
   */
  private ActivitySpecificStatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout framelayoutStatAdscontainer,
      @NonNull FrameLayout framelayoutStatLinefragment,
      @NonNull FrameLayout framelayoutStatPiefragment, @NonNull ImageView imageviewStatNext,
      @NonNull ImageView imageviewStatPrevious,
      @NonNull TabWeekMonthYearLayoutBinding tabWeekMonthYearLayout,
      @NonNull TextView textviewStatAverage, @NonNull TextView textviewStatBeststreak,
      @NonNull TextView textviewStatCurrentStreak, @NonNull TextView textviewStatDate,
      @NonNull TextView textviewStatLongestStreak, @NonNull TextView textviewStatStreakPercentage,
      @NonNull TextView textviewStatTotalFavorites,
      @NonNull TextView textviewStatTotaldoneandskiphabit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.framelayoutStatAdscontainer = framelayoutStatAdscontainer;
    this.framelayoutStatLinefragment = framelayoutStatLinefragment;
    this.framelayoutStatPiefragment = framelayoutStatPiefragment;
    this.imageviewStatNext = imageviewStatNext;
    this.imageviewStatPrevious = imageviewStatPrevious;
    this.tabWeekMonthYearLayout = tabWeekMonthYearLayout;
    this.textviewStatAverage = textviewStatAverage;
    this.textviewStatBeststreak = textviewStatBeststreak;
    this.textviewStatCurrentStreak = textviewStatCurrentStreak;
    this.textviewStatDate = textviewStatDate;
    this.textviewStatLongestStreak = textviewStatLongestStreak;
    this.textviewStatStreakPercentage = textviewStatStreakPercentage;
    this.textviewStatTotalFavorites = textviewStatTotalFavorites;
    this.textviewStatTotaldoneandskiphabit = textviewStatTotaldoneandskiphabit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecificStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies LayoutParams, because the inflater is told not to attach. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySpecificStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_specific_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificStatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id set to the id just tried and breaks out, so the code after the
    // block always knows which view to name.
    missingId: {
      id = R.id.framelayout_stat_adscontainer;
      FrameLayout framelayoutStatAdscontainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutStatAdscontainer == null) {
        break missingId;
      }

      id = R.id.framelayout_stat_linefragment;
      FrameLayout framelayoutStatLinefragment = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutStatLinefragment == null) {
        break missingId;
      }

      id = R.id.framelayout_stat_piefragment;
      FrameLayout framelayoutStatPiefragment = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutStatPiefragment == null) {
        break missingId;
      }

      id = R.id.imageview_stat_next;
      ImageView imageviewStatNext = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatNext == null) {
        break missingId;
      }

      id = R.id.imageview_stat_previous;
      ImageView imageviewStatPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatPrevious == null) {
        break missingId;
      }

      id = R.id.tabWeekMonthYearLayout;
      // Read as a plain View because only the included layout's root is needed here; its inner
      // views are resolved by the nested bind call below.
      View tabWeekMonthYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabWeekMonthYearLayout == null) {
        break missingId;
      }
      // Runs as soon as the included view is found, before the remaining text views are checked;
      // the null test above ensures it never receives null.
      TabWeekMonthYearLayoutBinding binding_tabWeekMonthYearLayout = TabWeekMonthYearLayoutBinding.bind(tabWeekMonthYearLayout);

      id = R.id.textview_stat_average;
      TextView textviewStatAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatAverage == null) {
        break missingId;
      }

      id = R.id.textview_stat_beststreak;
      TextView textviewStatBeststreak = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatBeststreak == null) {
        break missingId;
      }

      id = R.id.textview_stat_currentStreak;
      TextView textviewStatCurrentStreak = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatCurrentStreak == null) {
        break missingId;
      }

      id = R.id.textview_stat_date;
      TextView textviewStatDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatDate == null) {
        break missingId;
      }

      id = R.id.textview_stat_longestStreak;
      TextView textviewStatLongestStreak = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatLongestStreak == null) {
        break missingId;
      }

      id = R.id.textview_stat_streakPercentage;
      TextView textviewStatStreakPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatStreakPercentage == null) {
        break missingId;
      }

      id = R.id.textview_stat_totalFavorites;
      TextView textviewStatTotalFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatTotalFavorites == null) {
        break missingId;
      }

      id = R.id.textview_stat_totaldoneandskiphabit;
      TextView textviewStatTotaldoneandskiphabit = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatTotaldoneandskiphabit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a CoordinatorLayout.
      return new ActivitySpecificStatBinding((CoordinatorLayout) rootView,
          framelayoutStatAdscontainer, framelayoutStatLinefragment, framelayoutStatPiefragment,
          imageviewStatNext, imageviewStatPrevious, binding_tabWeekMonthYearLayout,
          textviewStatAverage, textviewStatBeststreak, textviewStatCurrentStreak,
          textviewStatDate, textviewStatLongestStreak, textviewStatStreakPercentage,
          textviewStatTotalFavorites, textviewStatTotaldoneandskiphabit, toolbar);
    }
    // For example, if all views up to textview_stat_currentStreak resolve but textview_stat_date
    // does not, id is R.id.textview_stat_date here. The message ends with its resource name, and
    // any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
