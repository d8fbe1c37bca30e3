/*
 * Fills ManualRestoreSuccessActivity's analytics manager through the BaseActivity injector and its
 * WelcomeManager directly. The WelcomeManager must be set before the activity's onCreate calls
 * onWelcomeScreenPassed, so the activity's inject call has to come before that step.
 */
package com.telravik.bma.ui.restore.manual;

import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.ui.welcome.WelcomeManager;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualRestoreSuccessActivity_MembersInjector implements MembersInjector<ManualRestoreSuccessActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<WelcomeManager> mWelcomeManagerProvider;

  public ManualRestoreSuccessActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<WelcomeManager> mWelcomeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mWelcomeManagerProvider = mWelcomeManagerProvider;
  }

  public static MembersInjector<ManualRestoreSuccessActivity> create(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<WelcomeManager> mWelcomeManagerProvider) {
    return new ManualRestoreSuccessActivity_MembersInjector(mAnalyticsManagerProvider, mWelcomeManagerProvider);
  }

  @Override
  public void injectMembers(ManualRestoreSuccessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check above guarantees a real instance; the base field is set first, then the
    // subclass field.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.mWelcomeManager = mWelcomeManagerProvider.get();
  }

  /**
   * Sets only the WelcomeManager, leaving the inherited analytics field as it was.
   */
  public static void injectMWelcomeManager(ManualRestoreSuccessActivity instance,
      Provider<WelcomeManager> mWelcomeManagerProvider) {
    instance.mWelcomeManager = mWelcomeManagerProvider.get();
  }
}
