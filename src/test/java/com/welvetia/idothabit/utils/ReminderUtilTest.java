/*
 * Checks how ReminderUtil's static scheduling methods turn a reminder into an alarm. The result is
 * read from Robolectric's ShadowAlarmManager: trigger time, alarm type, the allow-while-idle flag,
 * and the PendingIntent's saved intent and request code. Each test builds its reminder with the
 * reminder helper and sets the shared exact-alarm flag where it matters. It then makes one or two
 * scheduling calls and compares the result against times computed by millis.
 */
package com.welvetia.idothabit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class ReminderUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built per test instance once Robolectric has created the application; the shadow records the
     * alarms set on that AlarmManager.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void armsAnExactAlarmAtTheNextSelectedWeekdayCarryingTheReminder() {
        // Only the weekday of the day after tomorrow is selected, so the next selected weekday at
        // 7:30 falls exactly on that day.
        LocalDate day = LocalDate.now().plusDays(2);
        ReminderViewModel reminder = reminder(ReminderType.MANUAL, false, 7, 30, day.getDayOfWeek());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        ReminderUtil.setReminderConditionally(context, reminder);

        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(millis(day, 7, 30), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderUtil.ACTION_DOT_HABIT_REMINDER, intent.getAction());
        ReminderViewModel carried = intent.getBundleExtra(ReminderUtil.EXTRA_BUNDLE_REMINDER_MODEL)
                .getParcelable(ReminderUtil.EXTRA_REMINDER_MODEL);
        assertEquals(reminder, carried);
        // 42 is the uniqueNumber given to the builder in reminder(), and the PendingIntent is
        // expected to carry it as its request code.
        assertEquals(42, shadowOf(alarm.operation).getRequestCode());
    }

    @Test
    public void afterAnAlarmTheNextOneIsFromTomorrowAndInexactWithoutExactAlarmPermission() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Every weekday is selected at 23:59, so counting from today could still land today. The
        // expected time is tomorrow at 23:59, and with the exact-alarm permission off the alarm
        // must not be allowed while idle.
        ReminderUtil.setNextDayReminder(context, reminder(ReminderType.AUTO, false, 23, 59, DayOfWeek.values()));

        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(millis(LocalDate.now().plusDays(1), 23, 59), alarm.getTriggerAtMs());
        assertFalse(alarm.isAllowWhileIdle());
    }

    @Test
    public void archivingTheHabitCancelsItsAlarm() {
        ReminderUtil.setReminderConditionally(context, reminder(ReminderType.AUTO, false, 10, 0, DayOfWeek.values()));
        // The same reminder id and unique number, now with an archived habit, must leave no alarm
        // queued after both calls.
        ReminderUtil.setReminderConditionally(context, reminder(ReminderType.AUTO, true, 10, 0, DayOfWeek.values()));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    private static ReminderViewModel reminder(ReminderType type, boolean archived, int hour, int minutes, DayOfWeek... days) {
        ReminderViewModel reminder = ReminderViewModel.builder()
                .id("r1").uniqueNumber(42).type(type.name()).hourOfDay(hour).minutes(minutes)
                .habit(HabitViewModel.builder().id("h1").title("Walk").archive(archived).build())
                .build();
        // Only the listed weekdays get a flag of 1; the others keep whatever the builder left.
        for (DayOfWeek day : days) {
            switch (day) {
                case SUNDAY: reminder.setSunday(1); break;
                case MONDAY: reminder.setMonday(1); break;
                case TUESDAY: reminder.setTuesday(1); break;
                case WEDNESDAY: reminder.setWednesday(1); break;
                case THURSDAY: reminder.setThursday(1); break;
                case FRIDAY: reminder.setFriday(1); break;
                case SATURDAY: reminder.setSaturday(1); break;
            }
        }
        return reminder;
    }

    private static long millis(LocalDate day, int hour, int minutes) {
        // The expected trigger is that day at hour:minutes local wall time, in the JVM's default
        // zone, with seconds and milliseconds at zero.
        return day.atTime(hour, minutes).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
