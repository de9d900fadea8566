/*
 * Constants naming the app's notification channel: its id, display name and description.
 */
package com.welvetia.idothabit.notification;

public interface NotificationChannelUnit {
    interface ChannelId {
        String CHANNEL_ID = "dot_habit_channel_id";
    }

    interface ChannelName {
        String CHANNEL_NAME = "Dot Habit";
    }

    interface ChannelDescription {
        String CHANNEL_DESCRIPTION = "Log habit";
    }
}
