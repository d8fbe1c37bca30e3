/*
 * Supplies GoogleAnalytics by handing the Application from its provider to
 * AnalyticsModule.providesGoogleAnalytics each time get() runs. create stores the module and the
 * provider. proxyProvidesGoogleAnalytics takes the Application as an argument instead.
 */
package com.telravik.bma.dagger;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesGoogleAnalyticsFactory
    implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;
  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvidesGoogleAnalyticsFactory(
      AnalyticsModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleAnalytics get() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(
        module.providesGoogleAnalytics(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalytics> create(
      AnalyticsModule module, Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesGoogleAnalyticsFactory(module, applicationProvider);
  }

  /** Proxies {@link AnalyticsModule#providesGoogleAnalytics(Application)}. */
  public static GoogleAnalytics proxyProvidesGoogleAnalytics(
      AnalyticsModule instance, Application application) {
    // Unlike get(), no null check is applied here.
    return instance.providesGoogleAnalytics(application);
  }
}
