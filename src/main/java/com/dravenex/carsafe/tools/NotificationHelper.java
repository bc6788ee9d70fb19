/*
 * Posts tappable high-importance notifications on one channel that the constructor registers, so
 * sendNotification works right after construction.
 */
package com.dravenex.carsafe.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
    private static final String CHANNEL_ID = "36";
    private static final String CHANNEL_NAME = "Domilink_Channel";

    private NotificationManager manager;
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering a channel whose ID already exists does not change its importance, so
        // creating several helpers reuses the same channel.
        createChannel();
    }

    private void createChannel() {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setLightColor(Color.BLUE);
        manager.createNotificationChannel(channel);
    }

    public void sendNotification(String title, String content, Intent targetIntent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and
        // replaces its extras; FLAG_IMMUTABLE stops other apps from altering it.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                targetIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // The fixed ID 0 makes each new notification replace the previous one instead of stacking.
        manager.notify(0, builder.build());
    }
}
