/*
 * Written by hand in the form of Dagger's generated components, as the app builds without the
 * annotation processor: builds each provider once from the modules' factories (singletons
 * through DoubleCheck) and hands them to the member injectors.
 */
package com.telravik.bma.dagger;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.helper.HelpHelper;
import com.telravik.bma.helper.NotificationHelper;
import com.telravik.bma.helper.NotificationHelper_Factory;
import com.telravik.bma.helper.ViewCodeHelper;
import com.telravik.bma.helper.ViewCodeHelper_MembersInjector;
import com.telravik.bma.helper.WebViewHelper;
import com.telravik.bma.helper.WebViewHelper_MembersInjector;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.service.AuthenticatorPushReceiver;
import com.telravik.bma.service.AuthenticatorPushReceiver_MembersInjector;
import com.telravik.bma.service.NotificationCancelReceiver;
import com.telravik.bma.service.NotificationCancelReceiver_MembersInjector;
import com.telravik.bma.service.TokenNotificationHandler;
import com.telravik.bma.service.TokenNotificationHandler_MembersInjector;
import com.telravik.bma.service.TokenService;
import com.telravik.bma.service.TokenService_MembersInjector;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.base.BaseActivity_MembersInjector;
import com.telravik.bma.ui.base.BaseWebViewActivity;
import com.telravik.bma.ui.base.BaseWebViewActivity_MembersInjector;
import com.telravik.bma.ui.code.ViewCodeActivity;
import com.telravik.bma.ui.code.ViewCodeActivity_MembersInjector;
import com.telravik.bma.ui.misc.HelpDetailActivity;
import com.telravik.bma.ui.misc.HelpDetailActivity_MembersInjector;
import com.telravik.bma.ui.misc.ResettingActivity;
import com.telravik.bma.ui.misc.ResettingActivity_MembersInjector;
import com.telravik.bma.ui.misc.WebErrorActivity;
import com.telravik.bma.ui.misc.WebErrorActivity_MembersInjector;
import com.telravik.bma.ui.restore.RestorationSuccessfulActivity;
import com.telravik.bma.ui.restore.RestorationSuccessfulActivity_MembersInjector;
import com.telravik.bma.ui.restore.manual.ManualRestorationActivity;
import com.telravik.bma.ui.restore.manual.ManualRestorationActivity_MembersInjector;
import com.telravik.bma.ui.restore.manual.ManualRestoreSuccessActivity;
import com.telravik.bma.ui.restore.manual.ManualRestoreSuccessActivity_MembersInjector;
import com.telravik.bma.ui.restore.manual.RestoreActivity;
import com.telravik.bma.ui.restore.manual.RestoreActivity_MembersInjector;
import com.telravik.bma.ui.setup.SetupOrRestoreActivity;
import com.telravik.bma.ui.setup.SetupOrRestoreActivity_MembersInjector;
import com.telravik.bma.ui.welcome.SMSProtectSignupActivity;
import com.telravik.bma.ui.welcome.SMSProtectSignupActivity_MembersInjector;
import com.telravik.bma.ui.welcome.SplashActivity;
import com.telravik.bma.ui.welcome.SplashActivity_MembersInjector;
import com.telravik.bma.ui.welcome.WelcomeActivity;
import com.telravik.bma.ui.welcome.WelcomeActivity_MembersInjector;
import com.telravik.bma.ui.welcome.WelcomeManager;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;
import com.telravik.bma.utils.Repeater;
import com.telravik.bma.widget.CopyCodeReceiver;
import com.telravik.bma.widget.CopyCodeReceiver_MembersInjector;
import com.telravik.bma.widget.TokenWidgetProvider;
import com.telravik.bma.widget.TokenWidgetProvider_MembersInjector;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps one Provider per binding, all built once in initialize. Each inject method passes these
 * same providers to a members injector, so the DoubleCheck-wrapped objects are shared by every
 * injection this component instance makes.
 */
public final class DaggerMainComponent implements MainComponent {
  private Provider<Context> contextProvider;
  private Provider<Application> applicationProvider;
  /**
   * helpHelperProvider, repeaterProvider, busProvider and welcomeManagerProvider are bare
   * factories, so each get() calls the module method again. The DoubleCheck-wrapped providers
   * below return one cached object per component.
   */
  private Provider<HelpHelper> helpHelperProvider;
  private Provider<Repeater> repeaterProvider;
  private Provider<TokenManager> tokenManagerProvider;
  private Provider<Bus> busProvider;
  private Provider<Logger> loggerProvider;
  private Provider<ErrorReporter> errorReporterProvider;
  private Provider<RestManager> restManagerProvider;
  private Provider<WelcomeManager> welcomeManagerProvider;
  private Provider<GoogleAnalytics> googleAnalyticsProvider;
  private Provider<Tracker> trackerProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Private, so the only way in is Builder.build, which checks the required modules first.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider field is passed by value to later factories. A provider
   * must be assigned before any line that uses it: moving the tokenManager line below restManager
   * would store null, and the first get() would throw NullPointerException.
   */
  private void initialize(final Builder builder) {
    // Context and Application are left unwrapped because the module returns its stored field, so
    // every get() already yields the same object.
    this.contextProvider = AppModule_ProvidesContextFactory.create(builder.appModule);
    this.applicationProvider = AppModule_ProvidesApplicationFactory.create(builder.appModule);
    this.helpHelperProvider = AppModule_ProvidesHelpHelperFactory.create(builder.appModule);
    this.repeaterProvider = AppModule_ProvidesRepeaterFactory.create(builder.appModule);
    // DoubleCheck calls the module on the first get() and caches the result, so RestManager,
    // WelcomeManager and every injected class see one TokenManager.
    this.tokenManagerProvider = DoubleCheck.provider(
        DataModule_ProvidesTokenManagerFactory.create(builder.dataModule, contextProvider));
    // Not cached here: each get() calls DataModule.providesBus, which returns
    // EventBus.getInstance().
    this.busProvider = DataModule_ProvidesBusFactory.create(builder.dataModule);
    this.loggerProvider = DoubleCheck.provider(DataModule_ProvidesLoggerFactory.create(builder.dataModule));
    this.errorReporterProvider = DoubleCheck.provider(
        DataModule_ProvidesErrorReporterFactory.create(builder.dataModule));
    // Because RestManager is cached, its five providers are read only at the first get(). Later
    // injections reuse that RestManager.
    this.restManagerProvider = DoubleCheck.provider(DataModule_ProvidesRestManagerFactory.create(
        builder.dataModule, contextProvider, tokenManagerProvider, busProvider, errorReporterProvider, loggerProvider));
    // Not wrapped in DoubleCheck: each injection that takes a WelcomeManager builds a new one over
    // the shared Application and TokenManager.
    this.welcomeManagerProvider = WelcomeModule_ProvideWelcomeManagerFactory.create(
        builder.welcomeModule, applicationProvider, tokenManagerProvider);
    // The analytics service feeds the tracker, and both feed the manager. All three are cached, so
    // one tracker is used throughout.
    this.googleAnalyticsProvider = DoubleCheck.provider(
        AnalyticsModule_ProvidesGoogleAnalyticsFactory.create(builder.analyticsModule, applicationProvider));
    this.trackerProvider = DoubleCheck.provider(
        AnalyticsModule_ProvidesDefaultTrackerFactory.create(builder.analyticsModule, googleAnalyticsProvider));
    this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsFactory.create(
        builder.analyticsModule, applicationProvider, googleAnalyticsProvider, trackerProvider));
    // Needs restManager and analyticsManager, so it has to be assigned after both. It is cached,
    // so receivers and ViewCodeActivity share one helper.
    this.notificationHelperProvider = DoubleCheck.provider(NotificationHelper_Factory.create(
        contextProvider, loggerProvider, restManagerProvider, analyticsManagerProvider));
  }

  @Override
  public NotificationHelper notificationHelper() {
    // Returns the cached helper, creating it and any of its uncreated dependencies on the first
    // call.
    return notificationHelperProvider.get();
  }

  @Override
  public AnalyticsManager analyticsManager() {
    return analyticsManagerProvider.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // A new members injector is made on every call; it only holds providers, so the cached objects
    // are still the shared ones.
    BaseActivity_MembersInjector.create(analyticsManagerProvider).injectMembers(activity);
  }

  @Override
  public void inject(BaseWebViewActivity activity) {
    BaseWebViewActivity_MembersInjector.create(analyticsManagerProvider, busProvider, errorReporterProvider,
        loggerProvider, tokenManagerProvider).injectMembers(activity);
  }

  /**
   * Java picks the inject overload from the argument's compile-time type, so this runs only when
   * the caller's reference is typed SplashActivity.
   */
  @Override
  public void inject(SplashActivity activity) {
    SplashActivity_MembersInjector.create(analyticsManagerProvider, welcomeManagerProvider, tokenManagerProvider,
        restManagerProvider).injectMembers(activity);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    WelcomeActivity_MembersInjector.create(analyticsManagerProvider, welcomeManagerProvider, tokenManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(SetupOrRestoreActivity activity) {
    SetupOrRestoreActivity_MembersInjector.create(analyticsManagerProvider, busProvider, restManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(ViewCodeActivity activity) {
    // Takes seven providers, the most of any target. The Repeater is new per injection, while the
    // NotificationHelper and RestManager are the shared ones.
    ViewCodeActivity_MembersInjector.create(analyticsManagerProvider, busProvider, loggerProvider, repeaterProvider,
        restManagerProvider, tokenManagerProvider, notificationHelperProvider).injectMembers(activity);
  }

  @Override
  public void inject(HelpDetailActivity activity) {
    HelpDetailActivity_MembersInjector.create(analyticsManagerProvider, helpHelperProvider, loggerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(WebErrorActivity activity) {
    WebErrorActivity_MembersInjector.create(analyticsManagerProvider, loggerProvider).injectMembers(activity);
  }

  @Override
  public void inject(ResettingActivity activity) {
    ResettingActivity_MembersInjector.create(analyticsManagerProvider, tokenManagerProvider, restManagerProvider,
        loggerProvider, errorReporterProvider).injectMembers(activity);
  }

  @Override
  public void inject(ManualRestorationActivity activity) {
    ManualRestorationActivity_MembersInjector.create(analyticsManagerProvider, loggerProvider).injectMembers(activity);
  }

  @Override
  public void inject(RestoreActivity activity) {
    RestoreActivity_MembersInjector.create(analyticsManagerProvider, errorReporterProvider, busProvider,
        loggerProvider, restManagerProvider).injectMembers(activity);
  }

  @Override
  public void inject(ManualRestoreSuccessActivity activity) {
    ManualRestoreSuccessActivity_MembersInjector.create(analyticsManagerProvider, welcomeManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(RestorationSuccessfulActivity activity) {
    RestorationSuccessfulActivity_MembersInjector.create(analyticsManagerProvider, busProvider, tokenManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(SMSProtectSignupActivity activity) {
    SMSProtectSignupActivity_MembersInjector.create(analyticsManagerProvider, welcomeManagerProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(ViewCodeHelper helper) {
    ViewCodeHelper_MembersInjector.create(restManagerProvider, analyticsManagerProvider).injectMembers(helper);
  }

  @Override
  public void inject(WebViewHelper helper) {
    WebViewHelper_MembersInjector.create(tokenManagerProvider, restManagerProvider).injectMembers(helper);
  }

  @Override
  public void inject(AuthenticatorPushReceiver receiver) {
    // The push receiver gets the same cached RestManager, TokenManager and NotificationHelper as
    // the activities, so state set by one is seen by the other.
    AuthenticatorPushReceiver_MembersInjector.create(restManagerProvider, tokenManagerProvider,
        notificationHelperProvider, loggerProvider).injectMembers(receiver);
  }

  @Override
  public void inject(NotificationCancelReceiver receiver) {
    NotificationCancelReceiver_MembersInjector.create(errorReporterProvider, loggerProvider).injectMembers(receiver);
  }

  @Override
  public void inject(TokenNotificationHandler handler) {
    TokenNotificationHandler_MembersInjector.create(restManagerProvider, tokenManagerProvider).injectMembers(handler);
  }

  @Override
  public void inject(TokenService service) {
    TokenService_MembersInjector.create(loggerProvider, tokenManagerProvider).injectMembers(service);
  }

  @Override
  public void inject(TokenWidgetProvider provider) {
    TokenWidgetProvider_MembersInjector.create(loggerProvider, tokenManagerProvider).injectMembers(provider);
  }

  @Override
  public void inject(CopyCodeReceiver receiver) {
    CopyCodeReceiver_MembersInjector.create(tokenManagerProvider, analyticsManagerProvider).injectMembers(receiver);
  }

  /**
   * appModule and dataModule must be set before build(), since they need constructor arguments.
   * The other two modules default when unset.
   */
  public static final class Builder {
    private AppModule appModule;
    private DataModule dataModule;
    private WelcomeModule welcomeModule;
    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public MainComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when it was
      // never set. build() therefore fails here rather than at a later get().
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      // WelcomeModule and AnalyticsModule have no-argument constructors and no state, so a default
      // instance is created when none was given.
      if (welcomeModule == null) {
        this.welcomeModule = new WelcomeModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Each build() makes a separate component with its own caches; two components would hold two
      // TokenManagers and two RestManagers.
      return new DaggerMainComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException here, so a null module fails at the setter
      // instead of being reported as missing at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder welcomeModule(WelcomeModule welcomeModule) {
      this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
