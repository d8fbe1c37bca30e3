/*
 * Supplies a Bus from DataModule.providesBus; each get() calls the module again.
 */
package com.telravik.bma.dagger;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The component does not wrap this factory in DoubleCheck, so every injection that takes a Bus
 * calls providesBus again.
 */
public final class DataModule_ProvidesBusFactory implements Factory<Bus> {
  private final DataModule module;

  public DataModule_ProvidesBusFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    // A null from the module throws NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(
        module.providesBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(DataModule module) {
    return new DataModule_ProvidesBusFactory(module);
  }
}
