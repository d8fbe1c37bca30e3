/*
 * Fills the restManager and mAnalyticsManager fields of an existing ViewCodeHelper from two
 * providers. injectMembers sets both fields in one call, while the static inject methods set one
 * field each. The fields are written directly, so they must stay accessible from this package.
 */
package com.telravik.bma.helper;

import com.telravik.bma.manager.RestManager;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewCodeHelper_MembersInjector implements MembersInjector<ViewCodeHelper> {
  private final Provider<RestManager> restManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public ViewCodeHelper_MembersInjector(Provider<RestManager> restManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.restManagerProvider = restManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<ViewCodeHelper> create(Provider<RestManager> restManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new ViewCodeHelper_MembersInjector(restManagerProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(ViewCodeHelper instance) {
    // A null target fails at once with a NullPointerException, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restManager = restManagerProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance fails at the field write.
   */
  public static void injectRestManager(ViewCodeHelper instance,
      Provider<RestManager> restManagerProvider) {
    instance.restManager = restManagerProvider.get();
  }

  public static void injectMAnalyticsManager(ViewCodeHelper instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
