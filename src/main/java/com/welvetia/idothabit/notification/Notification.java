/*
 * Posts a habit notification inside a bundled group together with a summary header. Each call
 * builds a PendingIntent that reopens MainActivity, creates or refreshes a silent channel on
 * Android O and later, then posts the child under the caller's id and the summary under a fixed
 * id. Because the summary id never changes, repeated calls replace the one header rather than
 * adding new ones, while children with different ids stack beneath it.
 */
package com.welvetia.idothabit.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.notification.NotificationChannelUnit.ChannelDescription;
import com.welvetia.idothabit.notification.NotificationChannelUnit.ChannelId;
import com.welvetia.idothabit.notification.NotificationChannelUnit.ChannelName;
import com.welvetia.idothabit.ui.main.MainActivity;

public class Notification {
    /**
     * Shared group key that ties each child notification to the single summary.
     */
    private static final String GROUP_KEY_DOT_NOTIFICATION = "com.welvetia.idothabit.notification.Notification.GROUP_KEY_DOT_NOTIFICATION";
    /**
     * Fixed summary id; a caller's uniqueNumber equal to this value would make the child and
     * summary overwrite each other.
     */
    private static final int GROUP_NOTIFICATION_ID = 1;
    private final Context context;

    public Notification(Context context) {
        this.context = context;
    }

    public void createGroupNotification(int uniqueNumber, String habitTitle) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, closing activities above it,
        // instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_UPDATE_CURRENT
        // alone; request code 0 makes every call share one PendingIntent, updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Summary is built first but posted last; setGroupSummary makes it the header that
        // collapses the children sharing the group key.
        NotificationCompat.Builder summaryNotificationBuilder = new NotificationCompat.Builder(context, ChannelId.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(habitTitle)
                .setSound(null)
                .setGroupSummary(true)
                .setGroup(GROUP_KEY_DOT_NOTIFICATION)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Channels exist only from API 26; re-creating an existing channel id is allowed and does
        // not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(ChannelId.CHANNEL_ID, ChannelName.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            // On API 26+ the channel's sound governs, not the builder's setSound, so clearing it
            // here is what keeps the notification silent.
            channel.setSound(null, null);
            channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
            channel.setDescription(ChannelDescription.CHANNEL_DESCRIPTION);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, ChannelId.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(habitTitle)
                .setSound(null)
                .setGroup(GROUP_KEY_DOT_NOTIFICATION)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Child first under the caller's id, then the summary under the fixed id; nothing is
        // posted if the system service is unavailable.
        if (notificationManager != null) {
            notificationManager.notify(uniqueNumber, notificationBuilder.build());
            notificationManager.notify(GROUP_NOTIFICATION_ID, summaryNotificationBuilder.build());
        }
    }
}
