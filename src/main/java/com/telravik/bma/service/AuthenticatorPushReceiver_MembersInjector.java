/*
 * Fills the four injected fields of AuthenticatorPushReceiver from providers. The constructor, or
 * create, stores one provider per field. injectMembers reads each provider once per call and
 * assigns the results. The static inject methods each set a single field the same way.
 */
package com.telravik.bma.service;

import com.telravik.bma.helper.NotificationHelper;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorPushReceiver_MembersInjector
    implements MembersInjector<AuthenticatorPushReceiver> {
  private final Provider<RestManager> restManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<Logger> loggerProvider;

  public AuthenticatorPushReceiver_MembersInjector(
      Provider<RestManager> restManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<Logger> loggerProvider) {
    this.restManagerProvider = restManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<AuthenticatorPushReceiver> create(
      Provider<RestManager> restManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<Logger> loggerProvider) {
    return new AuthenticatorPushReceiver_MembersInjector(
        restManagerProvider, tokenManagerProvider, notificationHelperProvider, loggerProvider);
  }

  @Override
  public void injectMembers(AuthenticatorPushReceiver instance) {
    // A null instance fails at once with NullPointerException, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again. Whether the same object comes back depends on how each
    // provider is scoped.
    instance.restManager = restManagerProvider.get();
    instance.tokenManager = tokenManagerProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * The static setters set one field without a full injection. They have no null check, so a null
   * instance throws NullPointerException at the assignment instead.
   */
  public static void injectRestManager(
      AuthenticatorPushReceiver instance, Provider<RestManager> restManagerProvider) {
    instance.restManager = restManagerProvider.get();
  }

  public static void injectTokenManager(
      AuthenticatorPushReceiver instance, Provider<TokenManager> tokenManagerProvider) {
    instance.tokenManager = tokenManagerProvider.get();
  }

  public static void injectNotificationHelper(
      AuthenticatorPushReceiver instance,
      Provider<NotificationHelper> notificationHelperProvider) {
    instance.notificationHelper = notificationHelperProvider.get();
  }

  public static void injectLogger(
      AuthenticatorPushReceiver instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }
}
