package com.welvetia.idothabit.utils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.receiver.ReminderReceiver;

import java.util.Calendar;
import java.util.Objects;

/**
 * Arms, re-arms and cancels the alarm of a habit reminder. One alarm per reminder, keyed by its
 * uniqueNumber, which is also the id of the notification the receiver posts.
 */
public class ReminderUtil {
    public static final String ACTION_DOT_HABIT_REMINDER = "com.welvetia.idothabit.utils.ReminderUtil.ACTION_DOT_HABIT_REMINDER";
    public static final String EXTRA_BUNDLE_REMINDER_MODEL = "com.welvetia.idothabit.utils.ReminderUtil.EXTRA_BUNDLE_REMINDER_MODEL";
    public static final String EXTRA_REMINDER_MODEL = "com.welvetia.idothabit.utils.ReminderUtil.EXTRA_REMINDER_MODEL";

    /**
     * Arms the alarm for the reminder's next time from now on; a disabled reminder or an archived
     * habit gets its alarm cancelled instead.
     */
    public static void setReminderConditionally(Context context, ReminderViewModel reminderViewModel) {
        schedule(context, reminderViewModel, false);
    }

    /**
     * Called by the receiver when an alarm fires: arms the next time, from tomorrow on, so an alarm
     * that fires a little early is not repeated the same day.
     */
    public static void setNextDayReminder(Context context, ReminderViewModel reminderViewModel) {
        schedule(context, reminderViewModel, true);
    }

    public static PendingIntent createReminderIntent(Context context, ReminderViewModel reminderViewModel) {
        // The model goes inside a nested Bundle, which the system passes on without unparcelling.
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REMINDER_MODEL, reminderViewModel);
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.setAction(ACTION_DOT_HABIT_REMINDER);
        intent.putExtra(EXTRA_BUNDLE_REMINDER_MODEL, bundle);
        return PendingIntent.getBroadcast(context, reminderViewModel.getUniqueNumber(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels the alarm and removes the reminder's notification if it is showing.
     */
    public static void cancelReminder(Context context, int uniqueNumber, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        pendingIntent.cancel();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(uniqueNumber);
        }
    }

    private static void schedule(Context context, ReminderViewModel reminderViewModel, boolean fromTomorrow) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        PendingIntent pendingIntent = createReminderIntent(context, reminderViewModel);

        Calendar next = null;
        if (!Objects.equals(ReminderType.DISABLE.name(), reminderViewModel.getType())
                && !(reminderViewModel.getHabit() != null && reminderViewModel.getHabit().isArchive())) {
            next = getNextReminderTime(reminderViewModel, Calendar.getInstance(), fromTomorrow);
        }
        if (next == null) {
            // Disabled, archived or no weekday selected: nothing may fire any more.
            alarmManager.cancel(pendingIntent);
            return;
        }

        long triggerAtMillis = next.getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    /**
     * The first hourOfDay:minutes after now that falls on a selected weekday (from tomorrow on
     * when fromTomorrow), or null when no weekday is selected.
     */
    private static Calendar getNextReminderTime(ReminderViewModel reminder, Calendar now, boolean fromTomorrow) {
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
        next.set(Calendar.MINUTE, reminder.getMinutes());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        for (int day = 0; day <= 7; day++) {
            if ((day > 0 || !fromTomorrow) && next.after(now) && isSelected(reminder, next.get(Calendar.DAY_OF_WEEK))) {
                return next;
            }
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        return null;
    }

    private static boolean isSelected(ReminderViewModel reminder, int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return reminder.getSunday() == 1;
            case Calendar.MONDAY:
                return reminder.getMonday() == 1;
            case Calendar.TUESDAY:
                return reminder.getTuesday() == 1;
            case Calendar.WEDNESDAY:
                return reminder.getWednesday() == 1;
            case Calendar.THURSDAY:
                return reminder.getThursday() == 1;
            case Calendar.FRIDAY:
                return reminder.getFriday() == 1;
            default:
                return reminder.getSaturday() == 1;
        }
    }
}
