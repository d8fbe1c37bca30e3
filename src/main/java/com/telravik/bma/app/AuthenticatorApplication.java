/*
 * Sets up process-wide state when the app process starts: crash reporting, WebView defaults and,
 * unless this is the push-service process, the Dagger MainComponent that other code reaches
 * through get(context).getMainComponent(). onCreate runs these steps in a fixed order, and the
 * process-name check decides whether the dependency graph is built at all. The RAM check fills
 * mOptimalHardware, which isOptimalHardware later reports. Both lookups go through
 * ActivityManager, with API-level branches for older devices.
 */
package com.telravik.bma.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.telravik.bma.R;
import com.telravik.bma.dagger.AppModule;
import com.telravik.bma.dagger.DaggerMainComponent;
import com.telravik.bma.dagger.DataModule;
import com.telravik.bma.dagger.MainComponent;
import com.telravik.bma.dagger.WelcomeModule;
import com.telravik.bma.utils.BuildUtils;
import com.telravik.bma.utils.SharedPrefsUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * <p>The {@link Application} subclass for the authenticator application.</p>
 *
 */
public class AuthenticatorApplication extends Application {

    /**
     * isEnoughRam compares with >=, so a device reporting exactly 1,073,741,824 bytes of total
     * memory counts as optimal.
     */
    private static final long MINIMUM_RAM = 1073741824L; // 1GB in bytes

    /** Reference tag for logging. */
    public static final String TAG = AuthenticatorApplication.class.getSimpleName();

    /** The primary component for managing application dependencies. */
    private MainComponent mainComponent;

    /**
     * Holds the memory figures read by isEnoughRam, which fills this same object in place.
     */
    private ActivityManager.MemoryInfo mMemoryInfo;

    /**
     * Set once in onCreate, and stays false in the push-service process because onCreate returns
     * before computing it.
     */
    private boolean mOptimalHardware;

    /**
     * <p>Retrieves the application instance from the given {@link Context}.</p>
     *
     * @param context the context object from which to fetch the application instance.
     *
     * @return the application object used by bma.
     */
    public static AuthenticatorApplication get(final Context context) {
        // Throws ClassCastException if the application context is not an AuthenticatorApplication.
        return (AuthenticatorApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // Runs before the push-service check, so the collection setting applies in every process
        // of the app.
        crashlytics.setCrashlyticsCollectionEnabled(isCrashlyticsEnabled());
        Log.d(TAG, "Crashlytics enabled = " + isCrashlyticsEnabled());

        // Overriding default WebView settings for the app.
        configureAppWebViewSettings();

        // In the push-service process the method returns here, so mainComponent stays null,
        // getMainComponent returns null and notification setup is skipped.
        if (isNetEasePushServiceProcess()) {
            crashlytics.log(String.format(
                    "Process started by [%s], exiting application creation",
                    getString(R.string.netease_push_service_process_name)));
            return;
        }

        // Plumb component
        mMemoryInfo = new ActivityManager.MemoryInfo();
        // Relies on mMemoryInfo being created on the previous line, because isEnoughRam writes
        // into it.
        mOptimalHardware = isEnoughRam();
        mainComponent = createComponent();
        // Runs only after the component is built, because the helper is obtained from it.
        mainComponent.notificationHelper().initialize();
    }

    private boolean isCrashlyticsEnabled() {
        // True on any build where BuildUtils.isCn() is false; otherwise true only once
        // SharedPrefsUtils.hasCnLegalAccepted reports acceptance, which is read again on each
        // call.
        return !BuildUtils.isCn() || SharedPrefsUtils.hasCnLegalAccepted(this);
    }

    /**
     * <p>Configures the global WebView settings for the application.</p>
     */
    private void configureAppWebViewSettings() {
        // Ensure debugging is disabled
        WebView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * @return true if the application is running on a device with 1GB or more of ram.
     */
    private boolean isEnoughRam() {
        // Below API 17 no memory query is made, and the device is treated as not optimal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ActivityManager activityManager =
                    (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mMemoryInfo);
            return mMemoryInfo.totalMem >= MINIMUM_RAM;
        }
        else {
            return false;
        }
    }

    public boolean isOptimalHardware() {
        return mOptimalHardware;
    }

    /**
     * <p>Retrieves the main component that manages Dagger injection for the application.</p>
     *
     * @return {@link MainComponent} managing dependency injection for the application.
     */
    public MainComponent getMainComponent() {
        return mainComponent;
    }

    /**
     * <p>Constructs the main component for managing dependency injection.</p>
     *
     * @return the constructed component to use.
     */
    protected MainComponent createComponent() {
        // DataModule receives the shared HTTP user agent built in AppConstants.
        AppModule appModule = new AppModule(this);
        DataModule dataModule = new DataModule(AppConstants.HTTP_USER_AGENT);
        WelcomeModule welcomeModule = new WelcomeModule();

        return DaggerMainComponent.builder()
                .appModule(appModule)
                .dataModule(dataModule)
                .welcomeModule(welcomeModule)
                .build();
    }

    /**
     * Checks whether the current process is the NetEase push service process.
     */
    private boolean isNetEasePushServiceProcess() {
        String processName = getAppProcessName();

        // If the process name is unknown, the process is not treated as the push service, so full
        // initialization goes ahead.
        if (processName == null) {
            return false;
        }

        String serviceProcessName = getString(R.string.netease_push_service_process_name);
        return processName.equals(serviceProcessName);
    }

    private String getAppProcessName() {
        // API 28 and up ask Application.getProcessName directly; older versions look for this
        // process's pid in the running-process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName();
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager manager =
                    (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                    manager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                    if (runningAppProcess.pid == pid) {
                        return runningAppProcess.processName;
                    }
                }
            }

            // Reached when the list is null or no entry has this pid.
            return null;
        }
    }

}
