/*
 * Supplies a RestManager from DataModule.providesRestManager, passing the values of its providers; each get() queries them again.
 */
package com.telravik.bma.dagger;

import android.content.Context;

import com.squareup.otto.Bus;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module and the five providers RestManager depends on, and calls them only in get().
 * The component wraps this factory in DoubleCheck, so that happens once per component.
 */
public final class DataModule_ProvidesRestManagerFactory implements Factory<RestManager> {
  private final DataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TokenManager> tokenManagerProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ErrorReporter> errorReporterProvider;
  private final Provider<Logger> loggerProvider;

  /**
   * Stores providers, not values, so nothing is built at construction. A null provider passed here
   * fails only when get() is called.
   */
  public DataModule_ProvidesRestManagerFactory(DataModule module, Provider<Context> contextProvider, Provider<TokenManager> tokenManagerProvider, Provider<Bus> busProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.busProvider = busProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RestManager get() {
    // Java evaluates the arguments left to right: context, token manager (which may create the
    // TokenManager on its first call), bus, error reporter, then logger. An exception from any of
    // them stops the call before the module runs. A null RestManager from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesRestManager(contextProvider.get(), tokenManagerProvider.get(), busProvider.get(), errorReporterProvider.get(), loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor. The five provider types are all different, so passing them in the
   * wrong order fails to compile.
   */
  public static Factory<RestManager> create(DataModule module, Provider<Context> contextProvider, Provider<TokenManager> tokenManagerProvider, Provider<Bus> busProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Logger> loggerProvider) {
    return new DataModule_ProvidesRestManagerFactory(module, contextProvider, tokenManagerProvider, busProvider, errorReporterProvider, loggerProvider);
  }
}
