/*
 * Sets ManualRestorationActivity's analytics manager through the BaseActivity injector and its
 * logger directly from a provider. The activity calls its component's inject in onCreate, and that
 * call reaches injectMembers here.
 */
package com.telravik.bma.ui.restore.manual;

import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualRestorationActivity_MembersInjector implements MembersInjector<ManualRestorationActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Logger> loggerProvider;

  public ManualRestorationActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Logger> loggerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ManualRestorationActivity> create(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Logger> loggerProvider) {
    return new ManualRestorationActivity_MembersInjector(mAnalyticsManagerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(ManualRestorationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class field first, then the logger that ManualRestorationActivity reads in its init
    // step.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.logger = loggerProvider.get();
  }

  /**
   * Sets only the logger, for generated code that injects this one field.
   */
  public static void injectLogger(ManualRestorationActivity instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }
}
