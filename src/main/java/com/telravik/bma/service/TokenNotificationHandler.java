/*
 * Handles push-library callbacks: after creation it gets its managers injected through the
 * application's main component and builds a NotificationHelper. A newly received push token starts
 * one-button authenticator enrollment, but only when the token manager already holds data, and
 * notification events are handed to the helper; deeplink clicks are ignored.
 */
package com.telravik.bma.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.data.model.PushRegistration;
import com.telravik.bma.utils.PushUtils;
import com.telravik.bma.helper.NotificationHelper;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.pushlibrary.service.NotificationEventHandlerBase;

import javax.inject.Inject;

public class TokenNotificationHandler extends NotificationEventHandlerBase {

    @Inject RestManager restManager;
    @Inject TokenManager tokenManager;
    private NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        // Runs the base setup before injection fills restManager and tokenManager.
        super.onCreate();
        ((AuthenticatorApplication) getApplication()).getMainComponent().inject(this);
        notificationHelper = ((AuthenticatorApplication) getApplication()).getMainComponent().notificationHelper();
    }

    /*
     * (non-Javadoc)
     * @see com.telravik.pushlibrary.service.NotificationEventHandlerBase#onDeeplinkClicked(java.lang.String)
     */
    @Override
    public void onDeeplinkClicked(String deeplink) {
    }

    /*
     * (non-Javadoc)
     * @see com.telravik.pushlibrary.service.NotificationEventHandlerBase#onReceivePushToken(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void onReceivePushToken(String pushToken, String finite_push_token, String pushServiceType) {
        // Without stored token data nothing is enrolled and the token is dropped.
        if (tokenManager.hasData()) {
            // A null or empty token falls back to the overload without token or service type.
            if (TextUtils.isEmpty(pushToken)) {
                restManager.startOneButtonAuthenticatorEnrollment(PushUtils.getPushRegistration(this));
            } else {
                restManager.startOneButtonAuthenticatorEnrollment(new PushRegistration(pushToken, pushServiceType));
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.telravik.pushlibrary.service.NotificationEventHandlerBase#onReceiveActionButtonClicked(int, android.os.Bundle)
     */
    @Override
    public void onReceiveActionButtonClicked(int action, Bundle data) {
        // Action code and extras are passed through unchanged.
        notificationHelper.handleActionButtonClick(action, data, null);

    }

    /*
     * (non-Javadoc)
     * @see com.telravik.pushlibrary.service.NotificationEventHandlerBase#onNotificationPosted(android.os.Bundle)
     */
    @Override
    public void onNotificationPosted(Bundle data) {
        notificationHelper.handlePostedNotification(data);
    }
}
