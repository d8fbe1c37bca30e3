/*
 * Builds a WelcomeManager by passing the application and token manager from their providers to the
 * WelcomeModule's provideWelcomeManager method. create wraps the three dependencies, get resolves
 * both providers on each request, and proxyProvideWelcomeManager calls the module directly with
 * ready instances.
 */
package com.telravik.bma.dagger;

import android.app.Application;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.welcome.WelcomeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideWelcomeManagerFactory implements Factory<WelcomeManager> {
  private final WelcomeModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public WelcomeModule_ProvideWelcomeManagerFactory(WelcomeModule module,
      Provider<Application> applicationProvider, Provider<TokenManager> tokenManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public WelcomeManager get() {
    // Both providers are queried on every call. A null result from the module raises a
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.provideWelcomeManager(applicationProvider.get(), tokenManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WelcomeManager> create(WelcomeModule module,
      Provider<Application> applicationProvider, Provider<TokenManager> tokenManagerProvider) {
    return new WelcomeModule_ProvideWelcomeManagerFactory(module, applicationProvider, tokenManagerProvider);
  }

  public static WelcomeManager proxyProvideWelcomeManager(WelcomeModule instance,
      Application application, TokenManager tokenManager) {
    // Unlike get, this passes the arguments straight through and does not check the result for
    // null.
    return instance.provideWelcomeManager(application, tokenManager);
  }
}
