/*
 * Stand-in for the push library's notification controller: posts a pushed message as a
 * notification on the app's channel, with the channel's action buttons, and clears it by id.
 */
package com.telravik.pushlibrary.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telravik.pushlibrary.BlizzardPushSdk;

public class NotificationController {

    private final Context context;
    private int nextId = 1;

    public NotificationController(Context context) {
        this.context = context;
    }

    /** Posts the pushed data as a notification whose taps go back to the given receiver. */
    int post(ComponentName receiver, Bundle data) {
        int id = nextId++;
        BlizzardNotificationChannel channel = BlizzardPushSdk.getNotificationChannel();
        Notification.Builder builder = new Notification.Builder(context, channel.channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(data.getString(PushNotificationBroadcastReceiver.EXTRA_TITLE))
                .setContentText(data.getString(PushNotificationBroadcastReceiver.EXTRA_MESSAGE))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent(receiver, PushNotificationBroadcastReceiver.ACTION_CLICKED, data, id, -1));
        for (NotificationAction action : channel.actions) {
            builder.addAction(new Notification.Action.Builder(null, action.title,
                    pendingIntent(receiver, PushNotificationBroadcastReceiver.ACTION_BUTTON, data, id, action.id)).build());
        }
        context.getSystemService(NotificationManager.class).notify(id, builder.build());
        return id;
    }

    private PendingIntent pendingIntent(ComponentName receiver, String action, Bundle data, int id, int actionId) {
        Intent intent = new Intent(action).setComponent(receiver).putExtras(data)
                .putExtra(PushNotificationBroadcastReceiver.EXTRA_NOTIFICATION_ID, id)
                .putExtra(PushNotificationBroadcastReceiver.EXTRA_ACTION_ID, actionId);
        return PendingIntent.getBroadcast(context, id * 10 + actionId + 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void clear(int id) {
        context.getSystemService(NotificationManager.class).cancel(id);
    }
}
