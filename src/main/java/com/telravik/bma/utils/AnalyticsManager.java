/*
 * Wraps the static AnalyticsUtils calls in an injectable object. Each method forwards its
 * arguments unchanged, passing the caller's context for plain events and web view screens, and the
 * stored application for timed and widget events.
 */
package com.telravik.bma.utils;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * <p>Sends the app's analytics events through {@link AnalyticsUtils}.</p>
 */
public class AnalyticsManager {

    private final Application application;
    private final GoogleAnalytics googleAnalytics;
    private final Tracker tracker;

    public AnalyticsManager(Application application, GoogleAnalytics googleAnalytics, Tracker tracker) {
        this.application = application;
        this.googleAnalytics = googleAnalytics;
        this.tracker = tracker;
    }

    public void trackEvent(Context context, String category, String action) {
        AnalyticsUtils.trackEvent(context, category, action);
    }

    /**
     * The stored application is used because this call and the widget call take no context from
     * the caller.
     */
    public void trackTimedEvent(String category, String variable, long valueInSeconds) {
        AnalyticsUtils.trackTimedEvent(application, category, variable, valueInSeconds);
    }

    public void trackWidgetEvent(String category, String action) {
        AnalyticsUtils.trackWidgetEvent(application, category, action);
    }

    public void trackScreenWebView(Context context, String webScreenName) {
        AnalyticsUtils.trackScreenWebView(context, webScreenName);
    }
}
