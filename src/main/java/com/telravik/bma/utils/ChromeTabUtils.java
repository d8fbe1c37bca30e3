/*
 * Opens a URL with an ACTION_VIEW intent in whatever app handles it; NEW_TASK lets a context that
 * is not an activity start it.
 */
package com.telravik.bma.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * <p>Opens web pages outside the app.</p>
 */
public class ChromeTabUtils {

    private ChromeTabUtils() {
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
