/*
 * Builds a PushRegistration from the push library's registration token and platform, both read
 * again on each call with the given context.
 */
package com.telravik.bma.utils;

import android.content.Context;

import com.telravik.bma.data.model.PushRegistration;
import com.telravik.pushlibrary.BlizzardPushSdk;

/**
 * <p>Reads this device's push registration from the push library.</p>
 */
public class PushUtils {

    private PushUtils() {
    }

    public static PushRegistration getPushRegistration(Context context) {
        return new PushRegistration(BlizzardPushSdk.getRegistrationToken(context), BlizzardPushSdk.getPlatform());
    }
}
