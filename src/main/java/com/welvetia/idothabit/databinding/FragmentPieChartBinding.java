/*
 * Binds the pie chart fragment layout, which has two required children: a legend container and a
 * PieChart view. inflate inflates the layout and then passes its root to bind. bind looks up the
 * legend and then the chart, and returns a binding only if both are present. Otherwise it throws,
 * naming the first missing id.
 */
package com.welvetia.idothabit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.welvetia.idothabit.R;

/**
 * Binding for R.layout.fragment_pie_chart: the pie chart and its legend.
 */
public final class FragmentPieChartBinding implements ViewBinding {
  /**
   * Root of the layout, which is always a LinearLayout because bind casts it; returned through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutStatPiechartlegend;

  @NonNull
  public final PieChart piechartStat;

  private FragmentPieChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutStatPiechartlegend, @NonNull PieChart piechartStat) {
    this.rootView = rootView;
    this.linearlayoutStatPiechartlegend = linearlayoutStatPiechartlegend;
    this.piechartStat = piechartStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params unless attachToParent is true; in that
    // case a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearlayout_stat_piechartlegend;
      LinearLayout linearlayoutStatPiechartlegend = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutStatPiechartlegend == null) {
        break missingId;
      }

      id = R.id.piechart_stat;
      PieChart piechartStat = ViewBindings.findChildViewById(rootView, id);
      if (piechartStat == null) {
        break missingId;
      }

      // Reached only when both children are found. The root cast throws a ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentPieChartBinding((LinearLayout) rootView, linearlayoutStatPiechartlegend,
          piechartStat);
    }
    // For example, a layout without the piechart_stat id yields a message ending in
    // id/piechart_stat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
