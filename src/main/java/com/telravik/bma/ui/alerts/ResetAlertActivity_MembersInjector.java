/*
 * Fills the injected analytics field of a ResetAlertActivity from a provider. injectMembers
 * rejects a null instance, then routes through the base activity injector's static helper and also
 * reads the provider directly. The static injectMAnalyticsManager does a single assignment for
 * callers that inject only this field.
 */
package com.telravik.bma.ui.alerts;

import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetAlertActivity_MembersInjector implements MembersInjector<ResetAlertActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  /**
   * The provider is kept for the injector's lifetime, and get() is called again on each injection,
   * so each instance receives whatever the provider returns at that time.
   */
  public ResetAlertActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<ResetAlertActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new ResetAlertActivity_MembersInjector(mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(ResetAlertActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMAnalyticsManager(ResetAlertActivity instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
