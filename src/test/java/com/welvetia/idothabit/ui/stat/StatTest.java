/*
 * Checks the general and per-habit statistics screens against records placed relative to today.
 * makeRecords stores three habits through record, which pins each record to noon of its day and
 * fills its day, month and year fields from one Calendar. openGeneralStat goes from splash through
 * home and the stats menu, and follow returns the stats activity. click and selectTab change the
 * shown period and drain the looper so figures and charts update before the asserts. Percentages
 * are counts over the days of the shown period, e.g. Run's 5 done days of 7 give 71.4%.
 */
package com.welvetia.idothabit.ui.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welvetia.idothabit.AppStart.follow;
import static com.welvetia.idothabit.AppStart.idle;
import static com.welvetia.idothabit.AppStart.startApp;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.ui.main.MainActivity;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;
import java.util.UUID;

/**
 * Statistics of all habits (home menu) and of one habit (its top-habit row), from the app's start,
 * on records of last week and the week before: "Run" done Mon-Wed, skipped Thu, done Fri-Sat
 * (Tue a favourite), done the Friday before and today; "Read" done last Mon-Tue; "Idle" none.
 */
@RunWith(RobolectricTestRunner.class)
public class StatTest extends RealmTestBase {

    /**
     * Monday of the week before the current one, since Joda weeks start on Monday, so the six days
     * recorded from it are all in the past.
     */
    private final LocalDate lastMonday = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY).minusWeeks(1);

    private void record(HabitViewModel habit, LocalDate day, HabitStatusType status, boolean favorite) {
        Calendar date = Calendar.getInstance();
        // Records are placed at noon of their day, and the day, month and year fields come from
        // the same Calendar, so they agree with created.
        date.setTime(day.toDateTimeAtStartOfDay().plusHours(12).toDate());
        recordRepository.createOrUpdateRecord(RecordViewModel.builder()
                .id(UUID.randomUUID().toString()).habit(habit).created(date.getTime())
                .dayOfMonth(date.get(Calendar.DAY_OF_MONTH)).month(date.get(Calendar.MONTH)).year(date.get(Calendar.YEAR))
                .habitStatusType(status.code).favorites(favorite).build()).blockingGet();
    }

    private void makeRecords() {
        HabitViewModel run = habit("Run", 2);
        HabitViewModel read = habit("Read", 1);
        habit("Idle", 0);
        // Offsets 0 to 5 run Monday to Saturday; offset 3, Thursday, is the skip and offset 1,
        // Tuesday, is the favourite.
        for (int day = 0; day < 6; day++) {
            record(run, lastMonday.plusDays(day), day == 3 ? HabitStatusType.SKIP : HabitStatusType.DONE, day == 1);
        }
        // Three days before that Monday is the Friday of the week before; the second record is
        // today.
        record(run, lastMonday.minusDays(3), HabitStatusType.DONE, false);
        record(run, LocalDate.now(), HabitStatusType.DONE, false);
        record(read, lastMonday, HabitStatusType.DONE, false);
        record(read, lastMonday.plusDays(1), HabitStatusType.DONE, false);
    }

    /** Splash -> home -> menu "stats": the general statistics screen as the app opens it. */
    private GeneralStatActivity openGeneralStat() {
        // Drains the intents started during app start, so follow finds the stats activity.
        MainActivity main = startApp();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_stat));
        return (GeneralStatActivity) follow(main);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void selectTab(android.app.Activity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.weekMonthYearTablayout);
        tabs.selectTab(tabs.getTabAt(position));
        idle();
    }

    @Test
    public void generalStatsRankTheHabitsOfThePeriodAndOpenOneHabit() {
        // With no habits every figure shows None or zero and no top rows are added.
        GeneralStatActivity empty = openGeneralStat();
        assertEquals("None", text(empty, R.id.textview_stat_highesthabitstreak));
        assertEquals("0%", text(empty, R.id.textview_stat_highesthabitstreakpercent));
        assertEquals("None", text(empty, R.id.textview_stat_habitlongeststreak));
        assertEquals("0 days", text(empty, R.id.textview_stat_habitlongeststreakcount));
        assertEquals("None", text(empty, R.id.textview_stat_habitmorefavorites));
        assertEquals("0", text(empty, R.id.textview_stat_habitmorefavoritescount));
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.linearlayout_stat_topsuccessfulhabits)).getChildCount());

        makeRecords();
        GeneralStatActivity activity = openGeneralStat();
        // The screen opens on this week; previous steps back to last week, which holds the
        // records.
        click(activity, R.id.imageview_stat_previous);
        ViewGroup top = activity.findViewById(R.id.linearlayout_stat_topsuccessfulhabits);
        assertEquals(3, top.getChildCount());
        // Run has 5 of 7 days done and Read 2 of 7; 2/7 is 28.57%, shown as 28%, so these
        // percentages are cut to whole numbers, not rounded.
        String[] expected = {"Run 71%", "Read 28%", "Idle 0%"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], ((TextView) top.getChildAt(i).findViewById(R.id.textview_item_habit)).getText() + " "
                    + ((TextView) top.getChildAt(i).findViewById(R.id.textview_item_percent)).getText());
        }
        // a skipped day continues the streak unless pref_break_streak_on_skip_habit is on
        assertEquals("Run", text(activity, R.id.textview_stat_highesthabitstreak));
        // 6 of 7 days, Monday to Saturday with the skip counted into the streak, gives 85.7%.
        assertEquals("85.7%", text(activity, R.id.textview_stat_highesthabitstreakpercent));
        assertEquals("Run", text(activity, R.id.textview_stat_habitlongeststreak));
        assertEquals("6 days", text(activity, R.id.textview_stat_habitlongeststreakcount));
        assertEquals("Run", text(activity, R.id.textview_stat_habitmorefavorites));
        assertEquals("1", text(activity, R.id.textview_stat_habitmorefavoritescount));
        // both habits' records of last week, one day of "Idle" and "Read" each undone per day
        PieChart pie = activity.findViewById(R.id.piechart_stat);
        // Slices are done, skip, undone: 5 + 2 = 7 done, 1 skip, and 21 habit-days minus the 8
        // recorded leaves 13 undone.
        assertEquals(7, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0);
        assertEquals(1, pie.getData().getDataSet().getEntryForIndex(1).getValue(), 0);
        assertEquals(21 - 8, pie.getData().getDataSet().getEntryForIndex(2).getValue(), 0);

        // Child 1 is Read, whose own page counts 2 done and 0 skipped.
        top.getChildAt(1).performClick();
        SpecificStatActivity read = (SpecificStatActivity) follow(activity);
        assertEquals("Read", read.getSupportActionBar().getSubtitle());
        assertEquals("2/0 days", text(read, R.id.textview_stat_totaldoneandskiphabit));
    }

    @Test
    public void chartsLoadAgainWhenTheirViewsAreMadeAgain() {
        makeRecords();
        GeneralStatActivity activity = openGeneralStat();
        for (String tag : new String[]{"LineChartFragment", "PieChartFragment"}) {
            androidx.fragment.app.Fragment chart = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Destroying and recreating each chart fragment's view must reload its chart, or
            // getData would return null below.
            AppStart.destroyView(chart);
            AppStart.createView(chart);
        }
        assertNotNull(((LineChart) activity.findViewById(R.id.linechart_stat)).getData());
        assertNotNull(((PieChart) activity.findViewById(R.id.piechart_stat)).getData());
    }

    @Test
    public void oneHabitsStatsFollowThePeriodAndItsCharts() {
        makeRecords();
        GeneralStatActivity general = openGeneralStat();
        ((ViewGroup) general.findViewById(R.id.linearlayout_stat_topsuccessfulhabits)).getChildAt(0).performClick();
        SpecificStatActivity activity = (SpecificStatActivity) follow(general);
        assertEquals("Run", activity.getSupportActionBar().getSubtitle());
        // All-time totals: 7 done (5 last week, the Friday before and today), 1 skip, 1 favourite,
        // a longest streak of 6 days and a current streak of 1 day from today.
        assertEquals("7/1 days", text(activity, R.id.textview_stat_totaldoneandskiphabit));
        assertEquals("1", text(activity, R.id.textview_stat_totalFavorites));
        assertEquals("6 days", text(activity, R.id.textview_stat_longestStreak));
        assertEquals("1 days", text(activity, R.id.textview_stat_currentStreak));

        // this week: today's record only
        PieChart pie = activity.findViewById(R.id.piechart_stat);
        // The page opens on this week, where only today's record falls.
        assertEquals(1, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0);

        click(activity, R.id.imageview_stat_previous);
        // Last week: 5/7 gives a 71.4% average; the best streak is Monday to Wednesday, 3 days,
        // and 3/7 gives 42.9%.
        assertEquals("71.4%", text(activity, R.id.textview_stat_average));
        assertEquals("3 days", text(activity, R.id.textview_stat_beststreak));
        assertEquals("42.9%", text(activity, R.id.textview_stat_streakPercentage));

        // the pie: done, skip, undone of last week, in their colours, legend with counts and percentages
        IPieDataSet slices = pie.getData().getDataSet();
        // Sunday has no record, so last week splits into 5 done, 1 skip and 1 undone; 1/7 appears
        // as 14.3% in the legend.
        float[] values = {5, 1, 1};
        int[] colors = {ContextCompat.getColor(activity, R.color.colorAccent),
                Color.parseColor(new PreferencesHelper(app).getPrefSkipHabitColor()), ContextCompat.getColor(activity, R.color.colorGray)};
        ViewGroup pieLegend = activity.findViewById(R.id.linearlayout_stat_piechartlegend);
        String[] legend = {"5 days 71.4%", "1 days 14.3%", "1 days 14.3%"};
        for (int i = 0; i < 3; i++) {
            assertEquals(values[i], slices.getEntryForIndex(i).getValue(), 0);
            assertEquals(colors[i], slices.getColor(i));
            assertEquals(slices.getEntryForIndex(i).getLabel(),
                    ((TextView) pieLegend.getChildAt(i).findViewById(R.id.textview_item_status)).getText().toString());
            assertEquals(legend[i], ((TextView) pieLegend.getChildAt(i).findViewById(R.id.textview_item_count)).getText() + " "
                    + ((TextView) pieLegend.getChildAt(i).findViewById(R.id.textview_item_percent)).getText());
        }
        // The formatter shows 500/7, which is 71.43, with one decimal and a space before the
        // percent sign.
        assertEquals("71.4 %", pie.getData().getValueFormatter().getFormattedValue(500f / 7, slices.getEntryForIndex(0), 0));

        // the line: one x per day of last week, done counts in the accent colour, Mon..Sun labels
        LineChart line = activity.findViewById(R.id.linechart_stat);
        ILineDataSet done = line.getData().getDataSets().get(0);
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), done.getColor());
        StringBuilder doneDays = new StringBuilder();
        for (int i = 0; i < done.getEntryCount(); i++) {
            Entry entry = done.getEntryForIndex(i);
            doneDays.append((int) entry.getX());
        }
        // Entry x values are day offsets from Monday, so 3 (the skipped Thursday) and 6 (Sunday)
        // are missing.
        assertEquals("01245", doneDays.toString());
        // Label 0 is the Monday's weekday abbreviation, which Date.toString starts with.
        assertEquals(lastMonday.toDate().toString().substring(0, 3), line.getXAxis().getFormattedLabel(0));
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.linearlayout_stat_linechartlegend)).getChildCount());

        // with pref_break_streak_on_skip_habit on, the skip breaks the all-time streak
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_break_streak_on_skip_habit", true).commit();
        // Stepping to this week reloads with the preference on: the skip now ends the Monday run,
        // so the longest streak drops from 6 to 3.
        click(activity, R.id.imageview_stat_next);
        assertEquals("3 days", text(activity, R.id.textview_stat_longestStreak));
        assertEquals(1, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0);

        // month and year: the charts get the same period as the figures
        selectTab(activity, 2);
        // Tab 2 is the year view, and its label is the year number.
        assertEquals(String.valueOf(LocalDate.now().getYear()), text(activity, R.id.textview_stat_date));
        int doneThisYear = 0;
        // Counts only done days in the current year, since last week's days can fall in the
        // previous year early in January.
        for (LocalDate day : new LocalDate[]{lastMonday, lastMonday.plusDays(1), lastMonday.plusDays(2), lastMonday.plusDays(4),
                lastMonday.plusDays(5), lastMonday.minusDays(3), LocalDate.now()}) {
            if (day.getYear() == LocalDate.now().getYear()) doneThisYear++;
        }
        assertEquals(doneThisYear, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0);
        // The entry total over all line data sets, divided by three, must be 12 for the year view.
        assertEquals(12, line.getData().getDataSets().stream().mapToInt(ILineDataSet::getEntryCount).sum() / 3);
        click(activity, R.id.imageview_stat_previous);
        assertEquals(String.valueOf(LocalDate.now().getYear() - 1), text(activity, R.id.textview_stat_date));
        selectTab(activity, 1);
        // Switching to the month tab (index 1) shows a month of the current year, not of the year
        // stepped back to.
        assertTrue(text(activity, R.id.textview_stat_date).endsWith(String.valueOf(LocalDate.now().getYear())));
    }
}
