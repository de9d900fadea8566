/*
 * Starts the app under Robolectric with habits and reminders saved through the base class's
 * repositories, then follows the reminder flow end to end. It covers editing on ReminderActivity
 * opened from DetailsActivity's menu, the alarm this schedules, and firing that alarm's
 * PendingIntent so the receiver posts a notification and arms the next alarm. It also covers what
 * MainActivity does on start. An alarm is matched to its reminder when the PendingIntent's request
 * code equals the reminder's unique number, and fire idles the main looper so the receiver's work
 * is done before the checks. setUp allows exact alarms and notifications; single tests revoke them
 * to reach the permission prompt, the denial toast and the exact-alarm dialog.
 */
package com.welvetia.idothabit.ui.reminder;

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

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.notification.NotificationChannelUnit;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.ReminderUtil;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Reminders from the app's start: the reminder screen, the alarm reaching ReminderReceiver and its
 * notification, and what MainActivity does about reminders and their permissions on start.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends RealmTestBase {
    /**
     * Checkbox ids in Calendar order, Sunday first, so index i is day Calendar.SUNDAY + i: index 0
     * is 1, Sunday, and index 6 is 7, Saturday.
     */
    private static final int[] WEEKDAY_IDS = {R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat};

    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    /**
     * Shadows the same AlarmManager the app gets from the application context, so the alarms it
     * sets and cancels show up here.
     */
    private final ShadowAlarmManager alarms = shadowOf(alarmManager);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void setUp() {
        // Set before every test because the flag is static; the exact-alarm test turns it off
        // again before it starts the app.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Granted by default so starts don't ask for it; the start-up test denies it to reach the
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    // region helpers
    private HabitViewModel habit(String title, boolean archived) {
        // Saved through the repository and blocked on, so the habit is stored before any screen
        // reads it. The random id keeps habits with the same title apart.
        return habitRepository.createUpdateHabit(HabitViewModel.builder()
                .id(UUID.randomUUID().toString()).title(title).description("").dotColor("#66BB6A")
                .iconName("ic_icon_sport_running").archive(archived).created(Calendar.getInstance().getTime())
                .build()).blockingGet();
    }

    private ReminderViewModel reminder(HabitViewModel habit, int uniqueNumber, ReminderType type, int hour, int... weekdays) {
        ReminderViewModel reminder = ReminderViewModel.builder().id(UUID.randomUUID().toString())
                .uniqueNumber(uniqueNumber).habit(habit).type(type.name()).hourOfDay(hour).build();
        // Turns each Calendar day constant into its flag. Any value not matched, Saturday's
        // included, falls to the default branch and sets Saturday.
        for (int day : weekdays) {
            switch (day) {
                case Calendar.SUNDAY: reminder.setSunday(1); break;
                case Calendar.MONDAY: reminder.setMonday(1); break;
                case Calendar.TUESDAY: reminder.setTuesday(1); break;
                case Calendar.WEDNESDAY: reminder.setWednesday(1); break;
                case Calendar.THURSDAY: reminder.setThursday(1); break;
                case Calendar.FRIDAY: reminder.setFriday(1); break;
                default: reminder.setSaturday(1); break;
            }
        }
        // Blocks until the reminder is stored, so startApp and the screens find it.
        return reminderRepository.createUpdateReminder(reminder).blockingGet();
    }

    private ShadowAlarmManager.ScheduledAlarm alarmOf(int uniqueNumber) {
        // Returns the first scheduled alarm whose request code matches, or null when that alarm
        // was cancelled or never set.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == uniqueNumber) {
                return alarm;
            }
        }
        return null;
    }

    /** Opens the reminder screen the way the details screen does. */
    private ReminderActivity openReminder(DetailsActivity details) {
        // Taps the details screen's reminder menu item; follow returns the ReminderActivity that
        // the tap started.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reminder));
        return (ReminderActivity) follow(details);
    }

    private static List<Integer> checkedDays(Activity activity) {
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < WEEKDAY_IDS.length; i++) {
            if (((Checkable) activity.findViewById(WEEKDAY_IDS[i])).isChecked()) days.add(Calendar.SUNDAY + i);
        }
        return days;
    }

    private static void fire(PendingIntent operation) throws PendingIntent.CanceledException {
        // send delivers the alarm's intent the way the alarm manager would. idle then lets the
        // receiver and what it posts run.
        operation.send();
        idle();
    }

    /** Now, after waiting out the last seconds of an hour: the receiver checks the hour it runs in. */
    private static Calendar now() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        // In the last 10 seconds of an hour, sleeps until one second past the hour, so the hour
        // read here is still the current hour when the receiver runs. For example, at 9:59:55 it
        // sleeps 61 - 55 = 6 seconds, to 10:00:01.
        if (now.get(Calendar.MINUTE) == 59 && now.get(Calendar.SECOND) >= 50) {
            Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
            now = Calendar.getInstance();
        }
        return now;
    }

    private static Dialog shownDialogWithMessage(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches only showing dialogs that use the standard message view and whose text
            // equals the message exactly.
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.contentEquals(text.getText())) return dialog;
        }
        return null;
    }
    // endregion

    @Test
    public void manualTimeOnOneWeekdayIsSavedArmedNotifiedThenDisabled() throws Exception {
        HabitViewModel read = habit("Read", false);
        // Stored as auto at 10 on all seven days; the screen must open showing exactly that.
        reminder(read, 100, ReminderType.AUTO, 10, Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
                Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY);
        startApp();
        DetailsActivity details = (DetailsActivity) open(DetailsActivity.getIntent(app, new DetailsActivity.Params(read, System.currentTimeMillis())));
        ReminderActivity screen = openReminder(details);
        assertTrue(((RadioButton) screen.findViewById(R.id.auto_reminder)).isChecked());
        assertEquals(7, checkedDays(screen).size());

        Calendar now = now();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int today = now.get(Calendar.DAY_OF_WEEK);
        screen.findViewById(R.id.manual_reminder).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the current hour at minute 59. At 14:20 that alarm can fall today at 14:59, but at
        // 14:59:30 that moment has passed, so the check below also accepts the same time seven
        // days later.
        picker.updateTime(hour, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ticks only today's box, so today is the reminder's single day.
        for (int i = 0; i < WEEKDAY_IDS.length; i++) {
            ((Checkable) screen.findViewById(WEEKDAY_IDS[i])).setChecked(Calendar.SUNDAY + i == today);
        }
        screen.findViewById(R.id.save_reminder).performClick();
        idle();

        // Saving finishes the screen and stores the manual type with the picked hour and minute.
        assertTrue(screen.isFinishing());
        ReminderViewModel saved = reminderRepository.getReminderByHabitId(read.getId()).blockingGet();
        assertEquals(ReminderType.MANUAL.name(), saved.getType());
        assertEquals(hour, saved.getHourOfDay());
        assertEquals(59, saved.getMinutes());
        // The expected trigger is today at the picked time with seconds and milliseconds cleared.
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, hour);
        expected.set(Calendar.MINUTE, 59);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        Calendar nextWeek = (Calendar) expected.clone();
        nextWeek.add(Calendar.DAY_OF_YEAR, 7);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(100);
        assertTrue(alarm.getTriggerAtMs() == expected.getTimeInMillis() || alarm.getTriggerAtMs() == nextWeek.getTimeInMillis());

        // the alarm reaches ReminderReceiver: one notification plus the group summary, opening home
        fire(alarm.operation);
        // The notification id is the reminder's unique number, 100, and its title is the habit's
        // title.
        Notification posted = notifications.getNotification(100);
        assertEquals("Read", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationChannelUnit.ChannelId.CHANNEL_ID, posted.getChannelId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(NotificationChannelUnit.ChannelId.CHANNEL_ID));
        assertEquals(2, notifications.size());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Once fired, the next alarm is exactly a week on, since today is the only day.
        assertEquals(nextWeek.getTimeInMillis(), alarmOf(100).getTriggerAtMs());

        ReminderActivity reopened = openReminder(details);
        assertTrue(((RadioButton) reopened.findViewById(R.id.manual_reminder)).isChecked());
        // The shown time goes through the same formatter as the app, so it matches under any
        // locale's clock format.
        assertEquals(DateTimeUtil.formatHourMin(app, expected).toString(),
                ((TextView) reopened.findViewById(R.id.reminder_time)).getText().toString());
        assertEquals(List.of(today), checkedDays(reopened));

        reopened.findViewById(R.id.disable_reminder).performClick();
        reopened.findViewById(R.id.save_reminder).performClick();
        idle();
        // Saving as disabled cancels the alarm rather than leaving it armed.
        assertNull(alarmOf(100));
        ReminderActivity disabled = openReminder(details);
        assertTrue(((RadioButton) disabled.findViewById(R.id.disable_reminder)).isChecked());
        // The time row is hidden while the reminder is disabled.
        assertEquals(View.GONE, disabled.findViewById(R.id.reminder_time_layout).getVisibility());

        // auto puts the time back to 10:00
        disabled.findViewById(R.id.auto_reminder).performClick();
        disabled.findViewById(R.id.save_reminder).performClick();
        idle();
        // The hour is stored as 10 again, and the alarm falls at 10 on today's weekday, the one
        // day kept from the manual setting.
        assertEquals(10, reminderRepository.getReminderByHabitId(read.getId()).blockingGet().getHourOfDay());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarmOf(100).getTriggerAtMs());
        assertEquals(10, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(today, trigger.get(Calendar.DAY_OF_WEEK));
    }

    @Test
    public void aHabitWithoutAReminderGetsOneAndNoTypeChosenIsSavedDisabled() {
        HabitViewModel read = habit("Read", false);
        startApp();
        DetailsActivity details = (DetailsActivity) open(DetailsActivity.getIntent(app, new DetailsActivity.Params(read, System.currentTimeMillis())));
        List<Throwable> crashes = new ArrayList<>();
        // Installed before the screen opens, so errors that RxJava routes to its global handler
        // are collected; the list must still be empty after opening.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ReminderActivity screen = openReminder(details);
        assertEquals(List.of(), crashes);
        // Saving with no type chosen stores a reminder of type DISABLE and finishes the screen.
        screen.findViewById(R.id.save_reminder).performClick();
        idle();
        assertTrue(screen.isFinishing());
        ReminderViewModel saved = reminderRepository.getReminderByHabitId(read.getId()).blockingGet();
        assertEquals(ReminderType.DISABLE.name(), saved.getType());

        ReminderActivity reopened = openReminder(details);
        assertTrue(((RadioButton) reopened.findViewById(R.id.disable_reminder)).isChecked());
        // Switching to auto with Monday ticked updates that same reminder. There is still one in
        // the store, and an alarm is armed under the unique number the first save gave it.
        reopened.findViewById(R.id.auto_reminder).performClick();
        ((Checkable) reopened.findViewById(R.id.mon)).setChecked(true);
        reopened.findViewById(R.id.save_reminder).performClick();
        idle();
        List<ReminderViewModel> reminders = reminderRepository.findAll().blockingGet();
        assertEquals(1, reminders.size());
        assertEquals(ReminderType.AUTO.name(), reminders.get(0).getType());
        assertNotNull(alarmOf(saved.getUniqueNumber()));
    }

    @Test
    public void noNotificationOnAnotherWeekdayAnotherHourOrWhenDisabled() throws Exception {
        HabitViewModel read = habit("Read", false);
        Calendar now = now();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int today = now.get(Calendar.DAY_OF_WEEK);
        // Wraps Saturday to Sunday: Saturday, 7, gives 7 % 7 + 1 = 1, and Tuesday, 3, gives 4.
        int tomorrow = today % 7 + 1;

        // Each reminder has its own unique number so its alarm can be found. Each is fired
        // straight away through its intent instead of waiting for the alarm manager.
        ReminderViewModel otherDay = reminder(read, 1, ReminderType.AUTO, hour, tomorrow);
        fire(ReminderUtil.createReminderIntent(app, otherDay));
        // Wraps hour 23 to 0, so the reminder's hour always differs from the current one.
        ReminderViewModel otherHour = reminder(read, 2, ReminderType.MANUAL, (hour + 1) % 24, today);
        fire(ReminderUtil.createReminderIntent(app, otherHour));
        ReminderViewModel disabled = reminder(read, 3, ReminderType.DISABLE, hour, today);
        fire(ReminderUtil.createReminderIntent(app, disabled));

        // None of the three posts anything: the day is wrong, the hour is wrong, or the type is
        // disabled.
        assertEquals(0, notifications.size());
        // the chain goes on for the enabled ones, not for the disabled one
        Calendar next = Calendar.getInstance();
        // The auto reminder's next alarm falls on tomorrow, its only day.
        next.setTimeInMillis(alarmOf(1).getTriggerAtMs());
        assertEquals(tomorrow, next.get(Calendar.DAY_OF_WEEK));
        assertNotNull(alarmOf(2));
        assertNull(alarmOf(3));
    }

    @Test
    public void startReArmsRemindersCancelsThoseOfArchivedHabitsAndAsksForNotifications() {
        ReminderViewModel active = reminder(habit("Read", false), 1, ReminderType.AUTO, 10, Calendar.MONDAY);
        ReminderViewModel archived = reminder(habit("Old", true), 2, ReminderType.AUTO, 10, Calendar.MONDAY);
        // Arms an alarm by hand, one minute ahead, for the archived habit's reminder; the app's
        // start must cancel it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, ReminderUtil.createReminderIntent(app, archived));
        // Denied so that this start asks for the notification permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);

        MainActivity home = startApp();
        Calendar trigger = Calendar.getInstance();
        // Start armed the active reminder for Monday at 10, its only day and its hour.
        trigger.setTimeInMillis(alarmOf(active.getUniqueNumber()).getTriggerAtMs());
        assertEquals(Calendar.MONDAY, trigger.get(Calendar.DAY_OF_WEEK));
        assertEquals(10, trigger.get(Calendar.HOUR_OF_DAY));
        assertNull(alarmOf(archived.getUniqueNumber()));

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Answering the request with a denial shows the toast that points to the app settings.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.str_if_you_want_to_allow_send_notification_you_can_change_it_from_app_settings),
                ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission granted, a new start asks for nothing.
        assertNull(shadowOf(startApp()).getLastRequestedPermission());
    }

    @Test
    public void withoutExactAlarmsTheDialogLeadsToSettingsUntilItsBoxIsTicked() {
        // Turned off before the start, so the home screen shows the exact-alarm dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        String message = app.getString(R.string.app_need_set_alarm_permission_message);
        MainActivity home = startApp();
        AlertDialog dialog = (AlertDialog) shownDialogWithMessage(message);
        // The positive button opens the system screen for allowing exact alarms and closes the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        startApp();
        // The box was left unticked, so the next start shows the dialog again.
        AlertDialog second = (AlertDialog) shownDialogWithMessage(message);
        ((CheckBox) second.findViewById(R.id.checkBox)).setChecked(true);
        // With the box ticked, the neutral button closes the dialog and stores the flag as false.
        second.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(second.isShowing());
        assertFalse(new PreferencesHelper(app).getShowScheduleExactAlarmDialog());
        // Clears the list of shown dialogs, so the check after the next start sees only dialogs
        // from that start.
        ShadowDialog.reset();

        startApp();
        assertNull(shownDialogWithMessage(message));
    }
}
