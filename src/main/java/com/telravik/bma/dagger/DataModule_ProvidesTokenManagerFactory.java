/*
 * Supplies a TokenManager from DataModule.providesTokenManager, passing the values of its providers; each get() queries them again.
 */
package com.telravik.bma.dagger;

import android.content.Context;

import com.telravik.bma.manager.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The component wraps this factory in DoubleCheck, so the TokenManager is built once and shared by
 * RestManager, WelcomeManager and the injected classes.
 */
public final class DataModule_ProvidesTokenManagerFactory implements Factory<TokenManager> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  public DataModule_ProvidesTokenManagerFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenManager get() {
    // Reads the application context from AppModule at each call and passes it to the module. A
    // null TokenManager throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesTokenManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called with the same contextProvider that RestManager and NotificationHelper receive.
   */
  public static Factory<TokenManager> create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidesTokenManagerFactory(module, contextProvider);
  }
}
