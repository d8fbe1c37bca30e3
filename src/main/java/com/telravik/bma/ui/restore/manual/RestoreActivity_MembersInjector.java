/*
 * Fills RestoreActivity's injected fields from five providers. The BaseActivity injector sets the
 * inherited analytics manager, and then the error reporter, event bus, logger, REST manager and
 * this class's own analytics field are assigned directly. The analytics provider is read twice,
 * once per field. The static methods set one field each for other generated code.
 */
package com.telravik.bma.ui.restore.manual;

import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoreActivity_MembersInjector implements MembersInjector<RestoreActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<RestManager> restManagerProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers is called.
   */
  public RestoreActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Bus> eventBusProvider, Provider<Logger> loggerProvider, Provider<RestManager> restManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
    this.restManagerProvider = restManagerProvider;
  }

  public static MembersInjector<RestoreActivity> create(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Bus> eventBusProvider, Provider<Logger> loggerProvider, Provider<RestManager> restManagerProvider) {
    return new RestoreActivity_MembersInjector(mAnalyticsManagerProvider, errorReporterProvider, eventBusProvider, loggerProvider, restManagerProvider);
  }

  @Override
  public void injectMembers(RestoreActivity instance) {
    // A null instance fails immediately with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fills the analytics field declared on BaseActivity before any of RestoreActivity's own
    // fields.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.errorReporter = errorReporterProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.logger = loggerProvider.get();
    instance.restManager = restManagerProvider.get();
    // The second get() on the analytics provider fills the field RestoreActivity declares itself;
    // whether it matches the base-class field depends on the provider's scope.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectErrorReporter(RestoreActivity instance,
      Provider<ErrorReporter> errorReporterProvider) {
    instance.errorReporter = errorReporterProvider.get();
  }

  public static void injectEventBus(RestoreActivity instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectLogger(RestoreActivity instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectRestManager(RestoreActivity instance,
      Provider<RestManager> restManagerProvider) {
    instance.restManager = restManagerProvider.get();
  }

  /**
   * Sets only RestoreActivity's own analytics field, not the BaseActivity one.
   */
  public static void injectMAnalyticsManager(RestoreActivity instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
