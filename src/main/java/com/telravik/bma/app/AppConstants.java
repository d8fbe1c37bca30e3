package com.telravik.bma.app;

import android.os.Build;

import com.telravik.bma.BuildConfig;

/**
 * <p>Central place for specifying "constant" values for use in the application.</p>
 */
public final class AppConstants {

    /** General app identifiers ================================================================= */

    private static final String USER_AGENT_APP_NAME = "bma";

    /**
     * Format of the web view user agent for the app, combining two user agent parts.
     */
    public static final String WEBVIEW_USER_AGENT_FORMAT = "%s; %s";

    /**
     * The full Http user agent: app name, version, Android release and device details.
     */
    public static final String HTTP_USER_AGENT =
            String.format("%s/%s-%s; Android %s; %s/%s;",
                          USER_AGENT_APP_NAME,
                          BuildConfig.VERSION_NAME,
                          BuildConfig.VERSION_CODE,
                          Build.VERSION.RELEASE,
                          Build.MANUFACTURER,
                          Build.MODEL);

    /** Keynames for shared preferences ========================================================= */

    /** Pref key for the rooted-device alert. */
    public static final String PREF_ROOTED_ALERT = "com.telravik.bma.ROOTED_ALERT";
}
