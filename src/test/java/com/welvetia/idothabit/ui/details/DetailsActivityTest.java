/*
 * Setup stores habit "read" created four days ago, a favourite DONE record two days ago, a SKIP
 * record yesterday and a note yesterday. It registers the test object on the default EventBus and
 * opens DetailsActivity with the habit and the current time. The subscribers count ReloadHomeEvent
 * posts and collect the throwables of SubscriberExceptionEvent, so tests can check that the home
 * is told of changes and that reloads do not throw. The tests drive the timeline, calendar,
 * favourites and dots fragments by clicks, popups and dialogs, then read the repositories and the
 * views. PDF export runs with ShadowPdfDocument, which keeps the page canvases for colour checks.
 */
package com.welvetia.idothabit.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welvetia.idothabit.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.event.ReloadDetailFragmentEvent;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.ui.details.fragments.TimelineFragment;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welvetia.idothabit.ui.details.fragments.CalendarFragment;
import com.welvetia.idothabit.ui.details.fragments.DotsFragment;
import com.welvetia.idothabit.ui.details.fragments.FavoritesFragment;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * The details screen of one habit, started as Navigator starts it in the app from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest extends RealmTestBase {
    private HabitViewModel habit;
    private DetailsActivity activity;
    /**
     * Starts at zero per test, since JUnit makes a new instance for each; counts the
     * ReloadHomeEvent posts seen while registered.
     */
    private int homeReloads;
    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber throws, so a failure in any of
     * the screen's handlers ends up here.
     */
    private final List<Throwable> subscriberFailures = new ArrayList<>();

    @Before
    public void setUp() {
        // Created four days ago, so the timeline covers five days: 4, 3, 2, 1 and 0 days ago.
        Calendar created = daysAgo(4);
        habit = habitRepository.createUpdateHabit(HabitViewModel.builder()
                .id("read").title("Read").description("Ten pages").dotColor("#4CAF50").iconName("ic_icon_trends_hot_flame")
                .dayOfMonth(created.get(Calendar.DAY_OF_MONTH)).month(created.get(Calendar.MONTH)).year(created.get(Calendar.YEAR))
                .created(created.getTime()).build()).blockingGet();
        record(daysAgo(2), HabitStatusType.DONE, true);
        record(daysAgo(1), HabitStatusType.SKIP, false);
        Calendar noteTime = daysAgo(1);
        noteTime.add(Calendar.HOUR_OF_DAY, 1); // a day's note lies at another hour than its record
        note(habit, noteTime, "Too tired");
        // The default EventBus is shared across tests, so this registration is undone in tearDown.
        // It happens before the activity opens, so each reload the activity posts is counted.
        EventBus.getDefault().register(this);
        activity = (DetailsActivity) AppStart.open(DetailsActivity.getIntent(app, new DetailsActivity.Params(habit, System.currentTimeMillis())));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReloadHome(ReloadHomeEvent event) {
        homeReloads++;
    }

    @Subscribe
    public void onSubscriberFailure(SubscriberExceptionEvent event) {
        subscriberFailures.add(event.throwable);
    }

    /** Noon sharp of the day, so that two items of one day never share a time by chance. */
    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Negative days move forward, e.g. daysAgo(-3) is three days ahead, which the export test
        // uses as a start after the end.
        calendar.add(Calendar.DATE, -days);
        return calendar;
    }

    private void record(Calendar date, HabitStatusType status, boolean favorite) {
        // Each record gets a random id; its day, month and year come from the same calendar as its
        // creation time.
        recordRepository.createOrUpdateRecord(RecordViewModel.builder()
                .id(UUID.randomUUID().toString()).habit(habit).created(date.getTime())
                .dayOfMonth(date.get(Calendar.DAY_OF_MONTH)).month(date.get(Calendar.MONTH)).year(date.get(Calendar.YEAR))
                .habitStatusType(status.code).favorites(favorite).build()).blockingGet();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private RecyclerView list(Fragment fragment) {
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView bind its rows, so
        // findViewByPosition returns views.
        RecyclerView recyclerView = (RecyclerView) fragment.requireView();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    private RecordViewModel recordOf(Calendar date) {
        // A day without a record comes back as a model with a null id.
        return recordRepository.getRecordByHabitAndDate(habit.getId(), date).blockingGet();
    }

    @Test
    public void showsTheFourTabsWithTheHabitTitleAndOpensEditAndStats() {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // There are four tabs, in the order timeline, calendar, favourites, dots; the action bar
        // carries the habit's title and description.
        assertEquals(4, tabs.getTabCount());
        assertEquals(activity.getString(R.string.str_timeline), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.str_calendar), tabs.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.str_favorites), tabs.getTabAt(2).getText());
        assertEquals(activity.getString(R.string.str_dots), tabs.getTabAt(3).getText());
        assertEquals("Read", activity.getSupportActionBar().getTitle());
        assertEquals("Ten pages", activity.getSupportActionBar().getSubtitle());

        activity.findViewById(R.id.fancybutton_details_edit).performClick();
        // The edit and stat buttons are checked through the shadow's queue of started activities.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(HabitModificationActivity.class.getName(), edit.getComponent().getClassName());
        activity.findViewById(R.id.fancybutton_details_stat).performClick();
        Intent stat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecificStatActivity.class.getName(), stat.getComponent().getClassName());
    }

    @Test
    public void timelineListsEveryDayFromTheStartNewestFirstWithRecordAndNotes() {
        RecyclerView list = list(fragment(TimelineFragment.class));
        // Five days run from creation to today; newest first puts yesterday at position 1, whose
        // note shows with a "- " prefix.
        assertEquals(5, list.getAdapter().getItemCount());
        View yesterday = list.getLayoutManager().findViewByPosition(1);
        assertEquals("- Too tired", ((TextView) yesterday.findViewById(R.id.timeline_note)).getText().toString());
    }
    private View row(Fragment fragment, int position) {
        return list(fragment).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Invokes the latest popup's click listener directly, then runs the looper so that the change
     * and its reloads are done.
     */
    private void clickPopupItem(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private AlertDialog latestDialog() {
        idle(); // the show listener that sets the buttons runs from the main looper
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Writes the text into the note dialog's edit field and saves with the positive button.
     */
    private void saveNoteInLatestDialog(String text) {
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_note)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Sets the date picker that `field` opens to `day` and confirms it. */
    private static void pickDate(View field, Calendar day) {
        field.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(); // the picker's button reaches its listener through the main looper
    }

    private List<String> notes() {
        List<String> notes = new ArrayList<>();
        for (NoteViewModel note : noteRepository.getNotesByHabit(habit.getId()).blockingGet()) {
            notes.add(note.getNote());
        }
        return notes;
    }

    @Test
    public void statusIconCyclesDoneSkipNoneAndTheHomeFollows() {
        TimelineFragment timeline = fragment(TimelineFragment.class);
        // Today has no record; the status icon moves it from none to DONE, then to SKIP, then
        // deletes it, and each of the three taps posts one ReloadHomeEvent.
        Calendar today = daysAgo(0);
        row(timeline, 0).findViewById(R.id.imageview_item_doneorundone).performClick();
        idle();
        assertEquals(HabitStatusType.DONE.code, recordOf(today).getHabitStatusType());
        assertEquals(1, homeReloads);
        row(timeline, 0).findViewById(R.id.imageview_item_doneorundone).performClick();
        idle();
        assertEquals(HabitStatusType.SKIP.code, recordOf(today).getHabitStatusType());
        row(timeline, 0).findViewById(R.id.imageview_item_doneorundone).performClick();
        idle();
        assertNull(recordOf(today).getId());
        assertEquals(3, homeReloads);
    }

    @Test
    public void popupMarksDoneSkipClearsAndTogglesTheFavourite() {
        TimelineFragment timeline = fragment(TimelineFragment.class);
        row(timeline, 3).findViewById(R.id.more).performClick();
        // Row 3 is three days ago, which has no record, so the favourite item is disabled.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_timeline_favorite).isEnabled());
        clickPopupItem(R.id.menu_timeline_skip);
        assertEquals(HabitStatusType.SKIP.code, recordOf(daysAgo(3)).getHabitStatusType());

        row(timeline, 3).findViewById(R.id.more).performClick();
        clickPopupItem(R.id.menu_timeline_done);
        assertEquals(HabitStatusType.DONE.code, recordOf(daysAgo(3)).getHabitStatusType());

        // Row 2 is the favourite DONE day, so its favourite item starts checked and a click
        // unchecks it.
        row(timeline, 2).findViewById(R.id.more).performClick();
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_timeline_favorite).isChecked());
        clickPopupItem(R.id.menu_timeline_favorite);
        assertFalse(recordOf(daysAgo(2)).isFavorites());

        row(timeline, 2).findViewById(R.id.more).performClick();
        clickPopupItem(R.id.menu_timeline_clear);
        assertNull(recordOf(daysAgo(2)).getId());
        // Skip, done, favourite and clear each post one reload, four in all.
        assertEquals(4, homeReloads);
    }

    @Test
    public void timelineCardAddsEditsAndDeletesTheNotesOfItsDay() {
        TimelineFragment timeline = fragment(TimelineFragment.class);
        // Today's row has no note yet, so saving adds one.
        row(timeline, 0).findViewById(R.id.linearlayout_timeline_notesarea).performClick();
        saveNoteInLatestDialog("Started a new book");
        assertTrue(notes().contains("Started a new book"));
        assertEquals("- Started a new book",
                ((TextView) row(timeline, 0).findViewById(R.id.timeline_note)).getText().toString());

        // Yesterday already has "Too tired", so saving replaces it instead of adding a second
        // note.
        row(timeline, 1).findViewById(R.id.linearlayout_timeline_notesarea).performClick();
        saveNoteInLatestDialog("Too tired, slept early");
        assertTrue(notes().contains("Too tired, slept early"));
        assertFalse(notes().contains("Too tired"));

        row(timeline, 1).findViewById(R.id.linearlayout_timeline_notesarea).performClick();
        // The neutral button deletes the note.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(notes().contains("Too tired, slept early"));
    }

    /**
     * Counts the day offsets whose month index equals that of the shown month; the year is not
     * compared. If today is the 1st, the days 2 and 1 ago fall in the previous month, so
     * inMonth(month, 2, 1, 1, 0) is 1.
     */
    private static int inMonth(Calendar month, int... daysAgo) {
        int count = 0;
        for (int days : daysAgo) {
            count += daysAgo(days).get(Calendar.MONTH) == month.get(Calendar.MONTH) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void calendarMarksRecordAndNoteDaysAndItsNotesFollowTheMonthSwitch() {
        note(habit, daysAgo(0), "Today");
        // Seventy days ago lies in another month, so this note never adds a calendar mark, but it
        // still shows once the filter is off.
        note(habit, daysAgo(70), "Long ago");
        // Makes the open fragments load again and see the two new notes.
        EventBus.getDefault().post(new ReloadDetailFragmentEvent(null));
        idle();
        CalendarFragment calendar = fragment(CalendarFragment.class);
        CalendarView calendarView = calendar.requireView().findViewById(R.id.calendar_view);
        CalendarProperties properties = ReflectionHelpers.getField(calendarView, "calendarProperties");
        Calendar month = calendarView.getCurrentPageDate();
        // one mark per record and per note of the month: records 2 and 1 days ago, notes 1 and 0
        assertEquals(inMonth(month, 2, 1, 1, 0), properties.getEventDays().size());

        LinearLayout noteList = calendar.requireView().findViewById(R.id.linearlayout_calendar_notelist);
        SwitchMaterial filter = calendar.requireView().findViewById(R.id.switchmaterial_calendar_filternotes);
        filter.setChecked(false);
        idle();
        // Unfiltered, all three notes show: yesterday's, today's and the one from seventy days
        // ago. The switch is also saved as a preference.
        assertEquals(3, noteList.getChildCount());
        assertFalse(new PreferencesHelper(app).getPrefFilterNotesWithCalendar());
        // a date picked in a note's dialog that is then cancelled is not kept by its row
        noteList.getChildAt(0).performClick();
        AlertDialog update = latestDialog();
        // The date shown before the picker is used, is compared after the dialog is reopened.
        String noteDate = ((TextView) update.findViewById(R.id.textview_dialog_date)).getText().toString();
        pickDate(update.findViewById(R.id.imageview_dialog_editdate), daysAgo(30));
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        noteList.getChildAt(0).performClick();
        assertEquals(noteDate, ((TextView) latestDialog().findViewById(R.id.textview_dialog_date)).getText().toString());
        filter.setChecked(true);
        idle();
        assertTrue(new PreferencesHelper(app).getPrefFilterNotesWithCalendar());
        // Filtered, only the notes of the shown month remain: yesterday's and today's, when both
        // lie in it.
        assertEquals(inMonth(month, 1, 0), noteList.getChildCount());
    }

    @Test
    public void calendarAndFavouritesAddAndDeleteNotes() {
        CalendarFragment calendar = fragment(CalendarFragment.class);
        SwitchMaterial filter = calendar.requireView().findViewById(R.id.switchmaterial_calendar_filternotes);
        // Unfiltered, so the new note shows whatever month the calendar is on.
        filter.setChecked(false);
        idle();
        calendar.requireView().findViewById(R.id.materialbutton_calendar_newnotes).performClick();
        saveNoteInLatestDialog("From the calendar");
        assertTrue(notes().contains("From the calendar"));
        LinearLayout noteList = calendar.requireView().findViewById(R.id.linearlayout_calendar_notelist);
        // The two rows are the new note and yesterday's note.
        assertEquals(2, noteList.getChildCount());
        noteList.getChildAt(0).findViewById(R.id.imageview_calendar_deletenote).performClick();
        // Delete asks first; the positive button removes the note in row 0, leaving one.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, notes().size());

        FavoritesFragment favorites = fragment(FavoritesFragment.class);
        // Row 0 is the only favourite day, two days ago.
        row(favorites, 0).findViewById(R.id.linearlayout_favorite_notesarea).performClick();
        saveNoteInLatestDialog("A favourite day");
        assertTrue(notes().contains("A favourite day"));
        assertEquals("- A favourite day",
                ((TextView) row(favorites, 0).findViewById(R.id.timeline_note)).getText().toString());
    }

    @Test
    public void favouritesListTheStarredDaysAndTheStarTakesOneOff() {
        FavoritesFragment favorites = fragment(FavoritesFragment.class);
        assertEquals(1, list(favorites).getAdapter().getItemCount());
        // The star takes the day out of favourites: the record stays but loses its flag, the list
        // empties, and one reload is posted.
        row(favorites, 0).findViewById(R.id.favorites).performClick();
        idle();
        assertFalse(recordOf(daysAgo(2)).isFavorites());
        assertEquals(0, list(favorites).getAdapter().getItemCount());
        assertEquals(1, homeReloads);
    }

    @Test
    public void dotsShowAYearByMonthColouredByRecordAndKeepTheDayNumbersChoice() {
        DotsFragment dots = fragment(DotsFragment.class);
        View view = dots.requireView();
        LinearLayout dotBox = view.findViewById(R.id.dot_box);
        assertEquals(12, dotBox.getChildCount());
        Calendar done = daysAgo(2);
        // Dot cells have ids made by joining the day of month and the month index, e.g. day 15 of
        // March (index 2) gives "15" + "2" = 152. A done day uses the habit colour #4CAF50.
        View cell = dotBox.findViewById(Integer.parseInt(done.get(Calendar.DAY_OF_MONTH) + "" + done.get(Calendar.MONTH)));
        assertEquals(Color.parseColor("#4CAF50"), ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor());
        // The month six away from the done day holds no record, so its first cell keeps the
        // default dot colour.
        ViewGroup unmarkedMonth = dotBox.getChildAt((done.get(Calendar.MONTH) + 6) % 12).findViewById(R.id.box_holder);
        assertEquals(app.getColor(R.color.colorDotDefault),
                ((GradientDrawable) unmarkedMonth.getChildAt(0).getBackground()).getColor().getDefaultColor());

        TextView year = view.findViewById(R.id.year);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        view.findViewById(R.id.previous).performClick();
        idle();
        // Previous once gives last year; next twice from there gives next year.
        assertEquals(String.valueOf(thisYear - 1), year.getText().toString());
        view.findViewById(R.id.next).performClick();
        view.findViewById(R.id.next).performClick();
        idle();
        assertEquals(String.valueOf(thisYear + 1), year.getText().toString());

        TabLayout showHide = view.findViewById(R.id.showHideTablayout);
        boolean shown = new PreferencesHelper(app).getPrefShowDateOnDots();
        // Selects the tab for the opposite of the saved choice, which flips the preference.
        showHide.getTabAt(shown ? 1 : 0).select();
        assertEquals(!shown, new PreferencesHelper(app).getPrefShowDateOnDots());
    }

    @Test
    public void calendarAndDotsLoadAgainWhenTheirViewsAreMadeAgain() {
        CalendarFragment calendar = fragment(CalendarFragment.class);
        DotsFragment dots = fragment(DotsFragment.class);
        // Destroying the views leaves the fragments attached but without views.
        AppStart.destroyView(calendar);
        AppStart.destroyView(dots);
        // a reload while the views are gone is taken without a failure
        EventBus.getDefault().post(new ReloadDetailFragmentEvent(null));
        idle();
        // No handler threw while the views were gone.
        assertEquals(List.of(), subscriberFailures);

        AppStart.createView(calendar);
        AppStart.createView(dots);
        CalendarView calendarView = calendar.requireView().findViewById(R.id.calendar_view);
        CalendarProperties properties = ReflectionHelpers.getField(calendarView, "calendarProperties");
        // The rebuilt views load again. The marks are the records two days and one day ago and
        // yesterday's note, each counted only when it falls in the shown month. The dots again
        // show twelve months.
        assertEquals(inMonth(calendarView.getCurrentPageDate(), 2, 1, 1), properties.getEventDays().size());
        assertEquals(12, ((LinearLayout) dots.requireView().findViewById(R.id.dot_box)).getChildCount());
    }

    /** Stands in for the native PDF writer, which Robolectric lacks: keeps each page's canvas. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * Static so the test can read the pages after the export; it outlives each test, so the
         * test clears it first.
         */
        public static final List<Canvas> pages = new ArrayList<>();
        @RealObject
        PdfDocument real;

        @Implementation
        protected long nativeCreateDocument() {
            return 1;
        }

        @Implementation
        protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
            // Each page gets the native wrapper of a fresh Canvas, so drawing on the page reaches
            // a Canvas that Robolectric records.
            return ReflectionHelpers.callInstanceMethod(new Canvas(), "getNativeCanvasWrapper");
        }

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
            // Runs the real startPage through the @Direct reflector, which bypasses this shadow
            // method and so does not recurse, then keeps the page's canvas.
            PdfDocument.Page page = reflector(PdfDocumentReflector.class, real).startPage(pageInfo);
            pages.add(page.getCanvas());
            return page;
        }

        @Implementation
        protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws Exception {
            // Writes only a PDF header line, enough for the test's "%PDF" check on the chosen
            // file.
            out.write("%PDF-1.4\n".getBytes());
        }

        @ForType(PdfDocument.class)
        interface PdfDocumentReflector {
            @Direct
            PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo);
        }
    }

    /**
     * Returns the paint colour of the first drawn text equal to text, and throws if there is none;
     * when the result is ignored, the call only checks that the text was drawn.
     */
    private int colorOfText(Canvas page, String text) {
        ShadowCanvas canvas = Shadow.extract(page);
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            if (text.equals(canvas.getDrawnTextEvent(i).text)) {
                return canvas.getDrawnTextEvent(i).paint.getColor();
            }
        }
        throw new AssertionError(text + " not drawn");
    }

    /** Exports from the form, its start moved to `start` unless null. */
    private Intent startExport(Calendar start) {
        // Opens the overflow popup, picks export to PDF and confirms the form; the document picker
        // intent started for result is returned.
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        clickPopupItem(R.id.menu_export_to_pdf);
        AlertDialog form = latestDialog();
        if (start != null) pickDate(form.findViewById(R.id.startDate), start);
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void exportWritesTheLastWeekToThePickedDocumentAndACancelledPickerIsAnError() throws Exception {
        ShadowPdfDocument.pages.clear();
        Intent picker = startExport(null);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // The suggested file name begins with the habit title and a dash.
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).startsWith("Read-"));
        File file = new File(app.getFilesDir(), "read.pdf");
        // Feeds the picker a result pointing at a file in the app's files directory.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(activity.getString(R.string.str_pdf_successfully_exported), ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
        // The export here fills one page: the last week, with its two records and one note.
        assertEquals(1, ShadowPdfDocument.pages.size());
        Canvas page = ShadowPdfDocument.pages.get(0);
        assertEquals(Color.parseColor("#4CAF50"), colorOfText(page, activity.getString(R.string.str_done)));
        // SKIP is drawn in the skip colour from preferences, and DONE in the habit colour.
        assertEquals(Color.parseColor(new PreferencesHelper(app).getPrefSkipHabitColor()),
                colorOfText(page, activity.getString(R.string.str_skip)));
        colorOfText(page, "- Too tired");

        // A cancelled picker leads to a dialog saying no file was chosen.
        shadowOf(activity).receiveResult(startExport(null), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(activity.getString(R.string.str_no_file_chosen),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());

        // a start after the end is no crash: the export still reaches the picker
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, startExport(daysAgo(-3)).getAction());
    }
}
