package com.telravik.bma.utils;

import com.telravik.bma.data.BuildConfig;

/**
 * <p>Tells which build flavor this is.</p>
 */
public class BuildUtils {

    private BuildUtils() {
    }

    /** @return true for the China builds. */
    public static boolean isCn() {
        return BuildConfig.CHINA_BUILD;
    }
}
