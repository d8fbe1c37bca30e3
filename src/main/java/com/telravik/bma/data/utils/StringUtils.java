package com.telravik.bma.data.utils;

import java.util.Locale;

/**
 * <p>Checks and formats serial numbers and restore codes.</p>
 */
public class StringUtils {

    private StringUtils() {
    }

    /** @return true for ten letters or digits. */
    public static boolean isValidRestoreCode(String restoreCode) {
        return restoreCode != null && restoreCode.toUpperCase(Locale.US).matches("[0-9A-Z]{10}");
    }

    /** @return true for a region of two letters and twelve digits, with or without dashes. */
    public static boolean isValidSerialNumber(String serialNumber) {
        return serialNumber != null
                && serialNumber.toUpperCase(Locale.US).matches("[A-Z]{2}-?\\d{4}-?\\d{4}-?\\d{4}");
    }

    public static String getSerialWithoutHashes(String serial) {
        return serial == null ? null : serial.replace("-", "");
    }
}
