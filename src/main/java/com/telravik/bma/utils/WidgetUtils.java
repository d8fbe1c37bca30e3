/*
 * Fills the widget's one text view and schedules its return to the hidden state.
 * getRemoteViewForSize picks the text from the given TokenManager's token and the show flag;
 * startAlarmManagerUpdate sets a one-shot alarm that sends the TokenWidgetProvider broadcast for
 * the given ids, after which the provider renders again.
 */
package com.telravik.bma.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.telravik.bma.R;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.widget.TokenWidgetProvider;

/**
 * <p>Builds the home-screen widget: the current code after a tap, and a prompt before.</p>
 */
public class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * A null token wins over the flag: the no-authenticator text shows and a warning is logged
     * whether or not the code was asked for.
     */
    public static RemoteViews getRemoteViewForSize(Context context, AppWidgetManager appWidgetManager, int widgetId,
                                                   boolean codeShouldBeShown, TokenManager tokenManager, Logger logger) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_token);
        String token = tokenManager.getToken();
        if (token == null) {
            logger.warn("WidgetUtils", "No authenticator for widget " + widgetId);
            views.setTextViewText(R.id.widget_code_text_view, context.getString(R.string.widget_no_authenticator));
        } else {
            views.setTextViewText(R.id.widget_code_text_view,
                    codeShouldBeShown ? token : context.getString(R.string.widget_tap_to_show));
        }
        return views;
    }

    /** Hides the code again when it runs out. */
    public static void startAlarmManagerUpdate(Context context, int[] appWidgetIds) {
        // The alarm is one full token period from now, wherever in the period the call falls.
        long timeToNextToken = TokenManager.TOKEN_PERIOD_MILLIS;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent hideCode = PendingIntent.getBroadcast(context, 0,
                TokenWidgetProvider.newIntent(context, appWidgetIds),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + timeToNextToken, hideCode);
    }
}
