/*
 * Creates NotificationHelper instances from four providers. create stores the providers, and each
 * get call pulls a context, logger, REST manager and analytics manager from them and passes them
 * to a new NotificationHelper.
 */
package com.telravik.bma.helper;

import android.content.Context;

import com.telravik.bma.manager.RestManager;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<RestManager> restManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<RestManager> restManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.restManagerProvider = restManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NotificationHelper get() {
    // The argument order must match the constructor: context, logger, REST manager, analytics
    // manager. A new object is built and every provider is queried again on each call.
    return new NotificationHelper(contextProvider.get(), loggerProvider.get(), restManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static Factory<NotificationHelper> create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<RestManager> restManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NotificationHelper_Factory(contextProvider, loggerProvider, restManagerProvider, analyticsManagerProvider);
  }
}
