package com.telravik.bma.network.utils;

import android.content.Context;
import android.os.Build;

import com.squareup.otto.Bus;
import com.telravik.bma.data.constants.AppConstants;
import com.telravik.bma.data.model.TokenData;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.error.ReportableError;
import com.telravik.bma.events.SetupCompleteEvent;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.network.events.InvalidRequestEvent;
import com.telravik.bma.security.utils.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import retrofit.client.Response;

/**
 * <p>Builds and reads the binary messages of enrollment, time sync and restore.</p>
 *
 * <p>Enrollment sends {@link AppConstants#MESSAGE_LENGTH} bytes: a one-time pad of
 * {@link AppConstants#ENROLL_SECRET_LENGTH} bytes, the region and the phone model. The server
 * answers with its time (8 bytes), the secret XORed with the pad and the serial.</p>
 */
public class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();
    private static final SecureRandom RANDOM = new SecureRandom();

    private NetworkUtils() {
    }

    public static byte[] getOneTimePad() {
        byte[] pad = new byte[AppConstants.ENROLL_SECRET_LENGTH];
        RANDOM.nextBytes(pad);
        return pad;
    }

    public static byte[] getEnrollBytes(byte[] oneTimePad) {
        byte[] message = new byte[AppConstants.MESSAGE_LENGTH];
        System.arraycopy(oneTimePad, 0, message, 0, AppConstants.REGION_OFFSET);
        copyPadded("CN", message, AppConstants.REGION_OFFSET, AppConstants.REGION_LENGTH);
        copyPadded(Build.MODEL, message, AppConstants.PHONE_MODEL_OFFSET, AppConstants.PHONE_MODEL_LENGTH);
        return message;
    }

    private static void copyPadded(String text, byte[] target, int offset, int length) {
        byte[] bytes = (text == null ? "" : text).getBytes();
        System.arraycopy(bytes, 0, target, offset, Math.min(bytes.length, length));
    }

    /** @return the body of the response when it has exactly the expected length, else null. */
    public static byte[] getResponseBytes(Response response, int expectedLength) {
        if (response == null || response.getBody() == null) {
            return null;
        }
        try (InputStream in = response.getBody().in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            byte[] bytes = out.toByteArray();
            return bytes.length == expectedLength ? bytes : null;
        } catch (IOException exception) {
            return null;
        }
    }

    /** @return the server's time minus this device's, from the server's 8-byte time in milliseconds. */
    public static long parseServerTimeOffset(byte[] serverTime) {
        return ByteBuffer.wrap(serverTime, 0, AppConstants.SERVER_OFFSET_LENGTH).getLong() - System.currentTimeMillis();
    }

    public static void validateEnrollmentResponse(byte[] response, byte[] oneTimePad, TokenManager tokenManager,
                                                  Bus eventBus, ErrorReporter errorReporter) {
        if (response == null || response.length != AppConstants.ENROLL_RESPONSE_LENGTH) {
            errorReporter.reportError(ReportableError.withClassMethodName(TAG, "validateEnrollmentResponse")
                    .withMessage("Invalid enrollment response"));
            eventBus.post(new InvalidRequestEvent("Invalid enrollment response"));
            return;
        }
        long offset = parseServerTimeOffset(response);
        int secretEnd = AppConstants.SERVER_OFFSET_LENGTH + AppConstants.ENROLL_SECRET_LENGTH;
        byte[] secret = Arrays.copyOfRange(response, AppConstants.SERVER_OFFSET_LENGTH, secretEnd);
        EncryptUtils.oneTimePad(secret, oneTimePad);
        String serial = new String(response, secretEnd, AppConstants.ENROLL_SERIAL_LENGTH);
        tokenManager.setTokenData(new TokenData(serial, secret, offset));
        eventBus.post(new SetupCompleteEvent());
    }

    /** @return the serial, the HMAC-SHA1 of serial and challenge under the restore code, and the pad. */
    public static byte[] getProofMessage(String serial, String restoreCode, byte[] challenge, byte[] oneTimePad) {
        byte[] serialBytes = serial.getBytes();
        byte[] signed = new byte[serialBytes.length + challenge.length];
        System.arraycopy(serialBytes, 0, signed, 0, serialBytes.length);
        System.arraycopy(challenge, 0, signed, serialBytes.length, challenge.length);
        byte[] proof = EncryptUtils.hmacSha1(restoreCode.toUpperCase(Locale.US).getBytes(), signed);
        ByteBuffer message = ByteBuffer.allocate(serialBytes.length + proof.length + oneTimePad.length);
        return message.put(serialBytes).put(proof).put(oneTimePad).array();
    }

    /** Stores the restored authenticator, whose secret the response holds, under the dashed serial. */
    public static void validateRestoreResponse(Context context, String serial, byte[] secret,
                                               TokenManager tokenManager, Bus eventBus) {
        String dashed = serial.substring(0, 2) + "-" + serial.substring(2, 6) + "-" + serial.substring(6, 10)
                + "-" + serial.substring(10);
        tokenManager.setTokenData(new TokenData(dashed, secret, tokenManager.getServerTimeOffset()));
        eventBus.post(new SetupCompleteEvent());
    }
}
