/*
 * Handles push broadcasts for the authenticator by extending the push library's receiver.
 * onReceive injects the dependencies and logs the intent before the superclass dispatches to the
 * callback methods. Posted notifications and action-button taps go to NotificationHelper, and a
 * tap on a notification opens the splash screen as a new task. A new platform registration token
 * starts one-button enrollment through RestManager, but only when token data exists. Deeplink and
 * silent notifications are ignored.
 */
package com.telravik.bma.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.data.model.PushRegistration;
import com.telravik.bma.helper.NotificationHelper;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.welcome.SplashActivity;
import com.telravik.bma.utils.Logger;
import com.telravik.pushlibrary.notification.PushNotificationBroadcastReceiver;

import javax.inject.Inject;

public class AuthenticatorPushReceiver extends PushNotificationBroadcastReceiver {

    private static final String TAG = "[Push]";

    @Inject
    RestManager restManager;
    @Inject
    TokenManager tokenManager;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    Logger logger;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection has to come first, because logIntent uses logger and the callbacks reached
        // through super.onReceive use the other fields.
        AuthenticatorApplication.get(context).getMainComponent().inject(this);

        logIntent(intent);

        super.onReceive(context, intent);
    }

    @Override
    public void onDeeplinkClicked(Context context, String deeplink, Bundle extras) {
        // No-op
    }

    @Override
    public void onNotificationPosted(Bundle bundle) {
        notificationHelper.handlePostedNotification(bundle);
    }

    @Override
    public void onSilentNotification(Context context, Bundle extras) {
        // No-op
    }

    @Override
    public void onNotificationClicked(Context context, Bundle bundle) {
        context.startActivity(SplashActivity.newTaskIntent(context));
    }

    @Override
    public void onReceivePlatformRegistrationToken(String token, String extra) {

        // Only start enrollment when authenticator data is present
        if (!tokenManager.hasData()) {
            return;
        }

        // An empty or null token is normalised to null, so PushRegistration never receives a blank
        // string.
        String authToken = TextUtils.isEmpty(token) ? null : token;

        PushRegistration pushRegistration = new PushRegistration(authToken, extra);

        restManager.startOneButtonAuthenticatorEnrollment(pushRegistration);
    }

    @Override
    public void onReceiveActionButtonClicked(Context context, int actionIndex, Bundle extras) {
        // goAsync keeps the broadcast alive after onReceive returns. The PendingResult is handed
        // to the helper so the broadcast can be finished once the work completes.
        final BroadcastReceiver.PendingResult result = goAsync();
        notificationHelper.handleActionButtonClick(actionIndex, extras, result);
    }

    /**
     * Prints the content of the incoming intent
     *
     * @param intent the incoming intent
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    private void logIntent(Intent intent) {
        logger.debug(TAG, "Push broadcast received: " + intent.toString());

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // Builds a debug line of every extra. For example, extras a=1 and b=x give "Bundle{a=1 b=x
        // }", in keySet order and with a trailing space before the brace.
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle{");
        for (String key : bundle.keySet()) {
            sb.append(key).append("=");
            sb.append(bundle.get(key)).append(" ");
        }
        sb.append('}');
        logger.debug(TAG, sb.toString());
    }
}
