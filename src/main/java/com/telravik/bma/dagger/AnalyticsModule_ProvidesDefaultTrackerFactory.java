/*
 * Supplies a Tracker by passing the GoogleAnalytics from its provider to
 * AnalyticsModule.providesDefaultTracker on every get() call, and rejects a null result. create
 * wraps the module and the provider. proxyProvidesDefaultTracker calls the module method directly
 * with a GoogleAnalytics that the caller passes in.
 */
package com.telravik.bma.dagger;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesDefaultTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  public AnalyticsModule_ProvidesDefaultTrackerFactory(
      AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider) {
    this.module = module;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
  }

  @Override
  public Tracker get() {
    // The GoogleAnalytics provider is queried on every call. If the module returns a null Tracker,
    // NullPointerException is thrown carrying this message.
    return Preconditions.checkNotNull(
        module.providesDefaultTracker(googleAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider) {
    return new AnalyticsModule_ProvidesDefaultTrackerFactory(module, googleAnalyticsProvider);
  }

  /** Proxies {@link AnalyticsModule#providesDefaultTracker(GoogleAnalytics)}. */
  public static Tracker proxyProvidesDefaultTracker(
      AnalyticsModule instance, GoogleAnalytics googleAnalytics) {
    return instance.providesDefaultTracker(googleAnalytics);
  }
}
