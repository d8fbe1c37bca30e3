/*
 * Populates five dependencies of a BaseWebViewActivity: analytics, event bus, error reporter,
 * logger and token manager. Each one is pulled from its own provider at injection time, so the
 * constructor and create only store providers and nothing is resolved until injectMembers runs.
 * The static inject methods each set one field for callers that need a single dependency. The
 * analytics field has no such helper in this class and is set only through injectMembers.
 */
package com.telravik.bma.ui.base;

import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewActivity_MembersInjector implements MembersInjector<BaseWebViewActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TokenManager> mTokenManagerProvider;

  /**
   * Providers are stored as given with no null check, so a null provider fails only later, when
   * injectMembers calls get() on it.
   */
  public BaseWebViewActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<Logger> loggerProvider,
      Provider<TokenManager> mTokenManagerProvider) {  
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.loggerProvider = loggerProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  public static MembersInjector<BaseWebViewActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<Logger> loggerProvider,
      Provider<TokenManager> mTokenManagerProvider) {
    return new BaseWebViewActivity_MembersInjector(mAnalyticsManagerProvider, eventBusProvider, errorReporterProvider, loggerProvider, mTokenManagerProvider);
  }

  @Override
  public void injectMembers(BaseWebViewActivity instance) {
    // The null check runs before every get(), so no provider is queried for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one after another. If any provider throws, the fields before it stay set
    // and those after it keep their previous values.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.errorReporter = errorReporterProvider.get();
    instance.logger = loggerProvider.get();
    instance.mTokenManager = mTokenManagerProvider.get();
  }

  public static void injectEventBus(BaseWebViewActivity instance,
      Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectErrorReporter(BaseWebViewActivity instance,
      Provider<ErrorReporter> errorReporterProvider) {
    instance.errorReporter = errorReporterProvider.get();
  }

  public static void injectLogger(BaseWebViewActivity instance,
      Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectMTokenManager(BaseWebViewActivity instance,
      Provider<TokenManager> mTokenManagerProvider) {
    instance.mTokenManager = mTokenManagerProvider.get();
  }
}
