/*
 * Reads and writes the app's flags and the set of shown welcome screens in one private preferences
 * file named by PREFS_NAME, always opened through the application context. Each setter writes one
 * key with apply, so the new value is seen at once in memory and saved to disk in the background.
 * Each boolean getter returns false when its key was never written.
 */
package com.telravik.bma.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>The app's settings in its default shared preferences.</p>
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "com.telravik.bma.PREFS";
    private static final String KEY_RATING_DIALOG_SHOWN = "com.telravik.bma.RATING_DIALOG_SHOWN";
    private static final String KEY_SMS_PROTECT_ENABLED = "com.telravik.bma.SMS_PROTECT_ENABLED";
    private static final String KEY_OVERLAY_SHOWN = "com.telravik.bma.OVERLAY_SHOWN";
    private static final String KEY_SHOWN_WELCOME_SCREENS = "com.telravik.bma.SHOWN_WELCOME_SCREENS";
    private static final String KEY_CN_LEGAL_ACCEPTED = "com.telravik.bma.CN_LEGAL_ACCEPTED";

    private SharedPrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context gives the same file whatever context is passed, and it keeps no
        // activity alive.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setRatingDialogShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_RATING_DIALOG_SHOWN, shown).apply();
    }

    public static void setSmsProtectEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_SMS_PROTECT_ENABLED, enabled).apply();
    }

    public static boolean hasSmsProtectEnabled(Context context) {
        return prefs(context).getBoolean(KEY_SMS_PROTECT_ENABLED, false);
    }

    public static void setOverlayShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_OVERLAY_SHOWN, shown).apply();
    }

    public static Set<String> getShownWelcomeScreens(Context context) {
        // The set from getStringSet must not be changed, so a copy is returned; a missing key
        // yields an empty set.
        return new HashSet<>(prefs(context).getStringSet(KEY_SHOWN_WELCOME_SCREENS, new HashSet<>()));
    }

    public static void setShownWelcomeScreens(Context context, Set<String> screens) {
        // Storing a copy means later changes to the caller's set do not reach the stored value.
        prefs(context).edit().putStringSet(KEY_SHOWN_WELCOME_SCREENS, new HashSet<>(screens)).apply();
    }

    public static boolean hasCnLegalAccepted(Context context) {
        return prefs(context).getBoolean(KEY_CN_LEGAL_ACCEPTED, false);
    }

    public static void setCnLegalAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean(KEY_CN_LEGAL_ACCEPTED, accepted).apply();
    }
}
