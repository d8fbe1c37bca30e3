/*
 * Stand-in for the maker's push library, which can't be had: it keeps the registration that the
 * push service hands over (see notification.PushNotificationBroadcastReceiver), the notification
 * channel the app defines and the controller that posts and clears notifications.
 */
package com.telravik.pushlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import com.telravik.pushlibrary.notification.BlizzardNotificationChannel;
import com.telravik.pushlibrary.notification.NotificationController;

public final class BlizzardPushSdk {

    private static final String PREFS = "com.telravik.pushlibrary";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PLATFORM = "platform";

    private static NotificationController notificationController;
    private static BlizzardNotificationChannel channel;
    private static String platform;

    private BlizzardPushSdk() {
    }

    /** @return true once the push service has handed over a registration token. */
    public static boolean isInitialized() {
        return platform != null;
    }

    public static String getPlatform() {
        return platform;
    }

    public static String getRegistrationToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static void setRegistration(Context context, String token, String platformName) {
        prefs(context).edit().putString(KEY_TOKEN, token).putString(KEY_PLATFORM, platformName).apply();
        platform = platformName;
        notificationController = new NotificationController(context.getApplicationContext());
    }

    public static void clearRegistration(Context context) {
        prefs(context).edit().clear().apply();
        platform = null;
    }

    public static void upsertNotificationChannel(Context context, BlizzardNotificationChannel notificationChannel) {
        channel = notificationChannel;
        notificationChannel.register(context.getApplicationContext());
        notificationController = new NotificationController(context.getApplicationContext());
    }

    public static BlizzardNotificationChannel getNotificationChannel() {
        return channel;
    }

    public static NotificationController getNotificationController() {
        return notificationController;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
