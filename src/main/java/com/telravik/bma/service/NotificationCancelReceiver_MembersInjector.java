/*
 * Sets NotificationCancelReceiver's error reporter and logger fields from two providers kept since
 * construction. injectMembers sets both fields after rejecting a null instance. Each static method
 * sets one field with no null check.
 */
package com.telravik.bma.service;

import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCancelReceiver_MembersInjector
    implements MembersInjector<NotificationCancelReceiver> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Logger> loggerProvider;

  public NotificationCancelReceiver_MembersInjector(
      Provider<ErrorReporter> errorReporterProvider, Provider<Logger> loggerProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<NotificationCancelReceiver> create(
      Provider<ErrorReporter> errorReporterProvider, Provider<Logger> loggerProvider) {
    return new NotificationCancelReceiver_MembersInjector(errorReporterProvider, loggerProvider);
  }

  @Override
  public void injectMembers(NotificationCancelReceiver instance) {
    // Fails before either provider is read, so no field is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read on every call, so a second injection replaces both fields.
    instance.errorReporter = errorReporterProvider.get();
    instance.logger = loggerProvider.get();
  }

  public static void injectErrorReporter(
      NotificationCancelReceiver instance, Provider<ErrorReporter> errorReporterProvider) {
    instance.errorReporter = errorReporterProvider.get();
  }

  public static void injectLogger(
      NotificationCancelReceiver instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }
}
