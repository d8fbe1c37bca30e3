package com.telravik.bma.utils;

import android.content.Context;

import com.telravik.bma.ui.misc.ResettingActivity;
import com.telravik.bma.ui.misc.WebErrorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Reads what the web pages report to the app.</p>
 */
public class WebViewUtils {

    private static final String PAGE_TYPE_THROTTLED = "throttled";
    private static final String PAGE_TYPE_CANT_LOG_IN = "cant-log-in";
    private static final String PAGE_TYPE_AUTHENTICATOR_REMOVED = "authenticator-removed";

    private WebViewUtils() {
    }

    /** @return true when the account's SMS status says that SMS Protect is on, which is also saved. */
    public static boolean checkSmsProtectResponse(Context context, String responseText) {
        boolean enabled;
        try {
            enabled = new JSONObject(responseText).optBoolean("smsProtect", false);
        } catch (JSONException | NullPointerException exception) {
            enabled = false;
        }
        SharedPrefsUtils.setSmsProtectEnabled(context, enabled);
        return enabled;
    }

    /** Opens the screen that a login page stands for: an error, or the reset of a removed authenticator. */
    public static void checkPageType(Context context, String pageType) {
        if (PAGE_TYPE_THROTTLED.equals(pageType)) {
            context.startActivity(WebErrorActivity.newTooManyAttemptsIntent(context));
        } else if (PAGE_TYPE_CANT_LOG_IN.equals(pageType)) {
            context.startActivity(WebErrorActivity.newCantLogInIntent(context));
        } else if (PAGE_TYPE_AUTHENTICATOR_REMOVED.equals(pageType)) {
            context.startActivity(ResettingActivity.newIntent(context));
        }
    }
}
