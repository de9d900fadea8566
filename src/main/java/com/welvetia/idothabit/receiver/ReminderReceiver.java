/*
 * Handles reminder alarm broadcasts for habits. It unpacks the reminder model from the intent,
 * calls ReminderUtil.setNextDayReminder, and then posts a notification only when the reminder is
 * not disabled, the current hour equals its hour and today's weekday is selected. Any failed check
 * ends the work silently.
 */
package com.welvetia.idothabit.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.notification.Notification;
import com.welvetia.idothabit.utils.ReminderUtil;

import dagger.android.DaggerBroadcastReceiver;

import java.util.Objects;

import java.util.Calendar;

public class ReminderReceiver extends DaggerBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets Dagger inject the receiver before any work is done.
        super.onReceive(context, intent);
        // Any other action is ignored.
        if (Objects.equals(intent.getAction(), "com.welvetia.idothabit.utils.ReminderUtil.ACTION_DOT_HABIT_REMINDER")) {

            createReminderNotification(context, intent);
        }
    }

    private void createReminderNotification(Context context, Intent intent) {
        Bundle reminderBundle = intent.getBundleExtra("com.welvetia.idothabit.utils.ReminderUtil.EXTRA_BUNDLE_REMINDER_MODEL");
        // The model travels inside a nested Bundle; a missing bundle or extra makes the following
        // calls throw NullPointerException.
        ReminderViewModel reminderViewModel = reminderBundle.getParcelable("com.welvetia.idothabit.utils.ReminderUtil.EXTRA_REMINDER_MODEL");

        // Runs before every early return, so it is called on each matching broadcast, including
        // disabled reminders and unselected days.
        ReminderUtil.setNextDayReminder(context, reminderViewModel);

        // getType must hold the exact name of a ReminderType constant, or valueOf throws
        // IllegalArgumentException.
        if (Objects.equals(ReminderType.DISABLE, ReminderType.valueOf(reminderViewModel.getType()))) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Only the hour is compared, minutes are ignored: a reminder for hour 8 delivered at 09:05
        // posts nothing.
        if (calendar.get(Calendar.HOUR_OF_DAY) != reminderViewModel.getHourOfDay()) return;

        boolean isTodaySelected = false;

        // Day flags are ints where 1 means selected; on a Tuesday only getTuesday() == 1 lets the
        // notification through.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                isTodaySelected = reminderViewModel.getSunday() == 1;
                break;
            case Calendar.MONDAY:
                isTodaySelected = reminderViewModel.getMonday() == 1;
                break;
            case Calendar.TUESDAY:
                isTodaySelected = reminderViewModel.getTuesday() == 1;
                break;
            case Calendar.WEDNESDAY:
                isTodaySelected = reminderViewModel.getWednesday() == 1;
                break;
            case Calendar.THURSDAY:
                isTodaySelected = reminderViewModel.getThursday() == 1;
                break;
            case Calendar.FRIDAY:
                isTodaySelected = reminderViewModel.getFriday() == 1;
                break;
            case Calendar.SATURDAY:
                isTodaySelected = reminderViewModel.getSaturday() == 1;
                break;
        }

        if (!isTodaySelected) return;

        Notification notification = new Notification(context);
        // The reminder's unique number becomes the notification id, so distinct reminders appear
        // as separate entries in the group.
        notification.createGroupNotification(reminderViewModel.getUniqueNumber(), reminderViewModel.getHabit().getTitle());
    }
}
