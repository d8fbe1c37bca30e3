package com.telravik.bma.data.model;

import android.content.SharedPreferences;

import com.telravik.bma.data.constants.AppConstants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * <p>An enrolled authenticator: its serial, its secret and the offset between this device's clock
 * and the server's. The restore code is derived from the serial and the secret.</p>
 */
public class TokenData {

    private static final String RESTORE_CODE_ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";

    private final String serial;
    private final byte[] secret;
    private long serverTimeOffset;
    private SharedPreferences store;

    public TokenData(String serial, byte[] secret, long serverTimeOffset) {
        this.serial = serial;
        this.secret = secret;
        this.serverTimeOffset = serverTimeOffset;
    }

    /** Keeps the offset in the given store whenever it changes. */
    public void setStore(SharedPreferences store) {
        this.store = store;
    }

    public String getSerial() {
        return serial;
    }

    public byte[] getSecret() {
        return secret;
    }

    /** @return the restore code: the last ten bytes of SHA-1(serial without dashes + secret), one character each. */
    public String getRestore() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(serial.replace("-", "").getBytes());
            byte[] hash = digest.digest(secret);
            StringBuilder restore = new StringBuilder();
            for (int i = hash.length - AppConstants.RESTORE_CODE_LENGTH; i < hash.length; i++) {
                restore.append(RESTORE_CODE_ALPHABET.charAt((hash[i] & 0xff) % RESTORE_CODE_ALPHABET.length()));
            }
            return restore.toString();
        } catch (NoSuchAlgorithmException exception) {
            return null;
        }
    }

    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    /** @return true when the new offset is kept. */
    public boolean setServerTimeOffset(long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
        return store == null
                || store.edit().putLong(AppConstants.CREDENTIAL_STORE_KEY_TIME_OFFSET, serverTimeOffset).commit();
    }

    /** @return the secret as hex followed by the serial, as the credential store keeps it. */
    public String toStoredString() {
        StringBuilder builder = new StringBuilder();
        for (byte b : secret) {
            builder.append(String.format(Locale.US, "%02x", b));
        }
        return builder.append(serial).toString();
    }

    public static TokenData fromStoredString(String stored, long serverTimeOffset) {
        if (stored == null || stored.length() != AppConstants.ENROLL_SECRET_STRING_LENGTH + AppConstants.ENROLL_SERIAL_LENGTH) {
            return null;
        }
        byte[] secret = new byte[AppConstants.ENROLL_SECRET_LENGTH];
        for (int i = 0; i < secret.length; i++) {
            secret[i] = (byte) Integer.parseInt(stored.substring(i * 2, i * 2 + 2), 16);
        }
        return new TokenData(stored.substring(AppConstants.ENROLL_SECRET_STRING_LENGTH), secret, serverTimeOffset);
    }
}
