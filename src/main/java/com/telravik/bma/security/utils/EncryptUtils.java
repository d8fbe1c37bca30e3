package com.telravik.bma.security.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>The ciphers of the enrollment and restore messages.</p>
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    /** XORs data in place with the pad, for as many bytes as both have. */
    public static void oneTimePad(byte[] data, byte[] pad) {
        for (int i = 0; i < data.length && i < pad.length; i++) {
            data[i] ^= pad[i];
        }
    }

    /** @return the HMAC-SHA1 of the data under the key. */
    public static byte[] hmacSha1(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
