/*
 * Fills a RestoreWebViewActivity's injected fields from six providers. The analytics manager goes
 * through the BaseActivity injector. The bus, error reporter, logger and token manager go through
 * the BaseWebViewActivity injector, and then this class's own logger, REST manager and analytics
 * fields are assigned. The logger and analytics providers are each read twice, once for the base
 * field and once for the field declared here. The static methods set single fields of this class
 * for other generated code.
 */
package com.telravik.bma.ui.restore;

import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.ui.base.BaseWebViewActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoreWebViewActivity_MembersInjector implements MembersInjector<RestoreWebViewActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  /**
   * Feeds the event bus field that BaseWebViewActivity declares; this activity has no bus field of
   * its own.
   */
  private final Provider<Bus> eventBusProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TokenManager> mTokenManagerProvider;

  private final Provider<RestManager> mRestManagerProvider;

  /**
   * Argument order must match what the generated component passes; swapping two providers of
   * different types would not compile, but the order is fixed by create below.
   */
  public RestoreWebViewActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Bus> eventBusProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Logger> loggerProvider, Provider<TokenManager> mTokenManagerProvider, Provider<RestManager> mRestManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.loggerProvider = loggerProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mRestManagerProvider = mRestManagerProvider;
  }

  public static MembersInjector<RestoreWebViewActivity> create(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Bus> eventBusProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Logger> loggerProvider, Provider<TokenManager> mTokenManagerProvider, Provider<RestManager> mRestManagerProvider) {
    return new RestoreWebViewActivity_MembersInjector(mAnalyticsManagerProvider, eventBusProvider, errorReporterProvider, loggerProvider, mTokenManagerProvider, mRestManagerProvider);
  }

  @Override
  public void injectMembers(RestoreWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection runs from the top of the hierarchy down: BaseActivity, then BaseWebViewActivity,
    // then this class.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    BaseWebViewActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseWebViewActivity_MembersInjector.injectErrorReporter(instance, errorReporterProvider);
    BaseWebViewActivity_MembersInjector.injectLogger(instance, loggerProvider);
    BaseWebViewActivity_MembersInjector.injectMTokenManager(instance, mTokenManagerProvider);
    // The logger and analytics manager are fetched again for this class's own fields. Because each
    // get() is a separate call, whether the base and subclass fields hold the same object depends
    // on the provider's scope.
    instance.logger = loggerProvider.get();
    instance.mRestManager = mRestManagerProvider.get();
    // This is the second read of the analytics provider in this method; the first is in the
    // BaseActivity injector call at the top.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectLogger(RestoreWebViewActivity instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  /**
   * Sets only the REST manager field, without touching the inherited fields.
   */
  public static void injectMRestManager(RestoreWebViewActivity instance,
      Provider<RestManager> mRestManagerProvider) {
    instance.mRestManager = mRestManagerProvider.get();
  }

  public static void injectMAnalyticsManager(RestoreWebViewActivity instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
