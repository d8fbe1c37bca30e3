package com.telravik.bma.utils;

import android.util.Log;

/**
 * <p>Writes to the Android log under the caller's tag, or its class name when the caller passes itself.</p>
 */
public class Logger {

    public void debug(Object caller, String message) {
        Log.d(tag(caller), String.valueOf(message));
    }

    public void warn(Object caller, String message) {
        Log.w(tag(caller), String.valueOf(message));
    }

    public void error(Object caller, String message) {
        Log.e(tag(caller), String.valueOf(message));
    }

    private static String tag(Object caller) {
        return caller instanceof String ? (String) caller : caller.getClass().getSimpleName();
    }
}
