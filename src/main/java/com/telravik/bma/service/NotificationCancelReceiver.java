/*
 * Clears a push notification by id when it receives its own cancel intent. newIntent builds an
 * explicit intent to this receiver that carries the cancel action and the id in its extras.
 * onReceive injects the logger and error reporter, reads the id back and asks the push SDK's
 * notification controller to clear it. A missing id does nothing, and a missing controller is
 * logged and reported instead.
 */
package com.telravik.bma.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.error.ReportableError;
import com.telravik.bma.utils.Logger;
import com.telravik.pushlibrary.BlizzardPushSdk;
import com.telravik.pushlibrary.notification.NotificationController;

import javax.inject.Inject;

public class NotificationCancelReceiver extends BroadcastReceiver {

    private static final String CANCEL_NOTIFICATION = "com.telravik.bma.CANCEL_NOTIFICATION";
    private static final String NOTIFICATION_ID = "com.telravik.bma.NOTIFICATION_ID";

    private static final String TAG = NotificationCancelReceiver.class.getSimpleName();

    @Inject
    ErrorReporter errorReporter;
    @Inject
    Logger logger;

    /**
     * The explicit component delivers the intent to this class. onReceive does not check the
     * action it sets.
     */
    public static Intent newIntent(Context packageContext, int notificationId) {
        Intent intent = new Intent(packageContext, NotificationCancelReceiver.class);
        intent.setAction(CANCEL_NOTIFICATION);

        Bundle bundle = new Bundle();
        bundle.putInt(NOTIFICATION_ID, notificationId);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AuthenticatorApplication.get(context).getMainComponent().inject(this);

        Bundle bundle = intent.getExtras();

        // The containsKey test matters because getInt returns 0 for a missing key, which would
        // clear notification 0.
        if (bundle == null || !bundle.containsKey(NOTIFICATION_ID)) {
            return;
        }

        int id = bundle.getInt(NOTIFICATION_ID);

        NotificationController notificationController = BlizzardPushSdk.getNotificationController();

        // Uses the injected logger and errorReporter, so this needs the inject call at the top of
        // onReceive.
        if (notificationController == null) {

            String loggerMessage = "BlizzardPushSdk notificationController is null";
            logger.error(TAG, loggerMessage);
            errorReporter.reportError(
                ReportableError.withClassMethodName(TAG, "onReceive").withMessage(loggerMessage));
            return;
        }

        notificationController.clear(id);
    }

}
