/*
 * Fills the injected fields of a RestorationSuccessfulActivity from three providers for the
 * analytics manager, event bus and token manager. The analytics field is set through the shared
 * BaseActivity injector, and the other two are assigned directly. The static inject methods let
 * other injection code set one field at a time.
 */
package com.telravik.bma.ui.restore;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorationSuccessfulActivity_MembersInjector implements MembersInjector<RestorationSuccessfulActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Bus> mEventBusProvider;

  private final Provider<TokenManager> mTokenManagerProvider;

  public RestorationSuccessfulActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Bus> mEventBusProvider, Provider<TokenManager> mTokenManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  /**
   * Factory used by generated component code; it only stores the providers, and no provider is
   * called until injectMembers runs.
   */
  public static MembersInjector<RestorationSuccessfulActivity> create(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Bus> mEventBusProvider, Provider<TokenManager> mTokenManagerProvider) {
    return new RestorationSuccessfulActivity_MembersInjector(mAnalyticsManagerProvider, mEventBusProvider, mTokenManagerProvider);
  }

  @Override
  public void injectMembers(RestorationSuccessfulActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then fields declared on this activity.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    // Each get() call is made when injectMembers runs, so the activity receives whatever instance
    // the provider returns at that moment.
    instance.mEventBus = mEventBusProvider.get();
    instance.mTokenManager = mTokenManagerProvider.get();
  }

  /**
   * Sets only the bus field, leaving the analytics manager and token manager untouched.
   */
  public static void injectMEventBus(RestorationSuccessfulActivity instance, Provider<Bus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMTokenManager(RestorationSuccessfulActivity instance, Provider<TokenManager> mTokenManagerProvider) {
    instance.mTokenManager = mTokenManagerProvider.get();
  }
}
