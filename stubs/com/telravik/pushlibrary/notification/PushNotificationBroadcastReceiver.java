/*
 * Stand-in for the push library's broadcast receiver. The push service (on this machine: a test
 * or the README run, sending a broadcast) hands over a registration token or a message; this base
 * class stores the token, posts messages as notifications and passes every event on to the app's
 * subclass.
 */
package com.telravik.pushlibrary.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telravik.pushlibrary.BlizzardPushSdk;

public abstract class PushNotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION = "com.telravik.pushlibrary.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.telravik.pushlibrary.MESSAGE";
    public static final String ACTION_CLICKED = "com.telravik.pushlibrary.CLICKED";
    public static final String ACTION_BUTTON = "com.telravik.pushlibrary.ACTION_BUTTON";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_PLATFORM = "platform";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_DEEPLINK = "deeplink";
    public static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";
    public static final String EXTRA_ACTION_ID = "EXTRA_ACTION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_REGISTRATION:
                BlizzardPushSdk.setRegistration(context, extras.getString(EXTRA_TOKEN), extras.getString(EXTRA_PLATFORM));
                onReceivePlatformRegistrationToken(extras.getString(EXTRA_TOKEN), extras.getString(EXTRA_PLATFORM));
                break;
            case ACTION_MESSAGE:
                NotificationController controller = BlizzardPushSdk.getNotificationController();
                if (extras.getString(EXTRA_TITLE) == null || controller == null) {
                    onSilentNotification(context, extras);
                    break;
                }
                extras.putInt(EXTRA_NOTIFICATION_ID, controller.post(new ComponentName(context, getClass()), extras));
                onNotificationPosted(extras);
                break;
            case ACTION_CLICKED:
                if (extras.getString(EXTRA_DEEPLINK) != null) {
                    onDeeplinkClicked(context, extras.getString(EXTRA_DEEPLINK), extras);
                } else {
                    onNotificationClicked(context, extras);
                }
                break;
            case ACTION_BUTTON:
                BlizzardPushSdk.getNotificationController().clear(extras.getInt(EXTRA_NOTIFICATION_ID));
                onReceiveActionButtonClicked(context, extras.getInt(EXTRA_ACTION_ID), extras);
                break;
            default:
                break;
        }
    }

    public abstract void onDeeplinkClicked(Context context, String deeplink, Bundle extras);

    public abstract void onNotificationPosted(Bundle bundle);

    public abstract void onSilentNotification(Context context, Bundle extras);

    public abstract void onNotificationClicked(Context context, Bundle bundle);

    public abstract void onReceivePlatformRegistrationToken(String token, String extra);

    public abstract void onReceiveActionButtonClicked(Context context, int actionIndex, Bundle extras);
}
