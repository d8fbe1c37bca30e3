/*
 * Stand-in for the push library's service-based event handler of older library versions: a
 * service that the push service starts with the same intents that
 * notification.PushNotificationBroadcastReceiver takes, passing each on to the subclass.
 */
package com.telravik.pushlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.telravik.pushlibrary.BlizzardPushSdk;
import com.telravik.pushlibrary.notification.PushNotificationBroadcastReceiver;

public abstract class NotificationEventHandlerBase extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = String.valueOf(intent.getAction());
        if (action.equals(PushNotificationBroadcastReceiver.ACTION_REGISTRATION)) {
            String token = extras.getString(PushNotificationBroadcastReceiver.EXTRA_TOKEN);
            String platform = extras.getString(PushNotificationBroadcastReceiver.EXTRA_PLATFORM);
            BlizzardPushSdk.setRegistration(this, token, platform);
            onReceivePushToken(token, token, platform);
        } else if (action.equals(PushNotificationBroadcastReceiver.ACTION_MESSAGE)) {
            onNotificationPosted(extras);
        } else if (action.equals(PushNotificationBroadcastReceiver.ACTION_BUTTON)) {
            onReceiveActionButtonClicked(extras.getInt(PushNotificationBroadcastReceiver.EXTRA_ACTION_ID), extras);
        } else if (action.equals(PushNotificationBroadcastReceiver.ACTION_CLICKED)) {
            onDeeplinkClicked(extras.getString(PushNotificationBroadcastReceiver.EXTRA_DEEPLINK));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onDeeplinkClicked(String deeplink);

    public abstract void onReceivePushToken(String pushToken, String finitePushToken, String pushServiceType);

    public abstract void onReceiveActionButtonClicked(int action, Bundle data);

    public abstract void onNotificationPosted(Bundle data);
}
