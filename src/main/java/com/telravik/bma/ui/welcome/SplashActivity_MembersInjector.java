/*
 * Dagger member injector for SplashActivity. injectMembers sets the analytics manager through
 * BaseActivity's injector, then welcomeManager, mTokenManager and mRestManager, each from its own
 * provider. The static inject methods each set one field, for callers that inject fields one at a
 * time.
 */
package com.telravik.bma.ui.welcome;

import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Provider for the field declared on BaseActivity rather than on SplashActivity.
   */
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<WelcomeManager> welcomeManagerProvider;

  private final Provider<TokenManager> mTokenManagerProvider;

  private final Provider<RestManager> mRestManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WelcomeManager> welcomeManagerProvider,
      Provider<TokenManager> mTokenManagerProvider,
      Provider<RestManager> mRestManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.welcomeManagerProvider = welcomeManagerProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mRestManagerProvider = mRestManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WelcomeManager> welcomeManagerProvider,
      Provider<TokenManager> mTokenManagerProvider,
      Provider<RestManager> mRestManagerProvider) {
    return new SplashActivity_MembersInjector(
        mAnalyticsManagerProvider,
        welcomeManagerProvider,
        mTokenManagerProvider,
        mRestManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target throws at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, then the activity's own three fields in declaration order.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    // Each get call asks the provider afresh; whether the same instance comes back depends on the
    // component's scoping.
    instance.welcomeManager = welcomeManagerProvider.get();
    instance.mTokenManager = mTokenManagerProvider.get();
    instance.mRestManager = mRestManagerProvider.get();
  }

  /**
   * Single-field setters; unlike injectMembers they do no null check on the target.
   */
  public static void injectWelcomeManager(
      SplashActivity instance, Provider<WelcomeManager> welcomeManagerProvider) {
    instance.welcomeManager = welcomeManagerProvider.get();
  }

  /**
   * Sets only the token manager field.
   */
  public static void injectMTokenManager(
      SplashActivity instance, Provider<TokenManager> mTokenManagerProvider) {
    instance.mTokenManager = mTokenManagerProvider.get();
  }

  /**
   * Sets only the REST manager field.
   */
  public static void injectMRestManager(
      SplashActivity instance, Provider<RestManager> mRestManagerProvider) {
    instance.mRestManager = mRestManagerProvider.get();
  }
}
