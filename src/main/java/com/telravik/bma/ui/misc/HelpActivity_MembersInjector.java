/*
 * Dagger members injector for HelpActivity that keeps one provider per injected field.
 * injectMembers first fills the base activity's analytics manager through the shared base injector
 * and then sets the help helper. Each call asks every provider for a value again.
 */
package com.telravik.bma.ui.misc;

import com.telravik.bma.helper.HelpHelper;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<HelpHelper> helpHelperProvider;

  public HelpActivity_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<HelpHelper> helpHelperProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.helpHelperProvider = helpHelperProvider;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<HelpHelper> helpHelperProvider) {
    return new HelpActivity_MembersInjector(mAnalyticsManagerProvider, helpHelperProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // Fails fast on a null target, so no provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    instance.helpHelper = helpHelperProvider.get();
  }

  /**
   * Static single-field setter for callers that inject fields one at a time, and it calls get()
   * once per invocation.
   */
  public static void injectHelpHelper(HelpActivity instance, Provider<HelpHelper> helpHelper) {
    instance.helpHelper = helpHelper.get();
  }
}
