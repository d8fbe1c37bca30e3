/*
 * Handles taps on push-notification buttons and the expiry of posted notifications.
 * handleActionButtonClick reads the category, request id and callback URL from the push bundle.
 * For the one-button category it asks RestManager to approve or deny the authentication request,
 * and the callback shows a toast and finishes the broadcast's PendingResult.
 * handlePostedNotification reads a posted notification's creation and expiration times and sets an
 * exact alarm that broadcasts to NotificationCancelReceiver at expiry. Both paths use the
 * application context kept by the constructor.
 */
package com.telravik.bma.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;

import com.telravik.bma.R;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.service.NotificationCancelReceiver;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;
import com.telravik.pushlibrary.BlizzardPushSdk;
import com.telravik.pushlibrary.notification.BlizzardNotificationChannel;
import com.telravik.pushlibrary.notification.NotificationAction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationHelper {

    /** Key for the time the notification was created in Millis **/
    private static final String KEY_TIME_CREATED_MILLIS = "time_created_millis";

    /** Key for the expiration time in Millis **/
    private static final String KEY_EXPIRATION_TIME_MILLIS = "expiration_time_millis";

    /** Key for the GCM push data category **/
    private static final String EXTRA_CATEGORY = "category";

    /** Key for the GCM push data request id **/
    private static final String EXTRA_REQUEST_ID = "request_id";

    /** Key for the GCM push data callback url **/
    private static final String EXTRA_CALLBACK_URL = "callback_url";

    /** Id for a approve button click **/
    private static final int ID_BUTTON_CLICK_APPROVE = 1;

    /** Id for a deny button click **/
    private static final int ID_BUTTON_CLICK_DENY = 0;

    /** One button notification category **/
    private static final String NOTIFICATION_CATEGORY_ONE_BUTTON = "OneButton";

    private final Context context;

    private final Logger logger;

    private final RestManager restManager;

    private final AnalyticsManager analyticsManager;

    @Inject
    public NotificationHelper(final Context context,
                              final Logger logger,
                              final RestManager restManager,
                              final AnalyticsManager analyticsManager) {

        // The application context is kept rather than the one passed in, so this long-lived object
        // does not hold a shorter-lived context such as an Activity. The same context is used by
        // the callback, the analytics calls and the alarm setup.
        this.context = context.getApplicationContext();
        this.logger = logger;
        this.restManager = restManager;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Sets up the notification categories
     */
    private void setupNotificationCategories() {

        // Actions for all NOTIFICATION_CATEGORY_ONE_BUTTON notifications
        final List<NotificationAction> actions = new ArrayList<>();
        actions.add(new NotificationAction(ID_BUTTON_CLICK_APPROVE, R.drawable.ic_approve, this.context.getString(R.string.request_approve_button_title), null));
        actions.add(new NotificationAction(ID_BUTTON_CLICK_DENY, R.drawable.ic_deny, this.context.getString(R.string.request_deny_button_title), null));

        // Add the notification category
        final BlizzardNotificationChannel notificationChannel = new BlizzardNotificationChannel.Builder()
                .setChannelName(this.context.getString(R.string.notification_category_authentication_requests))
                .setChannelId(NOTIFICATION_CATEGORY_ONE_BUTTON)
                .setActions(actions)
                .setSoundFileResId(R.raw.notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
        BlizzardPushSdk.upsertNotificationChannel(this.context, notificationChannel);
    }

    /**
     * Handles the actions for a button click
     *
     * @param buttonId
     * @param pushData
     */
    public void handleActionButtonClick(final int buttonId,
                                        final Bundle pushData,
                                        final BroadcastReceiver.PendingResult pendingResult) {

        // Check for push data
        String category = "";
        String requestId = "";
        String callbackUrl = "";
        if (pushData != null) {

            // The empty defaults only matter for the log line when no bundle arrives.
            // Bundle.getString returns null for a missing key, so each value may still be null
            // here, which the check before the switch handles.
            category = pushData.getString(EXTRA_CATEGORY);
            requestId = pushData.getString(EXTRA_REQUEST_ID);
            callbackUrl = pushData.getString(EXTRA_CALLBACK_URL);
        }

        // Log it
        this.logger.debug(this, String.format("Push Action: category=%s requestId=%s callbackUrl=%s", category, requestId, callbackUrl));

        // Callback for an approve or deny action
        final RestManager.OnAuthRequestCallback callback = new RestManager.OnAuthRequestCallback() {

            // Keep the application context
            private Context context = NotificationHelper.this.context;

            // Every outcome ends with pendingResult.finish(), which tells the system this
            // asynchronous broadcast is done. Approve and deny first show a confirmation toast.
            @Override
            public void onApprove() {

                // Show an toast
                if (this.context != null) {

                    NotificationHelper.this.showToastForRequestCompletion(this.context, true);
                }

                // Finish
                pendingResult.finish();
            }

            @Override
            public void onDeny() {

                // Show an toast
                if (this.context != null) {

                    NotificationHelper.this.showToastForRequestCompletion(this.context, false);
                }

                // Finish
                pendingResult.finish();
            }

            // A failed request shows no toast, but the broadcast is still finished.
            @Override
            public void onError() {

                // Finish
                pendingResult.finish();
            }
        };

        // Handle button clicks
        if ((category != null) && (requestId != null) && (callbackUrl != null) && category.equals(NOTIFICATION_CATEGORY_ONE_BUTTON)) {

            // This is reached only when all three values are present and the category is
            // "OneButton". A buttonId of 0 denies the request and 1 approves it, matching the two
            // button id constants.
            switch (buttonId) {
                case ID_BUTTON_CLICK_DENY:

                    this.logger.debug(this, "Denying OneButton requestId=" + requestId);
                    // The REST call answers through the callback, which finishes pendingResult.
                    // The analytics event is recorded at once, before the server replies.
                    this.restManager.denyAuthenticationRequest(requestId, callbackUrl, callback);
                    this.analyticsManager.trackEvent(this.context, "Push Notification", "Deny");
                    break;

                case ID_BUTTON_CLICK_APPROVE:

                    this.logger.debug(this, "Approving OneButton requestId=" + requestId);
                    // This follows the same flow as deny, and on success the callback shows the
                    // approved toast.
                    this.restManager.approveAuthenticationRequest(requestId, callbackUrl, callback);
                    this.analyticsManager.trackEvent(this.context, "Push Notification", "Approve");
                    break;

                default:

                    // An unknown button: the broadcast is finished at once.
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                    break;
            }
        } else if (pendingResult != null) {

            // Nothing to approve or deny, so the broadcast is finished at once. The service's
            // handler passes no PendingResult.
            pendingResult.finish();
        }
    }

    /**
     * Schedules a cancel of a posted notification at its expiration time.
     */
    public void handlePostedNotification(final Bundle bundle) {

        // All three keys must be present. The two times are stored as decimal strings and parsed
        // with Long.valueOf, which throws NumberFormatException on non-numeric text.
        if (bundle != null && bundle.containsKey(KEY_TIME_CREATED_MILLIS) && bundle.containsKey("EXTRA_NOTIFICATION_ID") && bundle.containsKey(KEY_EXPIRATION_TIME_MILLIS)) {

            final long timeCreatedMillis = Long.valueOf(bundle.getString(KEY_TIME_CREATED_MILLIS));
            final long expirationTimeMillis = Long.valueOf(bundle.getString(KEY_EXPIRATION_TIME_MILLIS));
            // Expiration is compared with wall-clock time. With created=1000, expiration=61000 and
            // now=30000, an alarm is set for 61000. At now=70000 the notification has already
            // expired and nothing is scheduled. A creation time of 0 also skips scheduling.
            final long presentTimeMillis = System.currentTimeMillis();
            final int notificationId = bundle.getInt("EXTRA_NOTIFICATION_ID");

            // Only schedule while the notification has not expired yet
            if ((timeCreatedMillis != 0 ) && (expirationTimeMillis > presentTimeMillis)) {

                // Prepare an AlarmManager to check at the expiration time
                final AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
                // The intent carries the notification id so the receiver can tell which
                // notification to cancel.
                final Intent notificationCancelReceiverIntent = NotificationCancelReceiver.newIntent(this.context, notificationId);
                // RTC_WAKEUP uses the same clock as System.currentTimeMillis and wakes the device,
                // and the allow-while-idle variant lets the alarm fire in idle mode. The
                // notification id also serves as the PendingIntent request code. With
                // FLAG_UPDATE_CURRENT, a repeat post with the same id reuses that PendingIntent,
                // so its new alarm replaces the earlier one.
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, expirationTimeMillis,
                        PendingIntent.getBroadcast(this.context, notificationId, notificationCancelReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }

    public void initialize() {
        setupNotificationCategories();
    }

    // region PRIVATE METHODS

    /**
     * Shows a toast to convey to the user that their action was completed
     *
     * @param requestApproved
     */
    private void showToastForRequestCompletion(final Context context,
                                               final boolean requestApproved) {

        // The flag picks the approved or the denied message.
        Toast.makeText(context, requestApproved ? context.getString(R.string.request_approved_toast) : context.getString(R.string.request_denied_toast), Toast.LENGTH_SHORT).show();
    }

    // endregion
}
