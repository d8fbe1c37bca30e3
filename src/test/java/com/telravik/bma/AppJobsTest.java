/*
 * Drives the app through whole user journeys under Robolectric against a local REST server that
 * the test controls and inspects. Each test starts from SplashActivity, or from the helper that
 * walks to the setup screen, clicks real views, and follows the app by taking each started intent
 * and building that activity by hand. Work the app posts to the main looper runs only when a test
 * idles it, which await does while polling. Restore codes, held requests and push registrations
 * are read back from the shared server to check the app's effect.
 */
package com.telravik.bma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.code.ViewCodeActivity;
import com.telravik.bma.ui.restore.manual.ManualRestorationActivity;
import com.telravik.bma.ui.restore.RestorationSuccessfulActivity;
import com.telravik.bma.ui.restore.manual.RestoreActivity;
import com.telravik.bma.ui.setup.SetupOrRestoreActivity;
import com.telravik.bma.ui.smsprotect.SMSProtectWebViewActivity;
import com.telravik.bma.utils.WebURLUtils;
import com.telravik.bma.ui.welcome.SplashActivity;
import com.telravik.bma.ui.welcome.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.RestStandInServer;

/** The app's jobs, run from its own start against the REST stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * One server for all tests; the network-error test stops it and puts a new one in this field.
     */
    private static RestStandInServer server;

    /** The app builds its REST clients when it starts, so the server runs before the first test. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new RestStandInServer(0);
        server.start();
        // Later tests rely on this address staying valid, which is why the stopped-server test
        // restarts on the same port.
        System.setProperty("bma.rest.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, so it gives up after roughly five seconds plus idle
     * time without failing; callers assert afterwards to get the failure. Each round idles the
     * main looper so queued callbacks from the app can change the state being polled, and the last
     * idle runs work posted just as the condition turned true.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new manager on each call, so a lambda given to await asks again on every poll instead of
     * holding one instance.
     */
    private TokenManager tokenManager() {
        return new TokenManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric removes the intent it returns from its queue and returns null when nothing was
     * started, so tests also call this just to discard an intent they do not need.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's start on a fresh install: splash, the welcome pages, then the setup screen. */
    private SetupOrRestoreActivity setupScreenFromStart() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, nextStarted()).setup().get();
        // Clicks next until the activity finishes, so the count of welcome pages is not fixed
        // here.
        while (!welcome.isFinishing()) {
            welcome.findViewById(R.id.welcome_next_button).performClick();
        }
        Intent setupIntent = nextStarted();
        // Stops the helper at once if the welcome flow ends anywhere but the setup screen.
        assertEquals(SetupOrRestoreActivity.class.getName(), setupIntent.getComponent().getClassName());
        return Robolectric.buildActivity(SetupOrRestoreActivity.class, setupIntent).setup().get();
    }

    @Test
    public void freshInstallShowsWelcomeThenSetup() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // Printed for inspection only; nothing is asserted on these texts.
        System.out.println("Screen: " + welcome.getClass().getSimpleName() + " - "
                + ((TextView) welcome.findViewById(R.id.welcome_title_text_view)).getText() + " - "
                + ((TextView) welcome.findViewById(R.id.welcome_text_view)).getText());
        // A second start skips the pages already seen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(SetupOrRestoreActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void setupEnrollsAndShowsTheServersCode() throws Exception {
        Activity setup = setupScreenFromStart();
        setup.findViewById(R.id.setup_button).performClick();
        // Enrollment finishes asynchronously; stored token data is the sign that it has.
        await(() -> tokenManager().hasData());
        Intent next = nextStarted();
        assertEquals(ViewCodeActivity.class.getName(), next.getComponent().getClassName());
        String serial = tokenManager().getTokenData().getSerial();
        // The restore code the app stored must be the one the server keeps for that serial.
        assertEquals(server.restoreCode(serial), tokenManager().getTokenData().getRestore());

        Activity code = Robolectric.buildActivity(ViewCodeActivity.class, next).setup().get();
        String shown = ((TextView) code.findViewById(R.id.authenticator_code_text_view)).getText().toString();
        // The expected code is computed for the device clock plus the offset the app learned from
        // the server, so a shown code that ignored the offset would not match.
        assertEquals(server.code(serial, System.currentTimeMillis() + tokenManager().getServerTimeOffset()), shown);
    }

    @Test
    public void restoreWithSerialAndCodeLandsOnThatAuthenticatorsCode() throws Exception {
        SetupOrRestoreActivity setup = setupScreenFromStart();
        setup.findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        // Discards the intent to the code screen, which this test does not open.
        nextStarted();
        String serial = tokenManager().getTokenData().getSerial();
        // Clearing local data while the server keeps the serial makes the app look like a fresh
        // install that must restore.
        tokenManager().clearTokenData();

        setup.findViewById(R.id.restore_button).performClick();
        ManualRestorationActivity manual = Robolectric.buildActivity(ManualRestorationActivity.class, nextStarted()).setup().get();
        ((EditText) manual.findViewById(R.id.serial_number_edit_text)).setText(serial);
        ((EditText) manual.findViewById(R.id.restore_code_edit_text)).setText("0000000000");
        // The restore code typed above is all zeros, and the assertion below expects the error
        // message for it.
        manual.findViewById(R.id.submit_button).performClick();
        Intent restoring = nextStarted();
        Activity wrong = Robolectric.buildActivity(RestoreActivity.class, restoring).setup().get();
        // RestoreActivity finishes on its own once the server has answered.
        await(wrong::isFinishing);
        // Robolectric does not pass a finished activity's result to one built separately, so the
        // result code is handed to the manual screen by hand.
        shadowOf(manual).receiveResult(restoring, shadowOf(wrong).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The error dialog is found under an empty tag, and its text is read through the arguments
        // key Message that the dialog fragment uses.
        assertEquals(manual.getString(R.string.restore_authenticator_error),
                manual.getSupportFragmentManager().findFragmentByTag("").getArguments().getString("Message"));

        ((EditText) manual.findViewById(R.id.restore_code_edit_text)).setText(server.restoreCode(serial));
        manual.findViewById(R.id.submit_button).performClick();
        // A second RestoreActivity, this time with the right restore code, runs until token data
        // is stored again.
        Robolectric.buildActivity(RestoreActivity.class, nextStarted()).setup();
        await(() -> tokenManager().hasData());
        Activity success = Robolectric.buildActivity(
                com.telravik.bma.ui.restore.manual.ManualRestoreSuccessActivity.class, nextStarted()).setup().get();
        // SMS Protect, the one welcome screen still unseen, is passed here and leaves none to show.
        assertEquals(0, ((com.telravik.bma.ui.welcome.WelcomeManager) org.robolectric.util.ReflectionHelpers
                .getField(success, "mWelcomeManager")).getSize());
        // Declining SMS Protect leads on to the code screen for the restored serial.
        success.findViewById(R.id.button_sms_no_thanks).performClick();
        Activity code = Robolectric.buildActivity(ViewCodeActivity.class, nextStarted()).setup().get();
        assertEquals(server.code(serial, System.currentTimeMillis() + tokenManager().getServerTimeOffset()),
                ((TextView) code.findViewById(R.id.authenticator_code_text_view)).getText().toString());
    }

    @Test
    public void restoreWithAnEmptyFieldShowsTheMissingFieldsError() {
        setupScreenFromStart().findViewById(R.id.restore_button).performClick();
        Activity restore = Robolectric.buildActivity(ManualRestorationActivity.class, nextStarted()).setup().get();
        ((EditText) restore.findViewById(R.id.serial_number_edit_text)).setText("CN-1234-5678-9012");
        // Only the serial is filled in; the restore code field stays empty.
        restore.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment dialog = ((androidx.appcompat.app.AppCompatActivity) restore)
                .getSupportFragmentManager().findFragmentByTag("");
        assertEquals(restore.getString(R.string.restore_authenticator_missing_fields),
                dialog.getArguments().getString("Message"));
        // No activity may start when a field is missing; the dialog is the whole response.
        assertTrue(nextStarted() == null);

        // A serial of the global build opens its error screen; "no backup" opens the can't-log-in page.
        ((EditText) restore.findViewById(R.id.serial_number_edit_text)).setText("US-1234-5678-9012");
        restore.findViewById(R.id.submit_button).performClick();
        // The US serial opens this error screen, whose title comes from global_version_title.
        Activity global = Robolectric.buildActivity(com.telravik.bma.ui.misc.ChineseVersionErrorActivity.class, nextStarted()).setup().get();
        assertEquals(global.getString(R.string.global_version_title),
                ((TextView) global.findViewById(R.id.chinese_version_title_text_view)).getText().toString());
        // Still on the manual screen: its no-backup link starts the customer-service page.
        restore.findViewById(R.id.no_backup_text_view).performClick();
        Activity web = Robolectric.buildActivity(com.telravik.bma.ui.misc.WebErrorActivity.class, nextStarted()).setup().get();
        assertEquals(web.getString(R.string.contact_customer_service_title),
                ((TextView) web.findViewById(R.id.contact_customer_service_title_text_view)).getText().toString());
    }

    @Test
    public void pollingFindsAHeldRequestAndApprovingResolvesIt() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        String serial = tokenManager().getTokenData().getSerial();
        // The request is held before the code screen opens, so it is already waiting when the app
        // asks.
        String requestId = server.holdRequest(serial, "Login from Windows");

        Activity code = Robolectric.buildActivity(ViewCodeActivity.class, nextStarted()).setup().get();
        // This click is what leads the app to fetch the held request; await then waits for its
        // text to appear.
        code.findViewById(R.id.use_one_button_text_view).performClick();
        TextView message = code.findViewById(R.id.one_button_message_text_view);
        await(() -> message.getText().toString().equals("Login from Windows"));
        code.findViewById(R.id.approve_button).performClick();
        String approved = code.getString(R.string.request_approved_toast);
        // After approving, the same text view switches to the approved toast text, and the server
        // records the answer under the request id.
        await(() -> message.getText().toString().equals(approved));
        assertEquals(approved, message.getText().toString());
        assertEquals("approved", server.results.get(requestId));
    }

    @Test
    public void resyncShowsTheSyncTextAndCopyPutsTheCodeOnTheClipboard() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        Activity code = Robolectric.buildActivity(ViewCodeActivity.class, nextStarted()).setup().get();
        TextView notWorking = code.findViewById(R.id.not_working_text_view);
        notWorking.performClick();
        // The sync text starts with sync_complete_one and may carry more after it, so only the
        // prefix is compared.
        await(() -> notWorking.getText().toString().startsWith(code.getString(R.string.sync_complete_one)));
        assertTrue(notWorking.getText().toString().startsWith(code.getString(R.string.sync_complete_one)));

        code.findViewById(R.id.copy_code_text_view).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                code.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly what the code view shows.
        assertEquals(((TextView) code.findViewById(R.id.authenticator_code_text_view)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPushTokenEnrollsOneButtonOnTheServer() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        // The server keys push registrations by the serial without its dashes.
        String serial = tokenManager().getTokenData().getSerial().replace("-", "");

        // The push library's registration action, with token and platform extras, delivered
        // straight to the handler service.
        Intent push = new Intent(com.telravik.pushlibrary.notification.PushNotificationBroadcastReceiver.ACTION_REGISTRATION)
                .putExtra("token", "device-token-1").putExtra("platform", "FCM");
        // startCommand hands the intent to the service; the server gets the token some time later,
        // hence await.
        Robolectric.buildService(com.telravik.bma.service.TokenNotificationHandler.class, push).create().startCommand(0, 1);
        await(() -> "device-token-1".equals(server.pushRegistrations.get(serial)));
        assertEquals("device-token-1", server.pushRegistrations.get(serial));
    }

    @Test
    public void aRemovedAuthenticatorPageResetsToSetup() throws Exception {
        Activity setup = setupScreenFromStart();
        setup.findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        nextStarted();
        // Passing the authenticator-removed page type makes the app start the resetting flow.
        com.telravik.bma.utils.WebViewUtils.checkPageType(setup, "authenticator-removed");
        Intent reset = nextStarted();
        Robolectric.buildActivity(com.telravik.bma.ui.misc.ResettingActivity.class, reset).setup();
        // Advances the main looper's clock by ten seconds so delayed work posted by
        // ResettingActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(!tokenManager().hasData());
        assertEquals(SetupOrRestoreActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTappedWidgetShowsTheCodeAndATapOnTheCodeCopiesIt() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(context);
        // Widget id 1 is bound to the provider so the shadow manager keeps and inflates its views.
        shadowOf(widgets).bindAppWidgetId(1, new android.content.ComponentName(context,
                com.telravik.bma.widget.TokenWidgetProvider.class));
        // The same broadcast intent the widget alarm sends, here for widget 1; the first render
        // shows the tap prompt.
        context.sendBroadcast(com.telravik.bma.widget.TokenWidgetProvider.newIntent(context, new int[]{1}));
        shadowOf(Looper.getMainLooper()).idle();
        TextView code = shadowOf(widgets).getViewFor(1).findViewById(R.id.widget_code_text_view);
        assertEquals(context.getString(R.string.widget_tap_to_show), code.getText().toString());

        // A tap on the prompt makes the provider render the code.
        shadowOf(widgets).getViewFor(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        code = shadowOf(widgets).getViewFor(1).findViewById(R.id.widget_code_text_view);
        assertEquals(tokenManager().getToken(), code.getText().toString());

        // A tap on the shown code reaches CopyCodeReceiver, which copies the token.
        shadowOf(widgets).getViewFor(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(tokenManager().getToken(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theTokenServiceGivesTheCodeOnlyToACallerSignedLikeTheApp() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        android.content.Context context = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // Gives the app's own package one signature and the other package a different one, so the
        // service's check has two cases.
        packages.getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("a1b2")};
        android.content.pm.PackageInfo other = new android.content.pm.PackageInfo();
        other.packageName = "org.example.other";
        other.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("c3d4")};
        packages.installPackage(other);
        // Builds the service directly to get its binder without going through the system.
        android.os.IBinder binder = Robolectric.buildService(com.telravik.bma.service.TokenService.class)
                .create().get().onBind(new Intent());

        // Each caller uid is mapped to a package name; the service sees the uid set as calling
        // before each transaction.
        packages.setNameForUid(20001, context.getPackageName());
        org.robolectric.shadows.ShadowBinder.setCallingUid(20001);
        assertEquals(tokenManager().getToken(), askForCode(binder));
        packages.setNameForUid(20002, "org.example.other");
        org.robolectric.shadows.ShadowBinder.setCallingUid(20002);
        // A caller signed differently gets a null string back, not the code.
        assertEquals(null, askForCode(binder));
    }

    /**
     * Sends transaction 1 with an empty request and reads one string from the reply; the position
     * is reset to 0 first because writing leaves it at the end.
     */
    private static String askForCode(android.os.IBinder binder) throws Exception {
        android.os.Parcel reply = android.os.Parcel.obtain();
        binder.transact(1, android.os.Parcel.obtain(), reply, 0);
        reply.setDataPosition(0);
        return reply.readString();
    }

    @Test
    public void aRootedDeviceShowsTheRootWarningFirst() {
        // Build.TAGS set to test-keys is what the splash screen takes as a rooted device here.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "TAGS", "test-keys");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment warning = splash.getSupportFragmentManager().findFragmentByTag("RootWarning");
        assertEquals(splash.getString(R.string.root_warning_title), warning.getArguments().getString("Title"));
        // The warning blocks the flow: nothing is started while it is up.
        assertTrue(nextStarted() == null);
    }

    @Test
    public void aStoredTokenStartsOnTheCodeScreenOnceWelcomeIsSeen() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        nextStarted();
        // After enrolling, the next start still passes through the welcome screen once; the third
        // start lands on the code.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(WelcomeActivity.class, nextStarted()).setup();
        nextStarted();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(ViewCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notWorkingTwiceOpensHelpWhoseFeedbackMailCarriesTheDetails() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        Activity code = Robolectric.buildActivity(ViewCodeActivity.class, nextStarted()).setup().get();
        // Two clicks on the not-working link: the first asks for a resync, the second opens help.
        code.findViewById(R.id.not_working_text_view).performClick();
        code.findViewById(R.id.not_working_text_view).performClick();
        Intent help = nextStarted();
        assertEquals("com.telravik.bma.ui.misc.HelpDetailActivity", help.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(com.telravik.bma.ui.misc.HelpDetailActivity.class, help).setup().get();
        detail.findViewById(R.id.send_feedback_button).performClick();
        // The feedback button starts a chooser; the mail intent itself is the chooser's
        // EXTRA_INTENT.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(detail.getString(R.string.authenticator_feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail text must contain the android_version label among its details.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(detail.getString(R.string.android_version)));
    }

    @Test
    public void setupWithTheServerStoppedShowsTheNetworkError() throws Exception {
        // The greedy pattern strips everything up to the last colon, so a base URL ending in
        // host:41234 gives 41234; this holds only while the URL ends in the port.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        // With the server down, enrollment fails and the setup screen's description shows
        // network_error.
        server.stop();
        try {
            Activity setup = setupScreenFromStart();
            setup.findViewById(R.id.setup_button).performClick();
            TextView description = setup.findViewById(R.id.description_text_view);
            await(() -> description.getText().toString().equals(setup.getString(R.string.network_error)));
            assertEquals(setup.getString(R.string.network_error), description.getText().toString());
        } finally {
            // Restarts on the same port in finally, since the app was pointed at that address once
            // and later tests still need it.
            server = new RestStandInServer(port);
            server.start();
        }
    }

    /** Hands a request held on the server to the app's push receiver, as the push service would. */
    private android.app.NotificationManager pushHeldRequest(String requestId, long expiresInMillis) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An explicit component makes the broadcast reach this receiver only.
        android.content.ComponentName receiver = new android.content.ComponentName(context,
                com.telravik.bma.service.AuthenticatorPushReceiver.class);
        String action = com.telravik.pushlibrary.notification.PushNotificationBroadcastReceiver.ACTION_MESSAGE;
        // Times go in as strings in milliseconds, and the expiry is now plus expiresInMillis.
        long now = System.currentTimeMillis();
        context.sendBroadcast(new Intent(action).setComponent(receiver)
                .putExtra("title", "Login request").putExtra("message", "Login from Mac")
                .putExtra("category", "OneButton").putExtra("request_id", requestId)
                .putExtra("callback_url", server.baseUrl() + "/login/authenticator/pba/respond")
                .putExtra("time_created_millis", String.valueOf(now))
                .putExtra("expiration_time_millis", String.valueOf(now + expiresInMillis)));
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so callers can inspect the notifications the receiver posted.
        return context.getSystemService(android.app.NotificationManager.class);
    }

    @Test
    public void aPushedRequestShowsAsANotificationWhoseApproveResolvesItOnTheServer() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        nextStarted();
        // The callback URL in the push points at the server's respond path, so answering from the
        // notification reaches this held request.
        String requestId = server.holdRequest(tokenManager().getTokenData().getSerial(), "Login from Mac");
        android.app.NotificationManager manager = pushHeldRequest(requestId, 60000);
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Login from Mac", shadowOf(notification).getContentText().toString());
        // The second action is deny; the first, sent below, is approve.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_deny_button_title),
                notification.actions[1].title.toString());

        // Tapping the notification body opens the app at the splash screen.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());

        notification.actions[0].actionIntent.send();
        String approved = RuntimeEnvironment.getApplication().getString(R.string.request_approved_toast);
        await(() -> approved.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(approved, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("approved", server.results.get(requestId));
        // Approving also removes the notification.
        assertEquals(0, shadowOf(manager).size());

        // The request is answered already: the server refuses a deny, and no "denied" toast shows.
        notification.actions[1].actionIntent.send();
        String denied = RuntimeEnvironment.getApplication().getString(R.string.request_denied_toast);
        // The denied toast should never come, so this wait runs its full course of about five
        // seconds before the check.
        await(() -> denied.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(approved, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredPushNotificationIsRemovedByTheCancelReceiver() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        // A 30-second expiry; the cancel alarm scheduled for it is fired by hand below instead of
        // waiting.
        android.app.NotificationManager manager = pushHeldRequest("request-2", 30000);
        assertEquals(1, shadowOf(manager).size());
        android.app.AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        // Sending the next alarm's PendingIntent runs the cancel receiver at once.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void theChinaBuildAsksForTheLegalTermsUntilTheyAreAccepted() {
        // The legal-acceptance dialog is expected on the first welcome screen, found by its tag.
        Robolectric.buildActivity(SplashActivity.class).setup();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment legal = (androidx.fragment.app.DialogFragment)
                welcome.getSupportFragmentManager().findFragmentByTag("LegalAcceptance");
        ((androidx.appcompat.app.AlertDialog) legal.getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Acceptance is stored in shared preferences and checked through SharedPrefsUtils.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.telravik.bma.utils.SharedPrefsUtils.hasCnLegalAccepted(welcome));
        // A second walk from splash to setup must not ask again.
        SetupOrRestoreActivity setup = setupScreenFromStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setup.getSupportFragmentManager().findFragmentByTag("LegalAcceptance") == null);
    }

    @Test
    public void smsProtectFromWelcomeChecksTheAccountThenSignsUp() throws Exception {
        setupScreenFromStart()
                .findViewById(R.id.setup_button).performClick();
        await(() -> tokenManager().hasData());
        nextStarted();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, nextStarted()).setup().get();
        // Clicks next until the page with the SMS sign-up button is the one shown.
        while (welcome.findViewById(R.id.button_sms_sign_up) == null) {
            welcome.findViewById(R.id.welcome_next_button).performClick();
        }
        welcome.findViewById(R.id.button_sms_sign_up).performClick();
        Activity sms = Robolectric.buildActivity(SMSProtectWebViewActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView webView = sms.findViewById(R.id.web_view);
        // The web view first loads the SMS Protect login URL.
        assertEquals(WebURLUtils.getLoginSmsProtectUrl(), shadowOf(webView).getLastLoadedUrl());

        // The login page sends the web view on to the status page, whose body tells the account has none.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, WebURLUtils.getSmsProtectCheckUrl());
        // The next load is a javascript URL naming getJSONResponse, the method on the android
        // interface called below.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("getJSONResponse"));
        ((com.telravik.bma.helper.HelperJavascriptInterface) shadowOf(webView).getJavascriptInterface("android"))
                .getJSONResponse("{\"smsProtect\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        // An account without SMS Protect sends the web view to the signup URL.
        assertEquals(WebURLUtils.getNydusSmsProtectSignupUrl(), shadowOf(webView).getLastLoadedUrl());

        // The signup URL with signup replaced by complete is intercepted: shouldOverrideUrlLoading
        // returns true, the success screen starts and this activity finishes.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                WebURLUtils.getNydusSmsProtectSignupUrl().replace("signup", "complete")));
        assertEquals(RestorationSuccessfulActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(sms.isFinishing());
    }
}
