/*
 * Robolectric tests that drive the home screen end to end. Each test seeds habits, records or tags
 * through the repositories inherited from RealmTestBase and starts the app with the AppStart
 * helpers. It then checks the laid-out cards, the stored preferences, the shown dialogs and the
 * started intents. The private helpers find the page for a month offset, force a fixed-size layout
 * so that cards exist as child views, and read titles and dot colours back. Most checks follow an
 * idle or idleFor call, so that work posted by a click has run before the state is read.
 */
package com.welvetia.idothabit.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welvetia.idothabit.AppStart.homePage;
import static com.welvetia.idothabit.AppStart.idle;
import static com.welvetia.idothabit.AppStart.idleFor;
import static com.welvetia.idothabit.AppStart.startApp;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.DotCurveType;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.HomeCardDotViewType;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.event.CurrentDayDotShapeEvent;
import com.welvetia.idothabit.ui.archive.ArchiveActivity;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.main.adapter.MainAdapter;
import com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment;
import com.welvetia.idothabit.ui.main.pager.HomePagerFragment;
import com.welvetia.idothabit.ui.search.SearchActivity;
import com.welvetia.idothabit.ui.settings.SettingsActivity;
import com.welvetia.idothabit.ui.stat.GeneralStatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The home jobs, each run from the launcher activity of the real application (DotHabitApplication
 * from the manifest) on habits made through the repositories.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends RealmTestBase {

    /**
     * Tests read preferences through this helper to check what the home screen stored, and write
     * through it to set up the screen before it starts.
     */
    private PreferencesHelper preferencesHelper;

    @Before
    public void setUp() {
        // Built before each test on the application context from the base class, so every test
        // starts with its own helper.
        preferencesHelper = new PreferencesHelper(app);
    }

    // region helpers
    /** The splash screen started; returns the intent it started next. */
    private Intent launch() {
        // The package's launcher intent is opened through AppStart, and the first screen must
        // already be finishing. That shows it handed off to another activity instead of staying
        // up.
        assertTrue(AppStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).isFinishing());
        // getNextStartedActivity takes the intent the first screen started, so the caller can
        // check which activity it chose.
        return shadowOf(app).getNextStartedActivity();
    }

    private static HomePagerFragment pager(MainActivity activity) {
        // Looks the pager up by its fragment tag. The result is null if the activity has not added
        // it under exactly this tag.
        return (HomePagerFragment) activity.getSupportFragmentManager().findFragmentByTag("HomePagerFragment");
    }

    /** The laid-out cards of the current month's page. */
    private static RecyclerView cards(MainActivity activity) {
        // Offset 0 is the page of the current month.
        return cards(activity, 0);
    }

    private static RecyclerView cards(MainActivity activity, int offset) {
        // homePage returns the fragment for a month offset from today. Its root view is cast
        // straight to RecyclerView, so that must be the page's root.
        RecyclerView recyclerView = (RecyclerView) homePage(activity, offset).getView();
        // Measuring and laying out at exactly 1080 by 4000 pixels makes the RecyclerView create
        // and bind its card views. Without this step, getChildAt(0) in the tests could return
        // null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's list rather than from the views, so they show the
        // adapter's order and filtering even for cards that are not laid out.
        for (HabitContainerViewModel card : ((MainAdapter) cards(activity).getAdapter()).getHabits()) {
            titles.add(card.getHabitViewModel().getTitle());
        }
        return titles;
    }

    private static String monthTitle(MainActivity activity) {
        // Advances the looper by 500 ms first, so the month label has caught up after a page
        // change or a picker confirm.
        idleFor(500);
        return ((TextView) activity.findViewById(R.id.month_year)).getText().toString();
    }

    private static String monthName(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, offset);
        // Builds the title the test expects for an offset: the full month name inside the current
        // year, or a short month with a four-digit year when the offset crosses into another year.
        String pattern = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MMMM" : "MMM yyyy";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    private static void popupChoose(MainActivity activity, int itemId) {
        // Selecting the more item shows a PopupMenu, and ShadowPopupMenu keeps the latest one
        // shown, so it is read right after.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Checking visibility first makes a hidden option fail the test, instead of being clicked
        // anyway.
        assertTrue(popup.getMenu().findItem(itemId).isVisible());
        // The popup's item listener is called directly through the shadow, in place of a tap on
        // the popup row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static int dotColor(View dot) {
        // Expects each dot's background to be a GradientDrawable and returns the default colour of
        // its colour state list. Any other drawable type throws ClassCastException.
        return ((GradientDrawable) dot.getBackground()).getColor().getDefaultColor();
    }

    private Intent nextStarted() {
        // Idles first so that an activity start posted by a click has been issued before the queue
        // is read.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }
    // endregion

    @Test
    public void startOpensHomeWithOrWithoutABiometricLockTheDeviceCannotUse() {
        // With the biometric preference unset, the launch goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        preferencesHelper.setPrefBiometric(app, true);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void homeShowsThisMonthsCardsAndNoCardWithoutHabits() {
        MainActivity empty = startApp();
        // With no habits stored, the adapter has no items at all.
        assertEquals(0, cards(empty).getAdapter().getItemCount());

        HabitViewModel run = habit("Run", 0);
        // Before any record exists, the counter uses the plural form with zero. After one DONE
        // record for today, it changes to the singular form checked further down.
        assertEquals("0 • days", ((TextView) cards(startApp()).getChildAt(0).findViewById(R.id.textview_home_countdotwithbutton)).getText().toString());
        record(run, Calendar.getInstance(), HabitStatusType.DONE);
        MainActivity activity = startApp();
        RecyclerView cards = cards(activity);
        assertEquals(1, cards.getAdapter().getItemCount());
        View card = cards.getChildAt(0);
        assertEquals("Run", ((TextView) card.findViewById(R.id.habitNameTextView)).getText().toString());
        assertNotNull(((android.widget.ImageView) card.findViewById(R.id.habitIconImageView)).getDrawable());
        assertEquals("1 • day", ((TextView) card.findViewById(R.id.textview_home_countdotwithbutton)).getText().toString());
        assertTrue(((CircularProgressBar) card.findViewById(R.id.circularProgressBar)).getProgress() > 0);

        ViewGroup dots = card.findViewById(R.id.dots_layout);
        Calendar today = Calendar.getInstance();
        // The default view has one dot per day of the month, so a 30-day month shows 30 dots.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), dots.getChildCount());
        // Today's dot sits at index day-of-month minus one, and the DONE record gives it the
        // colour checked here.
        assertEquals(0xFFFF7043, dotColor(dots.getChildAt(today.get(Calendar.DAY_OF_MONTH) - 1).findViewById(R.id.dot)));
        // Checks a dot that is not today: index 0, or index 1 when today is the 1st. That dot
        // keeps the default colour.
        assertEquals(app.getColor(R.color.colorDotDefault), dotColor(dots.getChildAt(today.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : 0).findViewById(R.id.dot)));
        assertEquals(monthName(0), monthTitle(activity));
    }

    @Test
    public void previousNextAndThePickerMoveTheMonth() {
        MainActivity activity = startApp();
        // One click on previous moves to offset -1, and that page must then exist.
        activity.findViewById(R.id.previous).performClick();
        assertEquals(monthName(-1), monthTitle(activity));
        assertNotNull(homePage(activity, -1));
        activity.findViewById(R.id.next).performClick();
        // Two clicks on next from -1 land on +1.
        activity.findViewById(R.id.next).performClick();
        assertEquals(monthName(1), monthTitle(activity));

        activity.findViewById(R.id.month_year).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar target = Calendar.getInstance();
        // Going back 14 months always changes the year, by one or two, so both pickers are set to
        // new values.
        target.add(Calendar.MONTH, -14);
        ((NumberPicker) picker.findViewById(R.id.numberpicker_month)).setValue(target.get(Calendar.MONTH));
        ((NumberPicker) picker.findViewById(R.id.numberpicker_year)).setValue(target.get(Calendar.YEAR));
        // Confirming the picker moves both the pager and the title to offset -14.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(monthName(-14), monthTitle(activity));
        assertNotNull(homePage(activity, -14));
    }

    @Test
    public void statusIconCyclesDoneSkipAndClearShowingTheSkipDialogOnce() {
        HabitViewModel run = habit("Run", 0);
        Calendar today = Calendar.getInstance();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // A DONE record on last month's day with today's number is used at the end of this test.
        record(run, lastMonth, HabitStatusType.DONE);
        MainActivity activity = startApp();
        // Five taps on today's status icon are expected to cycle DONE, SKIP, cleared, DONE, SKIP.
        // Null stands for no record.
        HabitStatusType[] expected = {HabitStatusType.DONE, HabitStatusType.SKIP, null, HabitStatusType.DONE, HabitStatusType.SKIP};
        int shown = 0;
        for (int i = 0; i < expected.length; i++) {
            // The card is looked up again after every tap, because each tap rebinds it.
            cards(activity).getChildAt(0).findViewById(R.id.imageview_home_habitstatus).performClick();
            idleFor(500);
            // When no record exists, the repository is expected to return one with a null id. That
            // case is compared as code 0.
            RecordViewModel record = recordRepository.getRecordByHabitAndDate(run.getId(), today).blockingGet();
            assertEquals(expected[i] == null ? 0 : expected[i].code, record.getId() == null ? 0 : record.getHabitStatusType());
            // Only the first SKIP, at index 1, shows the info dialog. Its positive button is
            // clicked, and the dialog count is noted after it closes.
            if (i == 1) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                shown = ShadowDialog.getShownDialogs().size();
            }
        }
        // Confirming the dialog turns off the preference that shows it.
        assertFalse(preferencesHelper.getPrefShowSkipFeatureDialogInfo());
        // The second SKIP, at index 4, must not add a dialog, so the count is unchanged.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // the icon tells of today alone: last month's day of today's number leaves it plain there
        activity.findViewById(R.id.previous).performClick();
        // Waits for the previous-month page to settle before it is laid out.
        idleFor(500);
        ImageView lastMonthIcon = cards(activity, -1).getChildAt(0).findViewById(R.id.imageview_home_habitstatus);
        // getCreatedFromResId reports which drawable resource was set on last month's card icon.
        assertEquals(R.drawable.ic_check_badge_alternate_24dp, shadowOf(lastMonthIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingACardOpensItsDetails() {
        habit("Run", 0);
        MainActivity activity = startApp();
        // Takes whatever was started during start-up, so the next intent read belongs to the card
        // tap.
        nextStarted();
        cards(activity).getChildAt(0).findViewById(R.id.card).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void draggedOrderIsSavedAndKeptAfterARestart() {
        // Sort indexes 0, 1 and 2 are listed highest first, which gives Sleep, Read, Run.
        habit("Run", 0);
        habit("Read", 1);
        habit("Sleep", 2);
        MainActivity activity = startApp();
        assertEquals(Arrays.asList("Sleep", "Read", "Run"), titles(activity));

        ((MainAdapter) cards(activity).getAdapter()).onItemMove(0, 2);
        // Moving position 0 to 2 turns Sleep, Read, Run into Read, Run, Sleep. Idling lets the new
        // order reach the store.
        idle();
        assertEquals(Arrays.asList("Read", "Run", "Sleep"), titles(activity));

        List<String> stored = new ArrayList<>();
        for (HabitViewModel habit : habitRepository.findAllUnarchive().blockingGet()) stored.add(habit.getTitle());
        // The repository returns the unarchived habits in the dragged order.
        assertEquals(Arrays.asList("Read", "Run", "Sleep"), stored);
        // A new start reads the same order back.
        assertEquals(Arrays.asList("Read", "Run", "Sleep"), titles(startApp()));
    }

    @Test
    public void popupOptionsChangeTheCardsAndAreKept() {
        habit("Run", 0);
        MainActivity activity = startApp();
        Calendar today = Calendar.getInstance();
        ViewGroup dots = cards(activity).getChildAt(0).findViewById(R.id.dots_layout);
        TextView firstDot = dots.getChildAt(0).findViewById(R.id.dot);
        // With dates hidden, the dot's text colour is 0, so no day number shows.
        assertEquals(0, firstDot.getCurrentTextColor());

        popupChoose(activity, R.id.menu_show_dates);
        assertTrue(preferencesHelper.getPrefShowDatesOnHomeCard());
        dots = cards(activity).getChildAt(0).findViewById(R.id.dots_layout);
        // After show dates is chosen, the text colour becomes non-zero.
        assertTrue(((TextView) dots.getChildAt(0).findViewById(R.id.dot)).getCurrentTextColor() != 0);

        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The test counts the days from loadMonthDays beyond the month length as cells placed
        // before day 1. For example, 33 entries for a 30-day month give 3 leading cells.
        int leading = com.welvetia.idothabit.utils.DateTimeUtil.loadMonthDays(first).size() - today.getActualMaximum(Calendar.DAY_OF_MONTH);
        popupChoose(activity, R.id.menu_calendar_view);
        assertEquals(HomeCardDotViewType.CALENDAR, preferencesHelper.getHomeCardDotViewType());
        dots = cards(activity).getChildAt(0).findViewById(R.id.dots_layout);
        // The calendar view shows the month's days plus those leading cells.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH) + leading, dots.getChildCount());

        popupChoose(activity, R.id.menu_adjust_dot_size);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativelayout_home_adjustdotsizelayout).getVisibility());
        int size = preferencesHelper.getPrefHomeDotSize();
        ((ViewGroup) activity.findViewById(R.id.numberbutton_home_config)).getChildAt(2).performClick();
        idle();
        // Clicking the third child of the number button is expected to raise the stored dot size
        // by one.
        assertEquals(size + 1, preferencesHelper.getPrefHomeDotSize());
        dots = cards(activity).getChildAt(0).findViewById(R.id.dots_layout);
        // The stored size is in dp and is converted at screen density. Size 11 at density 2 gives
        // 24 px, and a 1 px difference is allowed.
        int px = Math.round((size + 1) * activity.getResources().getDisplayMetrics().density);
        assertEquals(px, dots.getChildAt(0).findViewById(R.id.dot).getLayoutParams().width, 1);

        preferencesHelper.setPrefCurrentDayDotCurveType(app, DotCurveType.CIRCLE);
        // Posting the event makes the home screen redraw the dots with the CIRCLE shape, which the
        // test expects as a 16 dp corner radius.
        EventBus.getDefault().post(new CurrentDayDotShapeEvent());
        dots = cards(activity).getChildAt(0).findViewById(R.id.dots_layout);
        // Today's dot is found after the leading cells.
        View todayDot = dots.getChildAt(leading + today.get(Calendar.DAY_OF_MONTH) - 1).findViewById(R.id.dot);
        assertEquals(16 * activity.getResources().getDisplayMetrics().density, ((GradientDrawable) todayDot.getBackground()).getCornerRadius(), 1);

        // kept: a restarted home reads the same options
        MainActivity again = startApp();
        // A restarted home screen keeps the calendar view, and the dot at index leading, day 1,
        // still shows its date.
        dots = cards(again).getChildAt(0).findViewById(R.id.dots_layout);
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH) + leading, dots.getChildCount());
        assertTrue(((TextView) dots.getChildAt(leading).findViewById(R.id.dot)).getCurrentTextColor() != 0);
    }

    @Test
    public void filterSheetFiltersByTagAndKeepsTheChoice() {
        HabitViewModel run = habit("Run", 0);
        habit("Read", 1);
        // The tag links only Run, so filtering by it should leave one card.
        TagViewModel sport = tagRepository.createUpdate(TagViewModel.builder().id("sport").name("Sport")
                .habitViewModels(new ArrayList<>(Collections.singletonList(run))).sortIndex(0).build()).blockingGet();
        MainActivity activity = startApp();
        assertEquals(2, cards(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.fab_filter).performClick();
        idle();
        // The sheet is found by its fragment tag, and each chip in it is tagged with its tag id.
        FilterTagSheetFragment sheet = (FilterTagSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("FilterTagSheetFragment");
        Chip chip = ((ChipGroup) sheet.getView().findViewById(R.id.chipgroup_filter_tags)).findViewWithTag(sport.getId());
        chip.performClick();
        idle();
        // The chosen tag id is stored as the filter, and only Run shows, both now and after a
        // restart.
        assertEquals(Collections.singletonList("sport"), preferencesHelper.getPrefFilteredTagIds());
        assertEquals(Collections.singletonList("Run"), titles(activity));
        assertEquals(Collections.singletonList("Run"), titles(startApp()));

        // the chosen tag's close icon clears the filter
        ChipGroup selected = sheet.getView().findViewById(R.id.chipgroup_filter_selected);
        ((Chip) selected.getChildAt(0)).performCloseIconClick();
        // Clicking the chosen chip's close icon removes it and clears the stored filter, so both
        // cards come back.
        idle();
        assertEquals(0, selected.getChildCount());
        assertTrue(preferencesHelper.getPrefFilteredTagIds().isEmpty());
        assertEquals(2, titles(activity).size());

        // The manage-tags button opens TagActivity.
        sheet.getView().findViewById(R.id.materialbutton_filter_managetags).performClick();
        assertEquals(com.welvetia.idothabit.ui.tag.TagActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceShowsAToast() {
        MainActivity activity = startApp();
        // The first back press shows the toast and keeps the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.str_press_again_to_exit), ShadowToast.getTextOfLatestToast());
        // After 2100 ms the two-second window has passed, so the next press only starts a new
        // window. A third press inside that window finishes the activity.
        idleFor(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuEntriesOpenTheirScreensMoreAppsAndTheReviewPrompt() {
        // The counter set before start is still 59 after the start.
        preferencesHelper.setPrefAppReviewCounter(59);
        MainActivity activity = startApp();
        assertEquals(59, preferencesHelper.getPrefAppReviewCounter());
        // Takes any intent started during start-up, so each menu check below reads only its own
        // intent.
        nextStarted();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_stat));
        assertEquals(GeneralStatActivity.class.getName(), nextStarted().getComponent().getClassName());
        popupChoose(activity, R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        popupChoose(activity, R.id.menu_archives);
        assertEquals(ArchiveActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The more-apps entry starts an ACTION_VIEW intent whose data holds a developer id query.
        popupChoose(activity, R.id.menu_more_app);
        Intent moreApps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().contains("developer?id="));
    }
}
