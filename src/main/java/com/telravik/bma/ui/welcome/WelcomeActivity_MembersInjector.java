/*
 * Dagger member injector for WelcomeActivity. It sets the analytics manager through BaseActivity's
 * injector, then the activity's welcomeManager and tokenManager fields from their providers.
 */
package com.telravik.bma.ui.welcome;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * Serves the analytics field that BaseActivity declares.
   */
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<WelcomeManager> welcomeManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public WelcomeActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WelcomeManager> welcomeManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.welcomeManagerProvider = welcomeManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WelcomeManager> welcomeManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new WelcomeActivity_MembersInjector(
        mAnalyticsManagerProvider, welcomeManagerProvider, tokenManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Rejects a null target with a NullPointerException before injecting anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first, so the base field is set before the subclass fields.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.welcomeManager = welcomeManagerProvider.get();
    instance.tokenManager = tokenManagerProvider.get();
  }

  /**
   * Sets welcomeManager alone, pulling a value from the provider on each call.
   */
  public static void injectWelcomeManager(
      WelcomeActivity instance, Provider<WelcomeManager> welcomeManagerProvider) {
    instance.welcomeManager = welcomeManagerProvider.get();
  }

  /**
   * Sets tokenManager alone; the target is not null-checked here.
   */
  public static void injectTokenManager(
      WelcomeActivity instance, Provider<TokenManager> tokenManagerProvider) {
    instance.tokenManager = tokenManagerProvider.get();
  }
}
