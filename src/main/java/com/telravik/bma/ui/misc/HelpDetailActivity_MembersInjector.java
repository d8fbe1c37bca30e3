/*
 * Dagger members injector for HelpDetailActivity, built from three providers kept in final fields.
 * injectMembers sets the analytics manager through the base activity's injector, then the help
 * helper and logger, and finally assigns the analytics manager again through this class's own
 * field. Each static inject method sets one field from its provider.
 */
package com.telravik.bma.ui.misc;

import com.telravik.bma.helper.HelpHelper;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpDetailActivity_MembersInjector implements MembersInjector<HelpDetailActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<HelpHelper> helpHelperProvider;

  private final Provider<Logger> loggerProvider;

  public HelpDetailActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<HelpHelper> helpHelperProvider,
      Provider<Logger> loggerProvider) {
    // Providers are only stored here, and none is invoked until injection runs.
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.helpHelperProvider = helpHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<HelpDetailActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<HelpHelper> helpHelperProvider,
      Provider<Logger> loggerProvider) {
    return new HelpDetailActivity_MembersInjector(mAnalyticsManagerProvider, helpHelperProvider, loggerProvider);
  }

  @Override
  public void injectMembers(HelpDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This call and the later mAnalyticsManager assignment both draw on the same provider, so
    // get() runs twice per injection. Whether both calls yield one object depends on that
    // binding's scope.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.helpHelper = helpHelperProvider.get();
    instance.logger = loggerProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectHelpHelper(HelpDetailActivity instance, Provider<HelpHelper> helpHelper) {
    instance.helpHelper = helpHelper.get();
  }

  public static void injectLogger(HelpDetailActivity instance, Provider<Logger> logger) {
    instance.logger = logger.get();
  }

  /**
   * Sets only the field reached as instance.mAnalyticsManager and does not go through the base
   * activity injector.
   */
  public static void injectMAnalyticsManager(HelpDetailActivity instance,
      Provider<AnalyticsManager> mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager.get();
  }
}
