/*
 * Builds the analytics chain in a fixed order: the analytics service from the application, a
 * tracker from that service using the app's tracker id, and a manager that holds all three. All
 * three methods are singleton-scoped, so every class that injects them shares one tracker and one
 * manager.
 */
package com.telravik.bma.dagger;

import android.app.Application;

import com.telravik.bma.data.constants.AppConstants;
import com.telravik.bma.utils.AnalyticsManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * <p>Provides analytics: the service, its default tracker and the app's manager around them.</p>
 */
@Module
public class AnalyticsModule {

    @Provides
    @Singleton
    GoogleAnalytics providesGoogleAnalytics(Application application) {
        return GoogleAnalytics.getInstance(application);
    }

    @Provides
    @Singleton
    Tracker providesDefaultTracker(GoogleAnalytics googleAnalytics) {
        return googleAnalytics.newTracker(AppConstants.GOOGLE_ANALYTICS_TRACKER_ID);
    }

    @Provides
    @Singleton
    AnalyticsManager providesAnalytics(Application application, GoogleAnalytics googleAnalytics, Tracker tracker) {
        // Takes the tracker provided above, so the manager and any class injecting Tracker use the
        // same instance.
        return new AnalyticsManager(application, googleAnalytics, tracker);
    }
}
