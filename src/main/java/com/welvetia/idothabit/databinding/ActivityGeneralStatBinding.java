/*
 * Binds the activity_general_stat layout to typed fields, so that code showing statistics can
 * reach its text views, image views, frame containers and toolbar without looking up IDs. inflate
 * builds the tree and passes its root to bind. bind checks fifteen required IDs in order, and the
 * private constructor runs only after all were found, so a binding never holds a null field. The
 * included tab layout is kept as its own nested binding, not as a bare View. If any ID is missing,
 * bind throws a NullPointerException naming the first one that came back null.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvetia.idothabit.R;

public final class ActivityGeneralStatBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout linearlayoutStatTopsuccessfulhabits;

  /**
   * This field is a nested binding for the included layout, so its inner views are reached through
   * it rather than through this class.
   */
  @NonNull
  public final TabWeekMonthYearLayoutBinding tabWeekMonthYearLayout;

  @NonNull
  public final TextView textviewStatDate;

  @NonNull
  public final TextView textviewStatHabitlongeststreak;

  @NonNull
  public final TextView textviewStatHabitlongeststreakcount;

  @NonNull
  public final TextView textviewStatHabitmorefavorites;

  @NonNull
  public final TextView textviewStatHabitmorefavoritescount;

  @NonNull
  public final TextView textviewStatHighesthabitstreak;

  @NonNull
  public final TextView textviewStatHighesthabitstreakpercent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind; the many arguments of the same type (nine
   * TextViews) are matched to fields by position alone.
   */
  private ActivityGeneralStatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout framelayoutStatAdscontainer,
      @NonNull FrameLayout framelayoutStatLinefragment,
      @NonNull FrameLayout framelayoutStatPiefragment, @NonNull ImageView imageviewStatNext,
      @NonNull ImageView imageviewStatPrevious,
      @NonNull LinearLayout linearlayoutStatTopsuccessfulhabits,
      @NonNull TabWeekMonthYearLayoutBinding tabWeekMonthYearLayout,
      @NonNull TextView textviewStatDate, @NonNull TextView textviewStatHabitlongeststreak,
      @NonNull TextView textviewStatHabitlongeststreakcount,
      @NonNull TextView textviewStatHabitmorefavorites,
      @NonNull TextView textviewStatHabitmorefavoritescount,
      @NonNull TextView textviewStatHighesthabitstreak,
      @NonNull TextView textviewStatHighesthabitstreakpercent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.framelayoutStatAdscontainer = framelayoutStatAdscontainer;
    this.framelayoutStatLinefragment = framelayoutStatLinefragment;
    this.framelayoutStatPiefragment = framelayoutStatPiefragment;
    this.imageviewStatNext = imageviewStatNext;
    this.imageviewStatPrevious = imageviewStatPrevious;
    this.linearlayoutStatTopsuccessfulhabits = linearlayoutStatTopsuccessfulhabits;
    this.tabWeekMonthYearLayout = tabWeekMonthYearLayout;
    this.textviewStatDate = textviewStatDate;
    this.textviewStatHabitlongeststreak = textviewStatHabitlongeststreak;
    this.textviewStatHabitlongeststreakcount = textviewStatHabitlongeststreakcount;
    this.textviewStatHabitmorefavorites = textviewStatHabitmorefavorites;
    this.textviewStatHabitmorefavoritescount = textviewStatHabitmorefavoritescount;
    this.textviewStatHighesthabitstreak = textviewStatHighesthabitstreak;
    this.textviewStatHighesthabitstreakpercent = textviewStatHighesthabitstreakpercent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes layout params here; adding the view is
    // done below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_general_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralStatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed and jumps to the throw
    // after it. If only the toolbar is missing, all fourteen earlier lookups succeed and the
    // message names R.id.toolbar.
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

      id = R.id.linearlayout_stat_topsuccessfulhabits;
      LinearLayout linearlayoutStatTopsuccessfulhabits = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutStatTopsuccessfulhabits == null) {
        break missingId;
      }

      // The included layout is found as a plain View under its include ID before it gets its own
      // binding.
      id = R.id.tabWeekMonthYearLayout;
      View tabWeekMonthYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabWeekMonthYearLayout == null) {
        break missingId;
      }
      // This call runs before the text view checks below, so anything it throws is raised before
      // those IDs are examined, and this method's missing-ID message is never reached for them.
      TabWeekMonthYearLayoutBinding binding_tabWeekMonthYearLayout = TabWeekMonthYearLayoutBinding.bind(tabWeekMonthYearLayout);

      id = R.id.textview_stat_date;
      TextView textviewStatDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatDate == null) {
        break missingId;
      }

      id = R.id.textview_stat_habitlongeststreak;
      TextView textviewStatHabitlongeststreak = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatHabitlongeststreak == null) {
        break missingId;
      }

      id = R.id.textview_stat_habitlongeststreakcount;
      TextView textviewStatHabitlongeststreakcount = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatHabitlongeststreakcount == null) {
        break missingId;
      }

      id = R.id.textview_stat_habitmorefavorites;
      TextView textviewStatHabitmorefavorites = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatHabitmorefavorites == null) {
        break missingId;
      }

      id = R.id.textview_stat_habitmorefavoritescount;
      TextView textviewStatHabitmorefavoritescount = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatHabitmorefavoritescount == null) {
        break missingId;
      }

      id = R.id.textview_stat_highesthabitstreak;
      TextView textviewStatHighesthabitstreak = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatHighesthabitstreak == null) {
        break missingId;
      }

      id = R.id.textview_stat_highesthabitstreakpercent;
      TextView textviewStatHighesthabitstreakpercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatHighesthabitstreakpercent == null) {
        break missingId;
      }

      // The toolbar is the last of the fifteen lookups, so it is reported only after every earlier
      // view was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two TextViews or two
      // FrameLayouts would still compile but would bind the wrong views. The cast fails with
      // ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityGeneralStatBinding((CoordinatorLayout) rootView,
          framelayoutStatAdscontainer, framelayoutStatLinefragment, framelayoutStatPiefragment,
          imageviewStatNext, imageviewStatPrevious, linearlayoutStatTopsuccessfulhabits,
          binding_tabWeekMonthYearLayout, textviewStatDate, textviewStatHabitlongeststreak,
          textviewStatHabitlongeststreakcount, textviewStatHabitmorefavorites,
          textviewStatHabitmorefavoritescount, textviewStatHighesthabitstreak,
          textviewStatHighesthabitstreakpercent, toolbar);
    }
    // getResourceName gives the package:type/entry name of the failed id, so the error shows which
    // layout entry is missing instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
