/*
 * Sets TokenService's logger and token manager fields from providers kept since construction.
 * injectMembers sets both fields in one call after a null check, and each static method sets one
 * field.
 */
package com.telravik.bma.service;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenService_MembersInjector implements MembersInjector<TokenService> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public TokenService_MembersInjector(
      Provider<Logger> loggerProvider, Provider<TokenManager> tokenManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<TokenService> create(
      Provider<Logger> loggerProvider, Provider<TokenManager> tokenManagerProvider) {
    return new TokenService_MembersInjector(loggerProvider, tokenManagerProvider);
  }

  @Override
  public void injectMembers(TokenService instance) {
    // A null instance throws here before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logger = loggerProvider.get();
    instance.tokenManager = tokenManagerProvider.get();
  }

  /**
   * Reads the given provider on each call. Unlike injectMembers, it does not check for a null
   * instance.
   */
  public static void injectLogger(TokenService instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectTokenManager(
      TokenService instance, Provider<TokenManager> tokenManagerProvider) {
    instance.tokenManager = tokenManagerProvider.get();
  }
}
