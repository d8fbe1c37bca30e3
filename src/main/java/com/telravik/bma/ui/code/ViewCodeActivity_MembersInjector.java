/*
 * Fills a ViewCodeActivity's injected fields from seven providers. injectMembers first delegates
 * to the base activity injector for the inherited analytics field, then assigns the activity's own
 * fields, including a second analytics field taken from the same provider. The static inject
 * methods each set one field, for callers that inject a single dependency.
 */
package com.telravik.bma.ui.code;

import com.telravik.bma.helper.NotificationHelper;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;
import com.telravik.bma.utils.Repeater;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewCodeActivity_MembersInjector implements MembersInjector<ViewCodeActivity> {
  /**
   * Shared by both analytics fields: the base mAnalyticsManager and this activity's
   * analyticsManager each call get() on it separately.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Repeater> repeaterProvider;

  private final Provider<RestManager> restManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Only stores providers; no get() is called here, so creating the injector resolves no
   * dependency.
   */
  public ViewCodeActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<Logger> loggerProvider,
      Provider<Repeater> repeaterProvider,
      Provider<RestManager> restManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {  
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
    this.repeaterProvider = repeaterProvider;
    this.restManagerProvider = restManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<ViewCodeActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<Logger> loggerProvider,
      Provider<Repeater> repeaterProvider,
      Provider<RestManager> restManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new ViewCodeActivity_MembersInjector(analyticsManagerProvider, eventBusProvider, loggerProvider, repeaterProvider, restManagerProvider, tokenManagerProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(ViewCodeActivity instance) {
    // Checked before any get(), so a null target fails without resolving dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field goes first, through the base injector's helper, so the base class's
    // field is set by the same code for every subclass injector shown.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider);
    // If a provider throws, the fields assigned earlier stay set and the later ones remain null.
    instance.eventBus = eventBusProvider.get();
    instance.logger = loggerProvider.get();
    instance.repeater = repeaterProvider.get();
    instance.restManager = restManagerProvider.get();
    instance.tokenManager = tokenManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
  }

  /**
   * Each static helper calls get() once and writes one field, without the null check that
   * injectMembers performs.
   */
  public static void injectEventBus(ViewCodeActivity instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectLogger(ViewCodeActivity instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectRepeater(ViewCodeActivity instance, Provider<Repeater> repeaterProvider) {
    instance.repeater = repeaterProvider.get();
  }

  public static void injectRestManager(ViewCodeActivity instance,
      Provider<RestManager> restManagerProvider) {
    instance.restManager = restManagerProvider.get();
  }

  public static void injectTokenManager(ViewCodeActivity instance,
      Provider<TokenManager> tokenManagerProvider) {
    instance.tokenManager = tokenManagerProvider.get();
  }

  public static void injectAnalyticsManager(ViewCodeActivity instance,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectNotificationHelper(ViewCodeActivity instance,
      Provider<NotificationHelper> notificationHelperProvider) {
    instance.notificationHelper = notificationHelperProvider.get();
  }
}
