/*
 * Declares the dependency graph over four modules. Two accessors hand the shared
 * NotificationHelper and AnalyticsManager to code that cannot be injected. The inject overloads
 * fill the fields of activities, helpers, receivers, services and the widget. @Singleton ties the
 * modules' singleton bindings to one component instance, so objects are shared only among users of
 * the same built component.
 */
package com.telravik.bma.dagger;

import com.telravik.bma.helper.NotificationHelper;
import com.telravik.bma.helper.ViewCodeHelper;
import com.telravik.bma.helper.WebViewHelper;
import com.telravik.bma.service.AuthenticatorPushReceiver;
import com.telravik.bma.service.NotificationCancelReceiver;
import com.telravik.bma.service.TokenNotificationHandler;
import com.telravik.bma.service.TokenService;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.base.BaseWebViewActivity;
import com.telravik.bma.ui.code.ViewCodeActivity;
import com.telravik.bma.ui.misc.HelpDetailActivity;
import com.telravik.bma.ui.misc.ResettingActivity;
import com.telravik.bma.ui.misc.WebErrorActivity;
import com.telravik.bma.ui.restore.RestorationSuccessfulActivity;
import com.telravik.bma.ui.restore.manual.ManualRestorationActivity;
import com.telravik.bma.ui.restore.manual.ManualRestoreSuccessActivity;
import com.telravik.bma.ui.restore.manual.RestoreActivity;
import com.telravik.bma.ui.setup.SetupOrRestoreActivity;
import com.telravik.bma.ui.welcome.SMSProtectSignupActivity;
import com.telravik.bma.ui.welcome.SplashActivity;
import com.telravik.bma.ui.welcome.WelcomeActivity;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.widget.CopyCodeReceiver;
import com.telravik.bma.widget.TokenWidgetProvider;

import javax.inject.Singleton;

import dagger.Component;

/**
 * <p>The application's dependency graph: what it provides and what it injects.</p>
 */
@Singleton
@Component(modules = {AppModule.class, DataModule.class, WelcomeModule.class, AnalyticsModule.class})
public interface MainComponent {

    // Returns the component's single NotificationHelper, created on the first call.
    NotificationHelper notificationHelper();

    // Returns the same AnalyticsManager that the inject methods place in activities and receivers.
    AnalyticsManager analyticsManager();

    // Overloads are chosen by the argument's compile-time type. An object passed through a
    // BaseActivity reference gets only what this overload fills, even when a more specific
    // overload exists for its runtime class.
    void inject(BaseActivity activity);

    void inject(BaseWebViewActivity activity);

    void inject(SplashActivity activity);

    void inject(WelcomeActivity activity);

    void inject(SetupOrRestoreActivity activity);

    void inject(ViewCodeActivity activity);

    void inject(HelpDetailActivity activity);

    void inject(WebErrorActivity activity);

    void inject(ResettingActivity activity);

    void inject(ManualRestorationActivity activity);

    void inject(RestoreActivity activity);

    void inject(ManualRestoreSuccessActivity activity);

    void inject(RestorationSuccessfulActivity activity);

    void inject(SMSProtectSignupActivity activity);

    void inject(ViewCodeHelper helper);

    void inject(WebViewHelper helper);

    void inject(AuthenticatorPushReceiver receiver);

    void inject(NotificationCancelReceiver receiver);

    void inject(TokenNotificationHandler handler);

    void inject(TokenService service);

    void inject(TokenWidgetProvider provider);

    void inject(CopyCodeReceiver receiver);
}
