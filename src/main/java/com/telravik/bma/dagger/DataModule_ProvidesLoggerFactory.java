/*
 * Supplies a Logger from DataModule.providesLogger; each get() calls the module again.
 */
package com.telravik.bma.dagger;

import com.telravik.bma.utils.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wrapped in DoubleCheck by the component, so get() runs once and one Logger is shared by every
 * class that injects it.
 */
public final class DataModule_ProvidesLoggerFactory implements Factory<Logger> {
  private final DataModule module;

  public DataModule_ProvidesLoggerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    // A null from the module throws NullPointerException with this message here.
    return Preconditions.checkNotNull(
        module.providesLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Logger> create(DataModule module) {
    return new DataModule_ProvidesLoggerFactory(module);
  }
}
