/*
 * Sets a TokenWidgetProvider's logger and token manager fields from two providers. injectMembers
 * fills both on each call, and the static helpers fill one field each from a provider the caller
 * gives.
 */
package com.telravik.bma.widget;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenWidgetProvider_MembersInjector implements MembersInjector<TokenWidgetProvider> {
  private final Provider<Logger> loggerProvider;
  private final Provider<TokenManager> tokenManagerProvider;

  public TokenWidgetProvider_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<TokenWidgetProvider> create(
      Provider<Logger> loggerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new TokenWidgetProvider_MembersInjector(loggerProvider, tokenManagerProvider);
  }

  @Override
  public void injectMembers(TokenWidgetProvider instance) {
    // Rejects a null target before touching either provider, so neither provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the order logger, then token manager; each call takes a value from each
    // provider again.
    instance.logger = loggerProvider.get();
    instance.tokenManager = tokenManagerProvider.get();
  }

  /**
   * These static helpers skip the null check that injectMembers performs, so a null instance fails
   * only at the field write.
   */
  public static void injectLogger(TokenWidgetProvider instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectTokenManager(TokenWidgetProvider instance,
      Provider<TokenManager> tokenManagerProvider) {
    instance.tokenManager = tokenManagerProvider.get();
  }
}
