/*
 * Sends Google Analytics hits: events, timing values and screen views, each through a new tracker
 * made for the fixed tracker ID. For events and screen views tied to an Activity, the screen name
 * comes from a string resource named after the activity's class, and a missing resource means no
 * hit, only a log line. Widget events use the fixed screen name Widget and dispatch queued hits at
 * once, while timing hits carry no screen name. The public constants are the category, action and
 * screen-name strings callers pass in.
 */
package com.telravik.bma.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.telravik.bma.data.constants.AppConstants;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsUtils {
    public static final String CATEGORY_ENROLLMENT = "Enrollment";
    public static final String CATEGORY_PUSH_NOTIFICATION = "Push Notification";
    public static final String CATEGORY_ONE_BUTTON_RESPONSE = "One Button Response";
    public static final String CATEGORY_CHANGE_AUTHENTICATION_METHOD = "Change Authentication Method";
    public static final String CATEGORY_WIDGET = "Widget";
    public static final String CATEGORY_RESTORE = "Restore";
    public static final String CATEGORY_CALL_TO_ACTION = "Call to Action";

    public static final String ACTION_APPROVE = "Approve";
    public static final String ACTION_DENY = "Deny";
    public static final String ACTION_MANUAL_RESTORE = "Manual Restore";
    public static final String ACTION_SERVER_SYNC = "Server Sync";
    public static final String ACTION_RESET_AUTHENTICATOR = "Reset Authenticator";
    public static final String ACTION_SECURITY_CODE = "Security Code";
    public static final String ACTION_WIDGET_ENABLED = "Enable Widget";
    public static final String ACTION_WIDGET_RESIZED = "Resize Widget";
    public static final String ACTION_WIDGET_DELETED = "Delete Widget";
    public static final String ACTION_WIDGET_DISPLAY_CODE = "Display Code";
    public static final String ACTION_COPY_CODE = "Copy Code";
    public static final String ACTION_SAVE_SCREENSHOT = "Save Screenshot";
    public static final String ACTION_SUBMIT_FEEDBACK = "Submit Feedback";
    public static final String ACTION_ENROLLMENT = "App Start Enrollment";
    public static final String WEBVIEW_SMS_SIGNUP_START = "SMS Sign Up Entry";
    public static final String WEBVIEW_SMS_SIGNUP_VERIFY = "SMS Sign Up Verification";
    public static final String WEBVIEW_SMS_SIGNUP_SUCCESS = "SMS Sign Up Success";
    public static final String WEBVIEW_ATTACH_START = "Setup Authenticator";
    public static final String WEBVIEW_ATTACH_COMPLETE = "Setup End";
    public static final String WEBVIEW_RESTORE_START = "Restore Authenticator After Log In";
    public static final String WEBVIEW_ERROR = "Error";
    public static final String WEBVIEW_ERROR_THROTTLE = "Error - BAM Throttle";
    public static final String ACTION_ONE_BUTTON = "One Button";

    public static final String VARIABLE_TIME_ACTIVE = "Widget Time Active";


    private static final String TAG = "AnalyticsUtils";
    private AnalyticsUtils() {
    }

    /**
     * Sends only for an Activity that is not excluded and whose class has a mapped screen name;
     * any other context is silently ignored.
     */
    public static void trackEvent(Context context, String category, String action) {
        if (context instanceof Activity && activityShouldBeTracked(context)) {
            String screenName= getAnalyticsScreenName(context);

            // With no mapped name the event is dropped and logged as an error rather than sent
            // under an empty screen.
            if (!TextUtils.isEmpty(screenName)) {
                // Get tracker.
                Tracker t = GoogleAnalytics.getInstance(context).newTracker(AppConstants.GOOGLE_ANALYTICS_TRACKER_ID);
                // Set on the new tracker so the event is attributed to the mapped screen.
                t.setScreenName(screenName);
                t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
            } else {
                Log.e(TAG, "Screen is not in the mapping to track this event");
            }
        }
    }

    /**
     * Unlike trackEvent, this checks neither the context type nor a screen mapping, so any context
     * works.
     */
    public static void trackTimedEvent(Context context, String category, String variable, long valueInSeconds) {
        // Get tracker.
        Tracker t = GoogleAnalytics.getInstance(context).newTracker(AppConstants.GOOGLE_ANALYTICS_TRACKER_ID);
        // Send a user timing hit; its value is in milliseconds.
        t.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(valueInSeconds * 1000).setVariable(variable).build());
    }

    public static void trackWidgetEvent(Context context, String category, String action) {
        GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
        // Get tracker.
        Tracker t = ga.newTracker(AppConstants.GOOGLE_ANALYTICS_TRACKER_ID);
        t.setScreenName("Widget");
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        // Pushes locally queued hits right away instead of leaving them for later dispatch.
        ga.dispatchLocalHits();
    }

    /**
     * The given name is used as is; a non-Activity context sends nothing.
     */
    public static void trackScreenWebView(Context context, String webScreenName) {
        if (context instanceof Activity) {
            sendScreenView(context, webScreenName);
        }
    }

    public static void trackScreenView(Context context) {
        if (context instanceof Activity) {
            String screenName = getAnalyticsScreenName(context);
            sendScreenView(context, screenName);
        }
    }

    /**
     * No Activity check here, so any context with a non-empty name sends a view.
     */
    public static void trackScreenView(Context context, String dialogName) {
        sendScreenView(context, dialogName);
    }

    private static void sendScreenView(Context context, String screenName) {
        // Null or empty names are only logged as a warning.
        if (!TextUtils.isEmpty(screenName)) {
            // Get tracker.
            Tracker t = GoogleAnalytics.getInstance(context).newTracker(AppConstants.GOOGLE_ANALYTICS_TRACKER_ID);
            t.setScreenName(screenName);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            Log.w(TAG, "Screen is not in the screen mapping for Analytics.");
        }
    }

    private static String getAnalyticsScreenName(Context context) {
        Resources res = context.getResources();
        // For an activity class LoginActivity this looks up the string resource
        // ga_screen_LoginActivity; each caller checks first that the context is an Activity.
        String screenName = "ga_screen_" + context.getClass().getSimpleName();
        int id = res.getIdentifier(screenName, "string", context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, which becomes null here.
        if (id != 0) {
            return res.getString(id);
        }
        return null;
    }

    private static boolean activityShouldBeTracked(Context context) {
        // Matching by substring excludes any activity whose simple name contains
        // HelpDetailActivity, not only that exact class.
        return !context.getClass().getSimpleName().contains("HelpDetailActivity");
    }
}
