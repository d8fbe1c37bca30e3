/*
 * Dagger member injector for the SMS-protect signup activity. It fills the analytics manager field
 * declared on BaseActivity through that class's injector, then sets welcomeManager from its own
 * provider.
 */
package com.telravik.bma.ui.welcome;

import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SMSProtectSignupActivity_MembersInjector implements MembersInjector<SMSProtectSignupActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<WelcomeManager> welcomeManagerProvider;

  public SMSProtectSignupActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WelcomeManager> welcomeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.welcomeManagerProvider = welcomeManagerProvider;
  }

  public static MembersInjector<SMSProtectSignupActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WelcomeManager> welcomeManagerProvider) {
    return new SMSProtectSignupActivity_MembersInjector(
        mAnalyticsManagerProvider, welcomeManagerProvider);
  }

  @Override
  public void injectMembers(SMSProtectSignupActivity instance) {
    // Fails fast on a null target rather than partly injecting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is filled first, through BaseActivity's injector.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.welcomeManager = welcomeManagerProvider.get();
  }

  /**
   * Sets only welcomeManager, taking a fresh value from the provider on each call.
   */
  public static void injectWelcomeManager(
      SMSProtectSignupActivity instance, Provider<WelcomeManager> welcomeManagerProvider) {
    instance.welcomeManager = welcomeManagerProvider.get();
  }
}
