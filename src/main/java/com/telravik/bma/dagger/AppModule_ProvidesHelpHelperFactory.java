/*
 * Supplies a HelpHelper from AppModule.providesHelpHelper, which takes no arguments, so the
 * factory holds only the module.
 */
package com.telravik.bma.dagger;

import com.telravik.bma.helper.HelpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesHelpHelperFactory implements Factory<HelpHelper> {
  private final AppModule module;

  public AppModule_ProvidesHelpHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HelpHelper get() {
    // Calls the module on each get(); a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesHelpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpHelper> create(AppModule module) {
    return new AppModule_ProvidesHelpHelperFactory(module);
  }

  /** Proxies {@link AppModule#providesHelpHelper()}. */
  public static HelpHelper proxyProvidesHelpHelper(AppModule instance) {
    return instance.providesHelpHelper();
  }
}
