/*
 * Fires a reminder alarm through Robolectric's alarm and notification shadows and checks what the
 * receiver does with it. ReminderUtil schedules the alarm, or builds the intent that is then
 * broadcast directly. The main looper is idled so the broadcast reaches the receiver before the
 * asserts. Both reminders share id r1 and uniqueNumber 42, and the tests look up the notification
 * under that number.
 */
package com.welvetia.idothabit.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.utils.ReminderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    /**
     * Both shadows are fetched from the same application context the reminders use, so they see
     * the alarms and notifications that the code under test produces.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /** The armed alarm fires in the reminder's hour, the habit's notification shows and the next alarm is armed. */
    @Test
    public void aFiredReminderNotifiesAndArmsTheNextOne() {
        // Firing the earliest scheduled alarm stands in for the system waking the receiver at the
        // reminder's time.
        ReminderUtil.setReminderConditionally(context, reminderThisHour(ReminderType.MANUAL));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is looked up under 42, the reminder's uniqueNumber.
        Notification notification = notifications.getNotification(42);
        assertNotNull(notification);
        assertEquals("Walk", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull("next alarm", alarms.peekNextScheduledAlarm());
    }

    /** An alarm still pending from before the reminder was disabled shows nothing and ends the chain. */
    @Test
    public void aDisabledReminderNeitherNotifiesNorArmsAgain() {
        // An enabled reminder arms an alarm first. Then the intent for a DISABLE copy with the
        // same id and number is broadcast, as if the old alarm went off after the change.
        ReminderUtil.setNextDayReminder(context, reminderThisHour(ReminderType.MANUAL));
        ReminderViewModel disabled = reminderThisHour(ReminderType.DISABLE);
        // getSavedIntent unwraps the PendingIntent that createReminderIntent returns, so the exact
        // intent the alarm would deliver is broadcast.
        context.sendBroadcast(shadowOf(ReminderUtil.createReminderIntent(context, disabled)).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(notifications.getNotification(42));
        // The alarm armed by setNextDayReminder must be gone too, so handling a disabled reminder
        // clears it as well as not re-arming it.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /**
     * The hour is read from the clock and the minutes are 0, so the reminder falls within the
     * current hour. All seven weekdays are set to 1, so no day of the week excludes it.
     */
    private static ReminderViewModel reminderThisHour(ReminderType type) {
        return ReminderViewModel.builder()
                .id("r1").uniqueNumber(42).type(type.name())
                .hourOfDay(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)).minutes(0)
                .sunday(1).monday(1).tuesday(1).wednesday(1).thursday(1).friday(1).saturday(1)
                .habit(HabitViewModel.builder().id("h1").title("Walk").build())
                .build();
    }
}
