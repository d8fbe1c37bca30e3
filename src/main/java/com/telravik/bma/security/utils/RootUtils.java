package com.telravik.bma.security.utils;

import android.os.Build;

import java.io.File;

/**
 * <p>Tells whether the device is rooted: test-signed system build or an su binary on the path.</p>
 */
public class RootUtils {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/su/bin/su"};

    private RootUtils() {
    }

    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
