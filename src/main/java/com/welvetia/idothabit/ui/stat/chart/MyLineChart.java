/*
 * Static helpers that set up an MPAndroidChart LineChart and fill it with habit counts per period.
 * initLineChart applies the fixed axes, touch and legend settings once. setLineChartData then
 * sorts the statistics in place and turns each requested status into a visible data set for
 * positive counts and a transparent one for zero counts. It attaches each view model to its entry
 * so MyMarkerView can label it. setCustomXAxisLabel supplies the x-axis text, whose list positions
 * must line up with the entry indexes that setLineChartData assigns.
 */
package com.welvetia.idothabit.ui.stat.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.DailyStatViewModel;
import com.welvetia.idothabit.data.models.vm.StatViewModel;
import com.welvetia.idothabit.data.models.vm.YearlyStatViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.utils.ColorUtil;
import com.welvetia.idothabit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyLineChart {

    /**
     * Private constructor, because the class holds only static methods and is never instantiated.
     */
    private MyLineChart(){ }

    /**
     * Applies styling only and sets no data, so it is meant to run before setLineChartData and
     * setCustomXAxisLabel fill the chart.
     */
    public static void initLineChart(LineChart lineChart, Context context) {

        // general chart setup
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setDrawAxisLine(false);
        lineChart.getAxisRight().setDrawGridLines(false);

        // A granularity of 1 keeps the left axis to whole-number steps, which matches the integer
        // counts plotted on it.
        lineChart.getAxisLeft().setGranularity(1f);
        lineChart.getAxisLeft().setGranularityEnabled(true);
        lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.colorGray));

        lineChart
            .getXAxis()
            .setDrawAxisLine(false);
        lineChart
            .getXAxis()
            .setDrawGridLines(false);
        lineChart
            .getXAxis()
            .setEnabled(true);
        lineChart
            .getXAxis()
            .setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart
            .getXAxis()
            .setTextColor(ContextCompat.getColor(context, R.color.colorGray));

        // interaction with the chart
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // Dragging stays on while scaling and pinch zoom are off, so the user can pan but the zoom
        // level never changes.
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawMarkers(false);

        // remove default legend
        lineChart
            .getLegend()
            .setEnabled(false);
    }

    /**
     * Rebuilds the chart data with one x position per statistic, in sorted order, and the count of
     * each requested status as y. The sort works on the caller's list, so its order changes too.
     * An empty list yields no data sets and an empty LineData.
     */
    public static <T extends StatViewModel> void setLineChartData(List<? extends T> statistics,
                                                                  HabitStatusType[] habitStatusTypes,
                                                                  LineChart lineChart,
                                                                  Context context,
                                                                  PreferencesHelper preferencesHelper) {
        lineChart.setDrawMarkers(false);
        lineChart.resetTracking();

        List<ILineDataSet> dataSets = new ArrayList<>();

        // sort so entries are drawn in chronological order
        Collections.sort(statistics, (vm1, vm2) -> {
            // Yearly models sort by month and daily ones by date. Pairs of different types, or of
            // other StatViewModel subtypes, compare as equal, and because Collections.sort is
            // stable they keep their incoming order.
            if (vm1 instanceof YearlyStatViewModel && vm2 instanceof YearlyStatViewModel) {
                return ((YearlyStatViewModel) vm1).getMonth() - ((YearlyStatViewModel) vm2).getMonth();
            }
            if (vm1 instanceof DailyStatViewModel && vm2 instanceof DailyStatViewModel) {
                return ((DailyStatViewModel) vm1).getDate().compareTo(((DailyStatViewModel) vm2).getDate());
            }
            return 0;
        });

        // Each status gets its own pair of data sets, so with DONE and SKIP requested up to four
        // sets are added. Status values other than DONE, SKIP and UNDONE match no case and add no
        // entries.
        for (HabitStatusType status : habitStatusTypes) {
            List<Entry> dataVals = new ArrayList<>();
            List<Entry> emptyVals = new ArrayList<>();
            // The list index becomes the x value, and the view model is stored as entry data. For
            // DONE counts [2, 0, 3], the entries at x=0 and x=2 go to dataVals and the zero at x=1
            // goes to emptyVals. The visible line then joins x=0 to x=2 directly.
            for (int index = 0; index < statistics.size(); index++) {
                switch (status) {
                    case DONE:
                        int doneCount = statistics.get(index).getDoneCount();
                        if (doneCount > 0) {
                            dataVals.add(new Entry(index, doneCount, statistics.get(index)));
                        } else {
                            emptyVals.add(new Entry(index, doneCount, statistics.get(index)));
                        }
                        break;
                    case SKIP:
                        int skipCount = statistics.get(index).getSkipCount();
                        if (skipCount > 0) {
                            dataVals.add(new Entry(index, skipCount, statistics.get(index)));
                        } else {
                            emptyVals.add(new Entry(index, skipCount, statistics.get(index)));
                        }
                        break;
                    case UNDONE:
                        int undoneCount = statistics.get(index).getUndoneCount();
                        if (undoneCount > 0) {
                            dataVals.add(new Entry(index, undoneCount, statistics.get(index)));
                        } else {
                            emptyVals.add(new Entry(index, undoneCount, statistics.get(index)));
                        }
                        break;
                }
            }

            // Gray is the fallback, so UNDONE and any other status are drawn gray. SKIP takes the
            // color string saved in preferences, which Color.parseColor rejects with
            // IllegalArgumentException if it is not a valid color.
            int dataColor = ContextCompat.getColor(context, R.color.colorGray);
            if (status == HabitStatusType.DONE) {
                dataColor = ContextCompat.getColor(context, R.color.colorAccent);
            } else if (status == HabitStatusType.SKIP) {
                dataColor = Color.parseColor(preferencesHelper.getPrefSkipHabitColor());
            }

            // A set is added only when it has entries, so a status with no positive counts draws
            // no visible line.
            if (!dataVals.isEmpty()) {
                LineDataSet lineDataSet = createLineDataSet(dataVals, context, dataColor);
                dataSets.add(lineDataSet);
            }

            // add empty data into chart to keep same spacing base on day and not compress data
            int invisibleColor = ContextCompat.getColor(context, android.R.color.transparent);
            // The transparent set still occupies x positions, so the axis spans every statistic
            // even when leading or trailing counts are zero.
            if (!emptyVals.isEmpty()) {
                LineDataSet lineDataSet = createLineDataSet(emptyVals, context, invisibleColor);
                dataSets.add(lineDataSet);
            }
        }

        LineData data = new LineData(dataSets);
        // invalidate redraws the chart with the new data, and animateXY then replays the drawing
        // over one second on both axes.
        lineChart.setData(data);
        lineChart.invalidate();
        lineChart.animateXY(1000, 1000);
    }

    /**
     * Builds one set with no label, which is never shown because initLineChart disables the
     * legend. The line and circles share one color, values are not drawn as text, and the circle
     * hole takes the theme's cardColor.
     */
    private static LineDataSet createLineDataSet(List<Entry> entries, Context context, int color) {

        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(4f);
        dataSet.setDrawValues(false);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setCircleColorHole(ColorUtil.getColorBaseOnTheme(context, R.attr.cardColor));
        dataSet.setDrawHighlightIndicators(false);
        return dataSet;
    }

    /**
     * Replaces the x-axis formatter so that x index i shows labels.get(i). Granularity 1 keeps the
     * axis from placing labels between whole indexes, where no label exists.
     */
    public static void setCustomXAxisLabel(LineChart chart, ToggleType toggleType, Pair<Date, Date> startAndEndDate) {
        XAxis xAxis = chart.getXAxis();
        List<String> labels = createXAxisLabels(toggleType, startAndEndDate);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        xAxis.setGranularity(1f); // minimum axis-step
    }

    /**
     * Builds labels in the same order setLineChartData indexes its entries. WEEK gives a weekday
     * name and MONTH a day-of-month number for each date from getDatesBetween. Any other toggle
     * gives twelve month abbreviations for the yearly view.
     */
    private static List<String> createXAxisLabels(ToggleType toggleType, Pair<Date, Date> startAndEndDate) {
        List<Date> dates = DateTimeUtil.getDatesBetween(startAndEndDate.first, startAndEndDate.second);
        List<String> labels = new ArrayList<>();

        if (toggleType.equals(ToggleType.WEEK) || toggleType.equals(ToggleType.MONTH)) {
            // sort dates ascending so labels follow entry order
            Collections.sort(dates, Date::compareTo);
            for (Date date : dates) {
                switch (toggleType) {
                    case WEEK:
                        labels.add(DateTimeUtil.formatDate("E", date.getTime()));
                        break;
                    case MONTH:
                        labels.add(DateTimeUtil.formatDate("d", date.getTime()));
                        break;
                }
            }
        } else {
            // These are Calendar's zero-based month values, the same numbering that MyMarkerView
            // passes from YearlyStatViewModel.getMonth into Calendar.MONTH.
            int[] months = {0,1,2,3,4,5,6,7,8,9,10,11};

            for (int month : months) {
                // Each month gets a new Calendar set to the current time, and only its month field
                // affects the MMM label.
                Calendar calendar = Calendar.getInstance();
                // first day avoids rolling into the next month on short months
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, month);
                labels.add(DateTimeUtil.formatDate("MMM", calendar.getTimeInMillis()));
            }
        }
        return labels;
    }
}
