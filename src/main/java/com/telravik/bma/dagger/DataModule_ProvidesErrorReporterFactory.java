/*
 * Supplies a ErrorReporter from DataModule.providesErrorReporter; each get() calls the module again.
 */
package com.telravik.bma.dagger;

import com.telravik.bma.error.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The component wraps this factory in DoubleCheck, so get() runs once per component and the
 * ErrorReporter it returns is reused by every injection.
 */
public final class DataModule_ProvidesErrorReporterFactory implements Factory<ErrorReporter> {
  private final DataModule module;

  public DataModule_ProvidesErrorReporterFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ErrorReporter get() {
    // A null from the module throws NullPointerException with this message rather than passing
    // null on to RestManager and the receivers.
    return Preconditions.checkNotNull(
        module.providesErrorReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorReporter> create(DataModule module) {
    return new DataModule_ProvidesErrorReporterFactory(module);
  }
}
