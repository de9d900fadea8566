/*
 * Binds the line chart fragment layout: an included status tabs layout, a chart view from a
 * charting library and a legend container. inflate inflates the layout and then passes its root to
 * bind. bind finds the legend, then the chart, then the include, and wraps the include in its own
 * binding. It throws at the first view that is missing, so a built binding has all three set. The
 * root is cast to LinearLayout.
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

import com.github.mikephil.charting.charts.LineChart;
import com.welvetia.idothabit.R;

/**
 * Binding for R.layout.fragment_line_chart: the status tabs (an included layout), the line
 * chart and its legend.
 */
public final class FragmentLineChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutStatLinechartlegend;

  /**
   * LineChart from the MPAndroidChart library; the layout must contain this exact class under this
   * id for the lookup to return it.
   */
  @NonNull
  public final LineChart linechartStat;

  /**
   * Nested binding for the included tabs layout; its views are reached through this field.
   */
  @NonNull
  public final TabAllDoneSkipUndoneLayoutBinding tabAllDoneSkipUndoneLayout;

  private FragmentLineChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutStatLinechartlegend, @NonNull LineChart linechartStat,
      @NonNull TabAllDoneSkipUndoneLayoutBinding tabAllDoneSkipUndoneLayout) {
    this.rootView = rootView;
    this.linearlayoutStatLinechartlegend = linearlayoutStatLinechartlegend;
    this.linechartStat = linechartStat;
    this.tabAllDoneSkipUndoneLayout = tabAllDoneSkipUndoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearlayout_stat_linechartlegend;
      LinearLayout linearlayoutStatLinechartlegend = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutStatLinechartlegend == null) {
        break missingId;
      }

      id = R.id.linechart_stat;
      LineChart linechartStat = ViewBindings.findChildViewById(rootView, id);
      if (linechartStat == null) {
        break missingId;
      }

      id = R.id.tabAllDoneSkipUndoneLayout;
      // Found as a plain View because it is the root of an include, then handed to the nested
      // binding below.
      View tabAllDoneSkipUndoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAllDoneSkipUndoneLayout == null) {
        break missingId;
      }
      // The nested bind checks the tab layout's own children and throws on its own if one is
      // missing.
      TabAllDoneSkipUndoneLayoutBinding binding_tabAllDoneSkipUndoneLayout = TabAllDoneSkipUndoneLayoutBinding.bind(tabAllDoneSkipUndoneLayout);

      return new FragmentLineChartBinding((LinearLayout) rootView, linearlayoutStatLinechartlegend,
          linechartStat, binding_tabAllDoneSkipUndoneLayout);
    }
    // Reports the id that failed, as a resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
