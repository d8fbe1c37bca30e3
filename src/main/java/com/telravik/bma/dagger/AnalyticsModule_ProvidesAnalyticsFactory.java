/*
 * Supplies an AnalyticsManager by calling AnalyticsModule.providesAnalytics with an Application, a
 * GoogleAnalytics and a Tracker taken from three Providers. create builds an instance that holds
 * the module and the providers. Each get() then asks every provider again and calls the module
 * method anew, so nothing is cached here. proxyProvidesAnalytics skips the providers and passes
 * the caller's arguments straight through.
 */
package com.telravik.bma.dagger;

import android.app.Application;

import com.telravik.bma.utils.AnalyticsManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsFactory implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;
  private final Provider<Tracker> trackerProvider;

  public AnalyticsModule_ProvidesAnalyticsFactory(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The providers are queried left to right: the application first, then GoogleAnalytics, then
    // Tracker. If the module returns null, NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.providesAnalytics(
            applicationProvider.get(), googleAnalyticsProvider.get(), trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Tracker> trackerProvider) {
    return new AnalyticsModule_ProvidesAnalyticsFactory(
        module, applicationProvider, googleAnalyticsProvider, trackerProvider);
  }

  /** Proxies {@link AnalyticsModule#providesAnalytics(Application, GoogleAnalytics, Tracker)}. */
  public static AnalyticsManager proxyProvidesAnalytics(
      AnalyticsModule instance,
      Application application,
      GoogleAnalytics googleAnalytics,
      Tracker tracker) {
    // Unlike get(), no null check is applied to the result.
    return instance.providesAnalytics(application, googleAnalytics, tracker);
  }
}
