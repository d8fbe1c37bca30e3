/*
 * Holds shared constants: preference keys for a credential store, fixed byte lengths and offsets
 * for enrollment and message layouts, placeholder values, and a runtime flag.
 */
package com.telravik.bma.data.constants;

public class AppConstants {
    public static final String CREDENTIAL_STORE_NAME = "com.telravik.bma.AUTH_STORE";
    public static final String CREDENTIAL_STORE_KEY_HASH = "com.telravik.bma.AUTH_STORE.HASH";
    public static final String CREDENTIAL_STORE_KEY_HASH_VERSION = "com.telravik.bma.AUTH_STORE_HASH_VERSION";
    public static final String CREDENTIAL_STORE_KEY_TIME_OFFSET = "com.telravik.bma.AUTH_STORE.CLOCK_OFFSET";
    public static final String CREDENTIAL_STORE_KEY_LAST_MODIFIED = "com.telravik.bma.AUTH_STORE.LAST_MODIFIED";
    public static final String PREF_ROOTED_ALERT = "com.telravik.bma.ROOTED_ALERT";

    public static final int ENROLL_SECRET_LENGTH = 20;
    /**
     * Two characters per secret byte, so 20 bytes give 40.
     */
    public static final int ENROLL_SECRET_STRING_LENGTH = ENROLL_SECRET_LENGTH * 2;
    public static final int ENROLL_SERIAL_LENGTH = 17;
    /**
     * Sums to 45: a 17-long serial, a 20-long secret and 8 more.
     */
    public static final int ENROLL_RESPONSE_LENGTH = 17 + 20 + 8;

    public static final int MESSAGE_LENGTH = 38;
    public static final int CHALLENGE_LENGTH = 32;
    public static final int SERVER_OFFSET_LENGTH = 8;
    public static final int RESTORE_CODE_LENGTH = 10;
    public static final int VALID_RESTORE_SERIAL_LENGTH = 14;
    /**
     * Region sits at 20 to 21 and the phone model at 22 to 37, so both end exactly at
     * MESSAGE_LENGTH of 38.
     */
    public static final int REGION_OFFSET = 20;
    public static final int REGION_LENGTH = 2;
    public static final int PHONE_MODEL_OFFSET = 22;
    public static final int PHONE_MODEL_LENGTH = 16;

    public static final String DUMMY_SERIAL = "US-0123-4567-8900";
    public static final String DUMMY_RESTORE = "QW6XV89QYO";

    public static final String GOOGLE_ANALYTICS_TRACKER_ID = "UA-00000000-0";

    /**
     * Not final, so code can switch it at runtime.
     */
    public static boolean DUMMY_BUILD = false;
}
