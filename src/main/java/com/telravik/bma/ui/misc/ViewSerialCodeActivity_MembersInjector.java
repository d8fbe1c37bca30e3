/*
 * Dagger members injector for ViewSerialCodeActivity, built from four providers: analytics, an
 * Otto event bus, an error reporter and a token manager. injectMembers fills the base activity's
 * analytics field through the base injector and then sets the event bus, error reporter and token
 * manager fields. The static methods set the same fields one at a time.
 */
package com.telravik.bma.ui.misc;

import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewSerialCodeActivity_MembersInjector implements MembersInjector<ViewSerialCodeActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * The providers are only stored here and are first invoked inside injectMembers or a static
   * inject method.
   */
  public ViewSerialCodeActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<ViewSerialCodeActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new ViewSerialCodeActivity_MembersInjector(mAnalyticsManagerProvider, eventBusProvider, errorReporterProvider, tokenManagerProvider);
  }

  @Override
  public void injectMembers(ViewSerialCodeActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    // get() is called on every injection, so the activity receives whatever the binding's scope
    // yields: a shared object for a scoped binding, or a new one otherwise.
    instance.eventBus = eventBusProvider.get();
    instance.errorReporter = errorReporterProvider.get();
    instance.tokenManager = tokenManagerProvider.get();
  }

  /**
   * Sets only eventBus, and analytics and the other fields stay as they were.
   */
  public static void injectEventBus(ViewSerialCodeActivity instance, Provider<Bus> eventBus) {
    instance.eventBus = eventBus.get();
  }

  public static void injectErrorReporter(ViewSerialCodeActivity instance,
      Provider<ErrorReporter> errorReporter) {
    instance.errorReporter = errorReporter.get();
  }

  public static void injectTokenManager(ViewSerialCodeActivity instance,
      Provider<TokenManager> tokenManager) {
    instance.tokenManager = tokenManager.get();
  }
}
