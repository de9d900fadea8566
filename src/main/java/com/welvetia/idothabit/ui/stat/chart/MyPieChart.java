/*
 * Static helpers for a donut-style PieChart that shows how the selected statuses split across all
 * statistics. initPieChart fixes the look and interaction once. setPieChartData sums each status
 * over the whole list into one slice and colors it the same way MyLineChart colors its lines. It
 * shows the values as percentages with at most one decimal.
 */
package com.welvetia.idothabit.ui.stat.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.StatViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.ui.config.formatter.DecimalRemover;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyPieChart {

    private MyPieChart(){ }

    /**
     * setUsePercentValues makes slices show percentages of the total, so counts 6, 2 and 2 read as
     * 60, 20 and 20. The later setExtraOffsets and setHoleColor calls replace the earlier values.
     */
    public static void initPieChart(PieChart pieChart) {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The transparent ring at 61 sits just outside the hole at 58, both given as percentages
        // of the pie radius.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setHoleColor(Color.TRANSPARENT);

        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setEntryLabelTextSize(10f);
        // This animation runs on whatever data the chart already has, and setPieChartData starts
        // its own animation after setting new data.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // remove legend
        pieChart
            .getLegend()
            .setEnabled(false);
    }

    /**
     * Builds one slice per requested status in array order, even when its sum is zero. The color
     * list is kept parallel, so colors.get(i) paints entries.get(i). For DONE counts 1, 0 and 2
     * across three statistics, the DONE slice has the value 3.
     */
    public static <T extends StatViewModel> void setPieChartData(List<? extends T> statistics,
                                                                 HabitStatusType[] habitStatusTypes,
                                                                 PieChart pieChart,
                                                                 Context context,
                                                                 PreferencesHelper preferencesHelper) {

        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // A status outside DONE, SKIP and UNDONE still gets a slice, with the value 0 and the gray
        // color.
        for (HabitStatusType status : habitStatusTypes) {
            int value = 0;

            for (int index = 0; index < statistics.size(); index++) {
                switch (status) {
                    case DONE:
                        value += statistics.get(index).getDoneCount();
                        break;
                    case SKIP:
                        value += statistics.get(index).getSkipCount();
                        break;
                    case UNDONE:
                        value += statistics.get(index).getUndoneCount();
                        break;
                }
            }
            entries.add(new PieEntry(value, status.text));

            int color = ContextCompat.getColor(context, R.color.colorGray);
            if (status == HabitStatusType.DONE) {
                color = ContextCompat.getColor(context, R.color.colorAccent);
            } else if (status == HabitStatusType.SKIP) {
                color = Color.parseColor(preferencesHelper.getPrefSkipHabitColor());
            }
            colors.add(color);
        }
        // The label is empty because initPieChart hides the legend.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueTextColor(ContextCompat.getColor(context, android.R.color.white));

        PieData data = new PieData(dataSet);
        // The DecimalFormat pattern 0.# allows at most one fractional digit, and DecimalRemover
        // uses it to format the slice values.
        data.setValueFormatter(new DecimalRemover(new DecimalFormat("0.#")));
        data.setValueTextSize(10f);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
        pieChart.animateXY(1000, 1000);
    }
}
