/*
 * Assigns the analytics manager field of a BaseActivity from a provider. The static
 * injectMAnalyticsManager is reused by the subclass injectors shown here, so the base field is set
 * the same way for each of them; injectMembers serves a plain BaseActivity.
 */
package com.telravik.bma.ui.base;

import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public BaseActivity_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new BaseActivity_MembersInjector(mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The null check comes first, so a missing target fails with an explicit message before any
    // provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMAnalyticsManager(BaseActivity instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
