/*
 * Fills the two injected fields of a CopyCodeReceiver from providers held since construction.
 * injectMembers asks each provider for a value on every call, while the static helpers set one
 * field from a provider the caller passes in.
 */
package com.telravik.bma.widget;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CopyCodeReceiver_MembersInjector implements MembersInjector<CopyCodeReceiver> {
  private final Provider<TokenManager> mTokenManagerProvider;
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public CopyCodeReceiver_MembersInjector(
      Provider<TokenManager> mTokenManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<CopyCodeReceiver> create(
      Provider<TokenManager> mTokenManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new CopyCodeReceiver_MembersInjector(mTokenManagerProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(CopyCodeReceiver instance) {
    // A null target fails at once with a NullPointerException, before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call re-reads both providers, so injecting the same receiver again replaces its fields
    // with whatever the providers return now.
    instance.mTokenManager = mTokenManagerProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  /**
   * Sets only the token manager field; there is no null check here, so a null instance fails on
   * the field write.
   */
  public static void injectMTokenManager(CopyCodeReceiver instance,
      Provider<TokenManager> mTokenManagerProvider) {
    instance.mTokenManager = mTokenManagerProvider.get();
  }

  public static void injectMAnalyticsManager(CopyCodeReceiver instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
