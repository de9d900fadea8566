/*
 * Each test seeds habits through the overridden habit(), which adds a daily ten o'clock AUTO
 * reminder whose unique number is 100 plus the sort index. The test then starts the app and moves
 * through its screens by clicks. Dialogs are read through ShadowDialog after the main looper has
 * run, and alarms through the shadow of the system AlarmManager, matched to reminders by the
 * request code of their PendingIntent. Results are checked in the repositories, in those alarms,
 * in the reminder each alarm carries, and in the card titles of the home page for the current
 * month.
 */
package com.welvetia.idothabit.ui.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welvetia.idothabit.AppStart.follow;
import static com.welvetia.idothabit.AppStart.idle;
import static com.welvetia.idothabit.AppStart.open;
import static com.welvetia.idothabit.AppStart.startApp;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.main.adapter.MainAdapter;
import com.welvetia.idothabit.ui.main.fragment.MainFragment;
import com.welvetia.idothabit.ui.main.pager.HomePagerFragment;
import com.welvetia.idothabit.utils.ReminderUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Create, edit, delete, archive and unarchive a habit, each from the app's start (splash -> home)
 * through the screens the app opens, with the alarms of their reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitLifecycleTest extends RealmTestBase {
    /**
     * Shadow of the app's AlarmManager; its scheduled alarms are what alarmOf searches and what
     * the edit test clears.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void setUp() {
        // Makes canScheduleExactAlarms report true in every test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    // region helpers
    private static List<String> homeTitles(MainActivity activity) {
        // Runs queued work first so that a home reload triggered by a finished screen reaches the
        // adapter. It then picks, among the month pages of the pager, the one whose calendar has
        // the current month and year, and fails if none is attached.
        idle();
        HomePagerFragment pager = (HomePagerFragment) activity.getSupportFragmentManager().findFragmentByTag("HomePagerFragment");
        Calendar now = Calendar.getInstance();
        for (Fragment fragment : pager.getChildFragmentManager().getFragments()) {
            Calendar month = ((MainFragment) fragment).getMainCalendar();
            if (month.get(Calendar.MONTH) == now.get(Calendar.MONTH) && month.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                List<String> titles = new ArrayList<>();
                MainAdapter adapter = (MainAdapter) ((RecyclerView) fragment.getView()).getAdapter();
                for (HabitContainerViewModel card : adapter.getHabits()) {
                    titles.add(card.getHabitViewModel().getTitle());
                }
                return titles;
            }
        }
        throw new AssertionError("no page of this month");
    }

    /** A habit with a daily reminder. */
    @Override
    protected HabitViewModel habit(String title, int sortIndex) {
        HabitViewModel habit = super.habit(title, sortIndex);
        reminderRepository.createUpdateReminder(ReminderViewModel.builder().id(UUID.randomUUID().toString())
                .uniqueNumber(100 + sortIndex).habit(habit).type(ReminderType.AUTO.name()).hourOfDay(10)
                .sunday(1).monday(1).tuesday(1).wednesday(1).thursday(1).friday(1).saturday(1).build()).blockingGet();
        return habit;
    }

    /** Home -> the habit's card -> DetailsActivity. */
    private DetailsActivity openDetails(MainActivity home, String title) {
        // Measures and lays out the container at 1080 by 4000 so that the RecyclerViews lay out
        // their cards; without a layout they hold no children to search.
        home.findViewById(R.id.fragment_container).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.findViewById(R.id.fragment_container).layout(0, 0, 1080, 4000);
        HomePagerFragment pager = (HomePagerFragment) home.getSupportFragmentManager().findFragmentByTag("HomePagerFragment");
        for (Fragment fragment : pager.getChildFragmentManager().getFragments()) {
            RecyclerView cards = (RecyclerView) fragment.getView();
            // isShown skips the month pages that are not on screen, so only visible cards are
            // compared by title.
            for (int i = 0; cards.isShown() && i < cards.getChildCount(); i++) {
                View card = cards.getChildAt(i);
                if (title.equals(((android.widget.TextView) card.findViewById(R.id.habitNameTextView)).getText().toString())) {
                    card.findViewById(R.id.card).performClick();
                    idle();
                    return (DetailsActivity) follow(home);
                }
            }
        }
        throw new AssertionError("no card " + title);
    }

    private static AlertDialog latestDialog() {
        // Runs the main looper first so that a dialog shown from queued work is the latest one.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the view tagged `tag` in the latest dialog and presses its `button`. */
    private static void choose(String tag, int button) {
        AlertDialog dialog = latestDialog();
        // Icon and colour choices are found by their view tag, e.g. "#42A5F5". If no view carries
        // the tag, findViewWithTag returns null and the click throws.
        dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Returns the scheduled alarm whose PendingIntent request code equals the reminder's unique
     * number, or null when none is set, which is how cancellation is checked.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmOf(int uniqueNumber) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == uniqueNumber) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Unpacks the ReminderViewModel parcelled into a bundle inside the alarm's saved intent, to
     * see the habit data the alarm will carry.
     */
    private static ReminderViewModel carried(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getBundleExtra(ReminderUtil.EXTRA_BUNDLE_REMINDER_MODEL)
                .getParcelable(ReminderUtil.EXTRA_REMINDER_MODEL);
    }
    // endregion

    @Test
    public void createdHabitGoesLastInSortOrderWithItsIconColourAndADailyTenOClockReminder() {
        // Read takes sort index 4, so the created habit must get 5, one past the highest.
        habit("Read", 4);
        MainActivity home = startApp();
        home.findViewById(R.id.fab_create).performClick();
        HabitCreationActivity creation = (HabitCreationActivity) follow(home);

        // A first tap with an empty title must show the str_add_title error, keep the screen open
        // and store nothing new.
        creation.findViewById(R.id.create_habit_btn).performClick();
        idle();
        assertEquals(creation.getString(R.string.str_add_title), ((EditText) creation.findViewById(R.id.title)).getError());
        assertFalse(creation.isFinishing());
        assertEquals(1, habitRepository.findAllUnarchive().blockingGet().size());

        // The second preset fills the title; the description set next has surrounding spaces,
        // which the saved habit drops.
        creation.findViewById(R.id.preset_two).performClick();
        assertEquals("Gym Session", ((EditText) creation.findViewById(R.id.title)).getText().toString());
        ((EditText) creation.findViewById(R.id.description)).setText("  Legs day  ");
        creation.findViewById(R.id.materialbutton_create_changeicon).performClick();
        choose("ic_icon_sport_running", DialogInterface.BUTTON_POSITIVE);
        creation.findViewById(R.id.materialbutton_create_changecolor).performClick();
        choose("#42A5F5", DialogInterface.BUTTON_POSITIVE);

        creation.findViewById(R.id.create_habit_btn).performClick();
        idle();
        assertTrue(creation.isFinishing());
        // get(0) is the new habit, since the test expects it first among the unarchived habits.
        HabitViewModel gym = habitRepository.findAllUnarchive().blockingGet().get(0);
        assertEquals("Gym Session", gym.getTitle());
        assertEquals("Legs day", gym.getDescription());
        assertEquals("ic_icon_sport_running", gym.getIconName());
        assertEquals("#42A5F5", gym.getDotColor());
        assertEquals(5, gym.getSortIndex());

        ReminderViewModel reminder = reminderRepository.getReminderByHabitId(gym.getId()).blockingGet();
        assertEquals(ReminderType.AUTO.name(), reminder.getType());
        assertEquals(10, reminder.getHourOfDay());
        assertEquals(0, reminder.getMinutes());
        assertEquals(7, reminder.getSunday() + reminder.getMonday() + reminder.getTuesday() + reminder.getWednesday()
                + reminder.getThursday() + reminder.getFriday() + reminder.getSaturday());
        // The alarm found by the reminder's unique number must fire at hour 10 local time.
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarmOf(reminder.getUniqueNumber()).getTriggerAtMs());
        assertEquals(10, trigger.get(Calendar.HOUR_OF_DAY));

        // The home page shows Gym Session, at sort index 5, above Read at 4.
        assertEquals(List.of("Gym Session", "Read"), homeTitles(home));
    }

    @Test
    public void customColourAndCancelledIconKeepTheirChoice() {
        MainActivity home = startApp();
        home.findViewById(R.id.fab_create).performClick();
        HabitCreationActivity creation = (HabitCreationActivity) follow(home);

        creation.findViewById(R.id.materialbutton_create_changeicon).performClick();
        // Pressing OK with no icon tapped, and then cancelling a tapped heart with the negative
        // button, must both leave the icon at ic_icon_trends_hot_flame.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // OK with no icon tapped
        creation.findViewById(R.id.materialbutton_create_changeicon).performClick();
        choose("ic_icon_health_heart", DialogInterface.BUTTON_NEGATIVE);
        creation.findViewById(R.id.materialbutton_create_changecolor).performClick();
        // The neutral button leads to a second dialog holding a colour picker, which is found by
        // walking its view tree.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AlertDialog custom = latestDialog();
        assertTrue(custom.isShowing());
        com.skydoves.colorpickerview.ColorPickerView picker = findPicker(custom.getWindow().getDecorView());
        // The picked ARGB value 0xFF3366CC is stored as the eight-digit "#FF3366CC"; the
        // comparison ignores letter case.
        picker.setInitialColor(0xFF3366CC);
        idle();
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) creation.findViewById(R.id.title)).setText("Swim");
        creation.findViewById(R.id.create_habit_btn).performClick();
        idle();

        HabitViewModel swim = habitRepository.findAllUnarchive().blockingGet().get(0);
        assertEquals("ic_icon_trends_hot_flame", swim.getIconName());
        assertEquals("#FF3366CC", swim.getDotColor().toUpperCase());
    }

    /**
     * Depth-first search of the view tree; returns the first ColorPickerView met, or null when
     * there is none.
     */
    private static com.skydoves.colorpickerview.ColorPickerView findPicker(View view) {
        if (view instanceof com.skydoves.colorpickerview.ColorPickerView) {
            return (com.skydoves.colorpickerview.ColorPickerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                com.skydoves.colorpickerview.ColorPickerView found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editChangesHomeAndDetailsAndReArmsTheReminderWithTheNewTitle() {
        habit("Read", 0);
        MainActivity home = startApp();
        DetailsActivity details = openDetails(home, "Read");
        details.findViewById(R.id.fancybutton_details_edit).performClick();
        com.welvetia.idothabit.ui.modification.HabitModificationActivity edit =
                (com.welvetia.idothabit.ui.modification.HabitModificationActivity) follow(details);
        assertEquals("Read", ((EditText) edit.findViewById(R.id.title)).getText().toString());
        // Clears the alarms recorded so far, so the alarm 100 found at the end is one set again
        // after the edit.
        alarms.getScheduledAlarms().clear();

        ((EditText) edit.findViewById(R.id.title)).setText("");
        // With the title emptied, update must keep the screen open.
        edit.findViewById(R.id.materialbutton_update_habit).performClick();
        idle();
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.title)).setText("Read a book");
        ((EditText) edit.findViewById(R.id.description)).setText("20 pages");
        edit.findViewById(R.id.materialbutton_update_changeicon).performClick();
        choose("ic_icon_health_heart", DialogInterface.BUTTON_POSITIVE);
        edit.findViewById(R.id.materialbutton_update_changecolor).performClick();
        choose("#EF5350", DialogInterface.BUTTON_POSITIVE);
        edit.findViewById(R.id.materialbutton_update_habit).performClick();
        idle();

        assertTrue(edit.isFinishing());
        HabitViewModel stored = habitRepository.findAllUnarchive().blockingGet().get(0);
        assertEquals("20 pages", stored.getDescription());
        assertEquals("ic_icon_health_heart", stored.getIconName());
        assertEquals("#EF5350", stored.getDotColor());
        assertEquals(List.of("Read a book"), homeTitles(home));
        // The details screen stays open under the edit screen, and its action bar must show the
        // new title.
        assertEquals("Read a book", details.getSupportActionBar().getTitle());
        // The alarm set again carries the reminder with the new habit title.
        assertEquals("Read a book", carried(alarmOf(100)).getHabit().getTitle());
    }

    @Test
    public void deleteAsksThenCancelsTheAlarmAndRemovesTheHabitWithItsRecordsRemindersAndNotes() {
        HabitViewModel read = habit("Read", 0);
        habit("Run", 1);
        // A record for today and a note on January 1, 2024 give the delete something to remove
        // besides the habit and its reminder.
        recordRepository.createOrUpdateRecord(RecordViewModel.builder().id("rec").habit(read).created(new java.util.Date())
                .dayOfMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).month(Calendar.getInstance().get(Calendar.MONTH))
                .year(Calendar.getInstance().get(Calendar.YEAR)).habitStatusType(HabitStatusType.DONE.code).build()).blockingGet();
        noteRepository.createOrUpdate(NoteViewModel.builder().id("note").habitViewModel(read).note("good").created(new java.util.Date())
                .dayOfMonth(1).month(0).year(2024).build()).blockingGet();
        MainActivity home = startApp();
        // Both habits have alarms once the app has started.
        assertNotNull(alarmOf(100));
        DetailsActivity details = openDetails(home, "Read");

        // Calls the menu handler with a RoboMenuItem rather than going through a toolbar, and
        // clicks the popup item through its listener.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete));
        AlertDialog confirm = latestDialog();
        assertEquals(details.getString(R.string.str_are_you_sure_to_delete_habit), ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps both habits.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, habitRepository.findAllUnarchive().blockingGet().size());

        // The same popup's listener is invoked again to raise a second confirmation.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(details.isFinishing());
        // Only Read's alarm 100 is cancelled; Run's alarm 101 stays.
        assertNull(alarmOf(100));
        assertNotNull(alarmOf(101));
        // Absent entries come back as models with null ids.
        assertNull(habitRepository.getHabitById(read.getId()).blockingGet().getId());
        assertNull(reminderRepository.getReminderByHabitId(read.getId()).blockingGet().getId());
        assertNull(recordRepository.getRecordByHabitAndDate(read.getId(), Calendar.getInstance()).blockingGet().getId());
        assertEquals(0, noteRepository.getNotesByHabit(read.getId()).blockingGet().size());
        assertEquals(List.of("Run"), homeTitles(home));
    }

    @Test
    public void archiveCancelsTheAlarmAndHidesTheHabitUnarchiveReArmsAndShowsIt() {
        habit("Read", 0);
        MainActivity home = startApp();
        DetailsActivity details = openDetails(home, "Read");
        // Archive asks for confirmation; unarchive below presses no dialog button.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_archive));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(details.isFinishing());
        assertNull(alarmOf(100));
        assertEquals(List.of(), homeTitles(home));

        // The archive list gives the habit id, from which the stored archived habit is loaded and
        // passed to a DetailsActivity opened directly.
        HabitViewModel archived = habitRepository.getHabitById(habitRepository.getArchiveHabits().blockingGet().get(0).getHabitId()).blockingGet();
        DetailsActivity again = (DetailsActivity) open(DetailsActivity.getIntent(app, new DetailsActivity.Params(archived, System.currentTimeMillis())));
        again.onOptionsItemSelected(new RoboMenuItem(R.id.menu_unarchive));
        idle();

        assertTrue(again.isFinishing());
        // The alarm is set again, and the habit it carries is no longer archived.
        assertFalse(carried(alarmOf(100)).getHabit().isArchive());
        assertEquals(List.of("Read"), homeTitles(home));
    }
}
