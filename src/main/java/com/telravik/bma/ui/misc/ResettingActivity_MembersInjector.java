/*
 * Dagger members injector for ResettingActivity that keeps five providers. injectMembers sets the
 * base activity's analytics manager through the shared base injector, then the token manager, REST
 * manager, logger and error reporter in that order. Each static inject method sets one field from
 * one provider, for callers that inject only part of the activity.
 */
package com.telravik.bma.ui.misc;

import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResettingActivity_MembersInjector implements MembersInjector<ResettingActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<TokenManager> mTokenManagerProvider;

  private final Provider<RestManager> restManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Stores the providers without calling them, so no value is produced until injectMembers or a
   * static inject method runs.
   */
  public ResettingActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<TokenManager> mTokenManagerProvider,
      Provider<RestManager> restManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.restManagerProvider = restManagerProvider;
    this.loggerProvider = loggerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  /**
   * Forwards the five providers to the constructor in the same order. Their distinct type
   * parameters let the compiler catch a swapped argument.
   */
  public static MembersInjector<ResettingActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<TokenManager> mTokenManagerProvider,
      Provider<RestManager> restManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new ResettingActivity_MembersInjector(mAnalyticsManagerProvider, mTokenManagerProvider, restManagerProvider, loggerProvider, errorReporterProvider);
  }

  @Override
  public void injectMembers(ResettingActivity instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass field is filled before the subclass's own four fields.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.mTokenManager = mTokenManagerProvider.get();
    instance.restManager = restManagerProvider.get();
    instance.logger = loggerProvider.get();
    instance.errorReporter = errorReporterProvider.get();
  }

  /**
   * One-field setter that calls get() once each time it is invoked and leaves the other fields
   * untouched.
   */
  public static void injectMTokenManager(ResettingActivity instance,
      Provider<TokenManager> mTokenManager) {
    instance.mTokenManager = mTokenManager.get();
  }

  public static void injectRestManager(ResettingActivity instance,
      Provider<RestManager> restManager) {
    instance.restManager = restManager.get();
  }

  public static void injectLogger(ResettingActivity instance, Provider<Logger> logger) {
    instance.logger = logger.get();
  }

  public static void injectErrorReporter(ResettingActivity instance,
      Provider<ErrorReporter> errorReporter) {
    instance.errorReporter = errorReporter.get();
  }
}
