/*
 * Dagger members injector for WebErrorActivity that holds an analytics provider and a logger
 * provider. injectMembers sets the base activity's analytics field through the base injector, then
 * the logger, then the activity's own analyticsManager field. The analytics provider is therefore
 * asked twice per injection.
 */
package com.telravik.bma.ui.misc;

import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebErrorActivity_MembersInjector implements MembersInjector<WebErrorActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Only stores the providers, and nothing is fetched until injection.
   */
  public WebErrorActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<WebErrorActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Logger> loggerProvider) {
    return new WebErrorActivity_MembersInjector(analyticsManagerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(WebErrorActivity instance) {
    // Null targets are rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider);
    instance.logger = loggerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Each static setter fills a single field and leaves the base activity's analytics field alone.
   */
  public static void injectLogger(WebErrorActivity instance, Provider<Logger> logger) {
    instance.logger = logger.get();
  }

  public static void injectAnalyticsManager(WebErrorActivity instance,
      Provider<AnalyticsManager> analyticsManager) {
    instance.analyticsManager = analyticsManager.get();
  }
}
