package com.telravik.bma.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.telravik.bma.data.constants.AppConstants;
import com.telravik.bma.data.model.TokenData;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Keeps the enrolled authenticator in the credential store and computes its codes: an HMAC-SHA1
 * of the secret over the number of 30-second periods of server time, truncated to eight digits.</p>
 */
public class TokenManager {

    public static final long TOKEN_PERIOD_MILLIS = 30000;
    private static final int CODE_DIGITS = 100000000;

    private final SharedPreferences store;
    private TokenData tokenData;
    private long serverTimeOffset;

    public TokenManager(Context context) {
        store = context.getSharedPreferences(AppConstants.CREDENTIAL_STORE_NAME, Context.MODE_PRIVATE);
        serverTimeOffset = store.getLong(AppConstants.CREDENTIAL_STORE_KEY_TIME_OFFSET, 0);
        tokenData = TokenData.fromStoredString(store.getString(AppConstants.CREDENTIAL_STORE_KEY_HASH, null), serverTimeOffset);
        if (tokenData != null) {
            tokenData.setStore(store);
        }
    }

    public TokenData getTokenData() {
        return tokenData;
    }

    public boolean hasData() {
        return tokenData != null;
    }

    /** Stores a newly enrolled or restored authenticator. */
    public void setTokenData(TokenData data) {
        store.edit()
                .putString(AppConstants.CREDENTIAL_STORE_KEY_HASH, data.toStoredString())
                .putLong(AppConstants.CREDENTIAL_STORE_KEY_TIME_OFFSET, data.getServerTimeOffset())
                .putLong(AppConstants.CREDENTIAL_STORE_KEY_LAST_MODIFIED, System.currentTimeMillis())
                .commit();
        data.setStore(store);
        tokenData = data;
    }

    /** Sets the offset of the server's clock, for the authenticator that is stored next. */
    public void setServerTimeOffset(long offset) {
        serverTimeOffset = offset;
        if (tokenData != null) {
            tokenData.setServerTimeOffset(offset);
        }
    }

    public long getServerTimeOffset() {
        return tokenData != null ? tokenData.getServerTimeOffset() : serverTimeOffset;
    }

    public void clearTokenData() {
        store.edit().clear().commit();
        tokenData = null;
        serverTimeOffset = 0;
    }

    /** @return the current code, or null without an authenticator. */
    public String getToken() {
        if (tokenData == null) {
            return null;
        }
        return getToken(tokenData.getSecret(), (System.currentTimeMillis() + tokenData.getServerTimeOffset()) / TOKEN_PERIOD_MILLIS);
    }

    static String getToken(byte[] secret, long interval) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(interval).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int code = (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % CODE_DIGITS;
            return String.format(Locale.US, "%08d", code);
        } catch (GeneralSecurityException exception) {
            return null;
        }
    }

    /** @return milliseconds until the next code. */
    public long getTimeToNextToken() {
        return TOKEN_PERIOD_MILLIS - (System.currentTimeMillis() + getServerTimeOffset()) % TOKEN_PERIOD_MILLIS;
    }
}
