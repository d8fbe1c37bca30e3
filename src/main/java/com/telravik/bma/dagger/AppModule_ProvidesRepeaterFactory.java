/*
 * Supplies a Repeater from AppModule.providesRepeater. Each get() calls the module again, and the
 * proxy does the same without the null check.
 */
package com.telravik.bma.dagger;

import com.telravik.bma.utils.Repeater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesRepeaterFactory implements Factory<Repeater> {
  private final AppModule module;

  public AppModule_ProvidesRepeaterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Repeater get() {
    // checkNotNull throws NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesRepeater(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repeater> create(AppModule module) {
    return new AppModule_ProvidesRepeaterFactory(module);
  }

  /** Proxies {@link AppModule#providesRepeater()}. */
  public static Repeater proxyProvidesRepeater(AppModule instance) {
    return instance.providesRepeater();
  }
}
