/*
 * Sets the analytics manager through BaseActivity's injector, then the event bus and REST manager
 * of a SetupOrRestoreActivity from their providers.
 */
package com.telravik.bma.ui.setup;

import com.telravik.bma.manager.RestManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and fills the fields each time injectMembers runs; create
 * is a plain factory for the constructor.
 */
public final class SetupOrRestoreActivity_MembersInjector implements MembersInjector<SetupOrRestoreActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<RestManager> restManagerProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SetupOrRestoreActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> eventBusProvider, Provider<RestManager> restManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.restManagerProvider = restManagerProvider;
  }

  public static MembersInjector<SetupOrRestoreActivity> create(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> eventBusProvider, Provider<RestManager> restManagerProvider) {
    return new SetupOrRestoreActivity_MembersInjector(mAnalyticsManagerProvider, eventBusProvider, restManagerProvider);
  }

  @Override
  public void injectMembers(SetupOrRestoreActivity instance) {
    // A null activity fails at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's own injector sets the inherited analytics field first, and this class's two
    // fields follow.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    // Each injection asks the provider anew; whether that yields a shared or a fresh object
    // depends on the provider's binding.
    instance.eventBus = eventBusProvider.get();
    instance.restManager = restManagerProvider.get();
  }
}
