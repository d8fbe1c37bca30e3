package com.telravik.bma.utils;

import com.telravik.bma.data.BuildConfig;

/**
 * <p>The web pages that the app's web views load, and what each page URL means to the app.</p>
 */
public class WebURLUtils {

    private static final String SMS_PROTECT_PARAMETER = "smsProtect=true";

    private WebURLUtils() {
    }

    public static String getLoginSetupUrl() {
        return BuildConfig.LOGIN_HOST + "login/?app=bma";
    }

    public static String getSmsProtectCheckUrl() {
        return BuildConfig.LOGIN_HOST + "login/sms-protect/status";
    }

    public static String getLoginSmsProtectUrl() {
        return BuildConfig.LOGIN_HOST + "login/?app=bma&ref=" + getSmsProtectCheckUrl();
    }

    public static String getNydusSmsProtectSignupUrl() {
        return BuildConfig.NYDUS_HOST + "sms-protect/signup";
    }

    public static String getWebSupportUrl() {
        return BuildConfig.NYDUS_HOST + "support";
    }

    public static boolean isAuthenticatorChallengeUrl(String url) {
        return url != null && url.contains("/login/authenticator");
    }

    public static boolean userHasSMSProtect(String url) {
        return url != null && url.contains(SMS_PROTECT_PARAMETER);
    }

    public static boolean userCancelledSetup(String url) {
        return url != null && url.contains("/cancel");
    }

    public static boolean shouldShowOverlay(String url) {
        return isSmsStatusCheckUrl(url);
    }

    public static boolean shouldHideOverlay(String url) {
        return !shouldShowOverlay(url);
    }

    public static boolean isSmsProtectFinishedUrl(String url) {
        return url != null && url.contains("/sms-protect/complete");
    }

    public static boolean isSmsStatusCheckUrl(String url) {
        return url != null && url.startsWith(getSmsProtectCheckUrl());
    }

    /** Logs the page that the web view goes to. */
    public static void startUrlChecks(String url, boolean smsProtectFromWelcome) {
        android.util.Log.d("WebURLUtils", "Loading " + url + (smsProtectFromWelcome ? " from welcome" : ""));
    }

    /** @return true when the app keeps the web view off the URL: one outside the login and redirect hosts. */
    public static boolean isLocalUrl(String url, boolean smsProtectFromWelcome) {
        return url == null || !(url.startsWith(BuildConfig.LOGIN_HOST) || url.startsWith(BuildConfig.NYDUS_HOST));
    }
}
