/*
 * Runs a home-screen widget that either hides a token code or shows it. Every broadcast enters
 * onReceive, which injects dependencies, reads the show-code flag into the shared
 * codeShouldBeShown field and records analytics. It then hands off to the base class, which
 * dispatches to onUpdate and the other callbacks. updateWidget builds each widget's views through
 * WidgetUtils and wires the tap. In the hidden state a tap sends an update broadcast that shows
 * the code. In the shown state a tap broadcasts to CopyCodeReceiver, and an alarm refresh is
 * scheduled.
 */
package com.telravik.bma.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.Logger;
import com.telravik.bma.utils.WidgetUtils;

import javax.inject.Inject;

public class TokenWidgetProvider extends AppWidgetProvider {

    private static final int COPY_TOKEN_REQUEST_CODE = 5;
    private static final String WIDGET_SHOW_CODE = "com.telravik.bma.ShowCode";
    private static final String WIDGET_TRACK_CODE_REQUESTED = "com.telravik.bma.TrackCodeRequested";
    private static final String ALARM_START_IN_MILLIS = "com.telravik.bma.AlarmStartedInMillis";

    /**
     * Both hold only the most recent broadcast; helper methods and createOnClickIntent read them
     * instead of taking parameters.
     */
    protected Context context;
    protected Intent intent;

    @Inject
    TokenManager tokenManager;
    @Inject
    Logger logger;

    /**
     * onReceive overwrites this from every intent; the value persists into
     * onAppWidgetOptionsChanged, which reads it without resetting it.
     */
    protected boolean codeShouldBeShown = true;

    /**
     * Builds an update broadcast that hides the code and stamps the current time, so the receiving
     * call can measure how long the code was active.
     */
    public static Intent newIntent(Context context, int[] appWidgetIds) {
        Intent intent = new Intent(context, TokenWidgetProvider.class);
        intent.putExtra(WIDGET_SHOW_CODE, false);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        intent.putExtra(ALARM_START_IN_MILLIS, System.currentTimeMillis());
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;

        ((AuthenticatorApplication) context.getApplicationContext()).getMainComponent().inject(this);

        // Injection just above must come before super.onReceive, because onUpdate passes
        // tokenManager and logger on. A missing extra counts as true, so an update broadcast
        // without this extra shows the code.
        codeShouldBeShown = intent.getBooleanExtra(WIDGET_SHOW_CODE, true);
        if (!codeShouldBeShown) {
            handleNotShowingToken();
        }

        handleAnalyticsTracking();

        // Called last so that onUpdate, which the base class dispatches to, sees codeShouldBeShown
        // as set from this intent.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets its own views, built for that widget's current size.
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Rebuilds only the resized widget, using whatever codeShouldBeShown the last onReceive
        // left.
        updateWidget(context, appWidgetManager, appWidgetId);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        AuthenticatorApplication.get(context).getMainComponent().analyticsManager().trackEvent(context.getApplicationContext(), "Widget", "Resize Widget");
    }

    private void handleNotShowingToken() {
        // A value of zero means no timestamp extra, and nothing is tracked. For example, an intent
        // stamped at 1,000,000 ms and handled at 1,045,500 ms gives 45,500 ms, which is 45 seconds
        // after integer division drops the fraction.
        long startInMillis = intent.getLongExtra(ALARM_START_IN_MILLIS, 0);
        if (startInMillis != 0) {
            long millisRunning = System.currentTimeMillis() - startInMillis;
            long secondsRunning = millisRunning / 1000;
            AuthenticatorApplication.get(context).getMainComponent().analyticsManager().trackTimedEvent("Widget", "Widget Time Active", secondsRunning);
        }
    }

    private void handleAnalyticsTracking() {
        // Only createOnClickIntent sets this to true, so the event is logged only when a hidden
        // widget is tapped.
        boolean trackDisplayCodeRequested = intent.getBooleanExtra(WIDGET_TRACK_CODE_REQUESTED, false);
        if (trackDisplayCodeRequested) {
            AuthenticatorApplication.get(context).getMainComponent().analyticsManager().trackWidgetEvent("Widget", "Display Code");
        }
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        ComponentName widget = new ComponentName(context, TokenWidgetProvider.class);
        // Fetches every id for this provider, not just widgetId, so the tap intent and the alarm
        // refresh all instances.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);

        RemoteViews views = WidgetUtils.getRemoteViewForSize(context, appWidgetManager, widgetId, codeShouldBeShown, tokenManager, logger);

        // If no views are built, the widget is left as it is and no alarm is scheduled.
        if (views != null) {
            if (codeShouldBeShown) {
                views.setOnClickPendingIntent(R.id.widget, showCodeCopiedView(context));
            } else {
                // Request code 0 with FLAG_UPDATE_CURRENT keeps a single reusable PendingIntent
                // whose extras are replaced with the newest id list on each update.
                PendingIntent pendingEvent = PendingIntent.getBroadcast(context, 0, createOnClickIntent(appWidgetIds), PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widget, pendingEvent);
            }

            appWidgetManager.updateAppWidget(widgetId, views);

            if (codeShouldBeShown) {
                // The refresh alarm starts only while the code is visible and covers all widget
                // ids.
                WidgetUtils.startAlarmManagerUpdate(context, appWidgetIds);
            }
        }
    }

    protected Intent createOnClickIntent(int[] appWidgetIds) {
        Intent intent = new Intent(context, TokenWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The receiving onReceive therefore shows the code and logs the Display Code event before
        // the update reaches the listed ids.
        intent.putExtra(WIDGET_SHOW_CODE, true);
        intent.putExtra(WIDGET_TRACK_CODE_REQUESTED, true);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        return intent;
    }

    /**
     * Tapping a visible code broadcasts an intent without extras to CopyCodeReceiver, under
     * request code COPY_TOKEN_REQUEST_CODE.
     */
    protected PendingIntent showCodeCopiedView(Context context) {
        Intent positiveIntent = new Intent(context, CopyCodeReceiver.class);
        return PendingIntent.getBroadcast(context, COPY_TOKEN_REQUEST_CODE, positiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AuthenticatorApplication.get(context).getMainComponent().analyticsManager().trackWidgetEvent("Widget", "Delete Widget");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AuthenticatorApplication.get(context).getMainComponent().analyticsManager().trackWidgetEvent("Widget", "Enable Widget");
    }
}
