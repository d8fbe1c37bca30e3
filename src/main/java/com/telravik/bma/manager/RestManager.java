/*
 * Runs the authenticator's network exchanges and reports their results as events on an Otto bus,
 * or through the error reporter. It covers enrollment, server time sync, manual restoration,
 * one-button push registration and polling for login approval requests. Restoration is a chain:
 * the time offset reply starts the challenge request, and the challenge reply starts the proof
 * request, each from the previous success callback. The one-time pad field links each enrollment
 * or restoration request to its reply. The current authentication response links a poll to the
 * later approve or deny call. The polling cookie is carried from one poll to the next.
 */
package com.telravik.bma.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telravik.bma.data.constants.AppConstants;
import com.telravik.bma.data.model.PushRegistration;
import com.telravik.bma.data.model.TokenData;
import com.telravik.bma.data.utils.StringUtils;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.error.ReportableError;
import com.telravik.bma.network.client.BnetRestClient;
import com.telravik.bma.network.events.PollingCompletedEvent;
import com.telravik.bma.network.events.PollingRequestCompletedEvent;
import com.telravik.bma.network.events.PollingRequestFoundEvent;
import com.telravik.bma.network.events.PollingRequestTimeoutEvent;
import com.telravik.bma.network.events.SyncEvent;
import com.telravik.bma.network.response.AuthenticationResponse;
import com.telravik.bma.network.utils.ErrorUtils;
import com.telravik.bma.network.utils.NetworkUtils;
import com.telravik.bma.security.utils.EncryptUtils;
import com.telravik.bma.utils.Logger;
import com.squareup.otto.Bus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.entity.InputStreamEntity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedOutput;

public class RestManager {
    private static final String TAG = RestManager.class.getSimpleName();

    /**
     * Matched case-insensitively against poll response headers to pick up the session cookie for
     * the next poll.
     */
    private static final String HEADER_COOKIE = "Set-Cookie";

    private final TokenManager tokenManager;
    /**
     * Replaced just before each enrollment or restoration request. The success callbacks read the
     * field when the reply arrives rather than capturing it, so they use the pad from the most
     * recent of those calls.
     */
    private byte[] mOneTimePad;
    /**
     * The login request currently being offered; null means none is pending. A poll sets it, and
     * approve, deny, reset and clear set it back to null.
     */
    private AuthenticationResponse mCurrentAuthenticationResponse;

    /**
     * Rebuilt on each one-button call from the stored serial, and stays null until token data
     * exists.
     */
    private BnetRestClient mOneButtonRestClient;
    /**
     * The auth and polling clients are built once here without a serial, so they can be used
     * before any token data is stored.
     */
    private final BnetRestClient authRestClient;
    private final BnetRestClient pollingRestClient;
    private final Bus eventBus;
    private final ErrorReporter errorReporter;
    private final Context context;
    private final Logger logger;

    /**
     * Null until a poll reply carries a Set-Cookie header; it is then sent with every later poll.
     */
    private String pollingCookieSessionId;
    private final String httpUserAgent;

    public RestManager(
            Context appContext,
            TokenManager tokenManager,
            Bus eventBus,
            ErrorReporter errorReporter,
            Logger logger,
            String httpUserAgent
    ) {
        this.context = appContext;
        this.tokenManager = tokenManager;
        this.eventBus = eventBus;
        this.errorReporter = errorReporter;
        this.logger = logger;
        this.httpUserAgent = httpUserAgent;
        this.authRestClient = new BnetRestClient(BnetRestClient.RestClientType.AUTH_API, null, httpUserAgent);
        this.pollingRestClient = new BnetRestClient(BnetRestClient.RestClientType.POLLING, null, httpUserAgent);
    }

    /**
     * The one button rest client is created separately from the other rest clients because
     * it is built with the serial of the stored authenticator.
     */
    private void setupOneButtonRestClient() {
        // When there is no token data the field is left as it was, so callers only test it for
        // null and send nothing while it is still null.
        String serialKey = null;
        // Only possible once token data is available
        if (this.tokenManager != null && this.tokenManager.getTokenData() != null) {
            serialKey = tokenManager.getTokenData().getSerial();
            // The serial goes to the client with its hyphens, while the form fields sent by the
            // callers use a hyphen-free copy.
            this.mOneButtonRestClient = new BnetRestClient(BnetRestClient.RestClientType.ONE_BUTTON, serialKey, this.httpUserAgent);
        }
    }

    public void setupAuthenticator() {
        logger.debug(this,"setupAuthenticator");

        // Generate a new one time pad.
        mOneTimePad = NetworkUtils.getOneTimePad();

        // Get packet data of a request packet filled with the one time pad.
        byte[] enrollBytes = NetworkUtils.getEnrollBytes(mOneTimePad);
        // The pad stays in the field because the reply can only be validated against the same pad.
        TypedOutput typedOutput = getTypedOutput(enrollBytes);

        authRestClient.getBattleNetApi().setupEnrollment("application/octet-stream", typedOutput, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // The reply is read as a fixed-length packet and handed, with the pad, to the
                // validator. The validator stores the result through the token manager and posts
                // the outcome on the bus.
                byte[] responsePacket = NetworkUtils.getResponseBytes(response, AppConstants.ENROLL_RESPONSE_LENGTH);

                // Validate the response packet data.
                NetworkUtils.validateEnrollmentResponse(
                        responsePacket,
                        mOneTimePad,
                        tokenManager,
                        eventBus,
                        errorReporter);
            }

            @Override
            public void failure(RetrofitError error) {
                // The endpoint string only labels the error for reporting; it plays no part in the
                // request.
                handleRetrofitError("/enroll2.htm", error);
            }
        });
    }

    public void attemptManualRestoration(String serial, String key) {
        logger.debug(this,"attemptManualRestoration");
        // Normalises the typed serial, for example "ab12-cd34" becomes "AB12CD34", using
        // default-locale upper-casing. Null passes through unchanged.
        serial = getValidSerialCode(serial);
        // Only the first step is started here; the challenge and proof requests follow from the
        // success callbacks.
        getServerTimeOffset(serial, key);
    }

    public void resyncAuthenticator() {
        logger.debug(this,"resyncAuthenticator");
        authRestClient.getBattleNetApi().getServerTimeOffset(new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                byte[] responsePacket = NetworkUtils.getResponseBytes(response, AppConstants.SERVER_OFFSET_LENGTH);

                // A short or unreadable reply counts as a failed sync rather than being reported
                // as an invalid response.
                if(responsePacket == null) {
                    eventBus.post(new SyncEvent(false));
                    return;
                }

                long serverTimeOffset = NetworkUtils.parseServerTimeOffset(responsePacket);

                // With no stored token data, no SyncEvent is posted at all on this path.
                TokenData tokenData = tokenManager.getTokenData();
                if(tokenData != null) {
                    // The token data reports whether it accepted the offset, and that flag becomes
                    // the sync result.
                    boolean successfulSync = tokenData.setServerTimeOffset(serverTimeOffset);
                    eventBus.post(new SyncEvent(successfulSync));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure path posts both the SyncEvent and the error through the main looper,
                // so both arrive after this callback returns.
                runOnMainThread(() -> eventBus.post(new SyncEvent(false)));
                handleRetrofitError("/time.htm", error);
            }
        });
    }

    private void getServerTimeOffset(final String restoreSerial, final String restoreProof) {
        authRestClient.getBattleNetApi().getServerTimeOffset(new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                byte[] responsePacket = NetworkUtils.getResponseBytes(response, AppConstants.SERVER_OFFSET_LENGTH);

                // Here a bad packet is reported as an invalid response, unlike in resync, and the
                // restoration chain stops.
                if(responsePacket == null) {
                    // Responded with an invalid packet, report invalid response
                    ErrorUtils.handleInvalidResponse(response, eventBus, errorReporter);
                    return;
                }

                long serverTimeOffset = NetworkUtils.parseServerTimeOffset(responsePacket);

                // The offset is stored through the token manager before the challenge request
                // starts.
                tokenManager.setServerTimeOffset(serverTimeOffset);

                initiateNetworkChallenge(restoreSerial, restoreProof);
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError("/time.htm", error);
            }
        });
    }

    public void startOneButtonAuthenticatorEnrollment(PushRegistration pushRegistration) {
        final String gcmToken = pushRegistration.getToken();
        String platformName = pushRegistration.getPlatformName();

        this.logger.debug(this,"startOneButtonAuthenticatorEnrollment");
        if(this.tokenManager.hasData()) {
            // Hyphens are removed for the form field, for example "1234-5678" becomes "12345678".
            String authenticatorSerial = this.tokenManager.getTokenData().getSerial().replace("-", "");
            String authToken = this.tokenManager.getToken();
            final String appName = "cn.bma";
            String languageLocale = getLanguageRegionString();

            // The path is chosen by the calling thread. Both paths rebuild the one-button client
            // and send the same enrollment form.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                startAsynchronousOneButtonEnrollment(authenticatorSerial, authToken, appName, platformName, gcmToken, languageLocale);
            } else {
                startSynchronousOneButtonEnrollment(authenticatorSerial, authToken, appName, platformName, gcmToken, languageLocale);
            }
        }
    }

    public void deregisterOneButtonAuthenticator(PushRegistration pushRegistration) {
        this.logger.debug(this,"deregisterOneButtonAuthenticator");
        // Without token data nothing is sent and no event is posted.
        if(this.tokenManager.hasData()) {
            String serialKey = this.tokenManager.getTokenData().getSerial().replace("-", "");
            String authToken = this.tokenManager.getToken();
            final String appName = "cn.bma";
            String languageLocale = getLanguageRegionString();
            startOneButtonDeregistration(serialKey, authToken, appName, pushRegistration.getPlatformName(), pushRegistration.getToken(), languageLocale);
        }
    }

    private void startAsynchronousOneButtonEnrollment(String authenticatorSerial, String authToken, String appName, String platformName, String deviceToken, String language) {
        // Rebuilt on every call, so a serial stored after construction is picked up.
        setupOneButtonRestClient();
        if(this.mOneButtonRestClient != null) {
            this.mOneButtonRestClient.getBattleNetApi().enrollOneButtonAuthenticator("application/x-www-form-urlencoded", authenticatorSerial, authToken, appName, platformName, deviceToken, language, new Callback<Response>() {
                @Override
                public void failure(RetrofitError error) {
                    handleRetrofitError("/pushButton", error);
                }

                @Override
                public void success(Response response, Response response2) {
                    // Success is only logged; no event reaches the bus.
                    logger.debug(this,"Enrollment succeeded");
                }
            });
        }
    }

    private void startSynchronousOneButtonEnrollment(String authenticatorSerial, String authToken, String appName, String platformName, String deviceToken, String language) {
        setupOneButtonRestClient();
        if(this.mOneButtonRestClient != null) {
            this.mOneButtonRestClient.getBattleNetApi().enrollOneButtonAuthenticator("application/x-www-form-urlencoded", authenticatorSerial, authToken, appName, platformName, deviceToken, language, new Callback<Response>() {
                @Override
                public void failure(RetrofitError error) {
                    handleRetrofitError("/pushButton", error);
                }

                @Override
                public void success(Response response, Response response2) {
                    logger.debug(this,"Enrollment succeeded");
                }
            });
        }
    }

    private void startOneButtonDeregistration(String authenticatorSerial, String authToken, String appName, String platformName, String deviceToken, String language) {
        setupOneButtonRestClient();
        // With no token data the call ends silently, with no error or event.
        if(this.mOneButtonRestClient == null) {
            return;
        }

        this.mOneButtonRestClient.getBattleNetApi().deregisterOneButtonAuthenticator("application/x-www-form-urlencoded", authenticatorSerial, authToken, appName, platformName, deviceToken, language, new Callback<Response>() {
            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError("/pushButton", error);
            }

            @Override
            public void success(Response response, Response response2) {
                // No-op
            }
        });
    }

    public void authenticationRequestCheck() {
        // The token data must already exist, since its serial is read without a null check.
        final String serial = StringUtils.getSerialWithoutHashes(this.tokenManager.getTokenData().getSerial());
        final String token = this.tokenManager.getToken();

        final String language = getLanguageRegionString();

        // The session id is null on the first poll and then holds the last cookie seen.
        this.pollingRestClient.getBattleNetApi().checkForAuthenticationRequest(pollingCookieSessionId, language, serial, token,
                new Callback<AuthenticationResponse>() {
                    @Override
                    public void success(AuthenticationResponse authenticationResponse, Response response) {
                        // Only a reply that carries a session is treated as a request.
                        if(authenticationResponse != null && authenticationResponse.getSession() != null) {

                            String requestId = authenticationResponse.getSession().getRequestId();
                            String message = authenticationResponse.getMessage();
                            String deviceType = authenticationResponse.getSession().getDeviceType();
                            long timeCreatedInMillis = authenticationResponse.getSession().getTimeCreatedInMillis();

                            // Detect if we're already handling an authentication request or not.
                            if (mCurrentAuthenticationResponse == null) {
                                mCurrentAuthenticationResponse = authenticationResponse;
                                eventBus.post(new PollingRequestFoundEvent(requestId, message, deviceType, timeCreatedInMillis));

                            } else if (!mCurrentAuthenticationResponse.equals(authenticationResponse)) {
                                mCurrentAuthenticationResponse = authenticationResponse;
                                eventBus.post(new PollingRequestFoundEvent(requestId, message, deviceType, timeCreatedInMillis));
                            }
                        }

                        // No response while a request is still pending means it timed out.
                        if (authenticationResponse == null && mCurrentAuthenticationResponse != null) {
                            // The pending request is not cleared here, so every later empty poll
                            // posts another timeout until the request is reset or answered.
                            eventBus.post(new PollingRequestTimeoutEvent());
                        }

                        // Keep the cookie session id from the response, if present, for the next poll.
                        if (response != null && response.getHeaders() != null) {
                            for (Header header : response.getHeaders()) {
                                // If several Set-Cookie headers differ from the stored value, the
                                // last one in header order is kept.
                                if (header.getName().equalsIgnoreCase(HEADER_COOKIE) &&
                                        !header.getValue().equals(pollingCookieSessionId)) {
                                    pollingCookieSessionId = header.getValue();
                                }
                            }
                        }

                        // Posted after every successful poll, whether or not a request was found.
                        eventBus.post(new PollingCompletedEvent());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        handleRetrofitError("/login/authenticator/pba", error);
                    }
                });
    }

    public void approveAuthenticationRequest() {
        // These no-argument overloads answer the stored request and pass a null callback, so the
        // outcome is seen only through bus events.
        if(mCurrentAuthenticationResponse == null) {
            return;
        }
        approveAuthenticationRequest(mCurrentAuthenticationResponse.getSession().getRequestId(), mCurrentAuthenticationResponse.getCallbackUrl(), null);
    }

    public void approveAuthenticationRequest(String requestId, String callbackUrl,
                                             OnAuthRequestCallback authRequestCallback) {
        logger.debug(this,"approveAuthenticationRequest");
        approveOrDenyAuthenticationRequest(true, requestId, callbackUrl, authRequestCallback);
    }

    public void denyAuthenticationRequest() {
        if(mCurrentAuthenticationResponse == null) {
            return;
        }
        denyAuthenticationRequest(mCurrentAuthenticationResponse.getSession().getRequestId(),
                mCurrentAuthenticationResponse.getCallbackUrl(), null);
    }

    public void denyAuthenticationRequest(String requestId, String callbackUrl, OnAuthRequestCallback authRequestCallback) {
        logger.debug(this,"denyAuthenticationRequest");
        approveOrDenyAuthenticationRequest(false, requestId, callbackUrl, authRequestCallback);
    }

    private void approveOrDenyAuthenticationRequest(final boolean approve, final String requestId, String callbackUrl,
                                                    final OnAuthRequestCallback authRequestCallback) {
        // In this case the caller's callback is not notified, unlike the malformed-URL case below.
        if(callbackUrl == null) {
            logger.error(TAG, "Unable to approve or deny authentication request; callbackUrl is null");
            errorReporter.reportError(ReportableError.withClassMethodName(TAG, "approveOrDenyAuthenticationRequest")
                            .withMessage("callbackUrl is null")
            );
            return;
        }
        String baseUrl;
        try {
            URL url = new URL(callbackUrl);
            baseUrl = url.getProtocol() + "://" + url.getAuthority();
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
            errorReporter.reportError(ReportableError.withClassMethodName(TAG, "approveOrDenyAuthenticationRequest")
                            .withException(exception)
            );
            if(authRequestCallback != null) {
                authRequestCallback.onError();
            }
            return;
        }
        // A client is built per call so the answer goes to the host named by the request's
        // callback URL.
        BnetRestClient restClient = new BnetRestClient(baseUrl, this.httpUserAgent);

        final String serial = StringUtils.getSerialWithoutHashes(this.tokenManager.getTokenData().getSerial());
        final String token = this.tokenManager.getToken();
        // Sent as the text "true" or "false".
        final String isApproved = String.valueOf(approve);

        // Reset our current authentication request.
        resetAuthenticatorResponse();

        restClient.getBattleNetApi().approveOrDenyAuthenticationRequest(serial, requestId, token, isApproved,
                new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        // A non-empty body is parsed as a server error, and no completed event is
                        // posted. Only an empty body counts as the request being answered.
                        if(response.getBody() != null) {
                            ErrorUtils.parseResponseForError("/login/authenticator/pba", response, eventBus, errorReporter);
                        } else {
                            eventBus.post(new PollingRequestCompletedEvent(approve));
                            // The request is cleared again after success, in case a poll set it
                            // while the answer was in flight.
                            resetAuthenticatorResponse();
                        }

                        if(authRequestCallback != null) {
                            // A body is the server's error message, so the request was not answered.
                            if(response.getBody() != null) {
                                authRequestCallback.onError();
                            } else if(approve) {
                                authRequestCallback.onApprove();
                            } else {
                                authRequestCallback.onDeny();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the callback always gets onError, after the error is queued
                        // for the main thread.
                        handleRetrofitError("/login/authenticator/pba", error);
                        if(authRequestCallback != null) {
                            authRequestCallback.onError();
                        }
                    }
                });
    }

    public void resetAuthenticatorResponse() {
        mCurrentAuthenticationResponse = null;
    }

    /**
     * Returns the live object held by this manager, not a copy.
     */
    public AuthenticationResponse getCurrentAuthenticationResponse() {
        return mCurrentAuthenticationResponse;
    }

    private void initiateNetworkChallenge(final String restoreSerial, final String restoreProof) {
        // Uses the platform default charset. On the manual-restore path the serial is already
        // upper-cased and hyphen-free.
        byte[] restoreBytes = restoreSerial.getBytes();
        TypedOutput typedOutput = getTypedOutput(restoreBytes);

        authRestClient.getBattleNetApi().initiateNetworkChallenge("application/octet-stream", typedOutput, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // A reply of the expected challenge length is required before the proof step can
                // start.
                byte[] responsePacket = NetworkUtils.getResponseBytes(response, AppConstants.CHALLENGE_LENGTH);
                if(responsePacket != null) {
                    attemptRestoration(restoreSerial, restoreProof, responsePacket);
                } else {
                    // Responded with an invalid packet, report invalid response
                    ErrorUtils.handleInvalidResponse(response, eventBus, errorReporter);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError("/initiatePaperRestore.htm", error);
            }
        });
    }

    private void attemptRestoration(final String restoreSerial, final String restoreProof, byte[] restoreData) {
        // Generate a new one time pad.
        mOneTimePad = NetworkUtils.getOneTimePad();

        // Get packet data of a request packet filled with restoration data.
        byte[] proofBytes = NetworkUtils.getProofMessage(restoreSerial, restoreProof, restoreData, mOneTimePad);

        TypedOutput typedOutput = getTypedOutput(proofBytes);

        authRestClient.getBattleNetApi().attemptRestoration("application/octet-stream", typedOutput, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // The reply must be a packet of the secret's length before the pad is applied.
                byte[] responsePacket = NetworkUtils.getResponseBytes(response, AppConstants.ENROLL_SECRET_LENGTH);

                if(responsePacket == null) {
                    ErrorUtils.handleInvalidResponse(response, eventBus, errorReporter);
                    return;
                }

                // Apply the one time pad to the response packet data.
                EncryptUtils.oneTimePad(responsePacket, mOneTimePad);

                // Validate the response packet data.
                NetworkUtils.validateRestoreResponse(
                        context,
                        restoreSerial,
                        responsePacket,
                        tokenManager,
                        eventBus);

            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError("/validatePaperRestore.htm", error);
            }
        });
    }

    /**
     * Wraps packet data in a typed output object backed by an apache http input stream entity.
     * @param data packet data
     * @return TypedOutput object
     */
    private TypedOutput getTypedOutput(byte[] data) {
        // Convert data to an input stream.
        final ByteArrayInputStream byteStream = new ByteArrayInputStream(data);

        // Generate http entity from input stream.
        final HttpEntity httpEntity = new InputStreamEntity(byteStream, byteStream.available());

        // Generate typed output object using our http entity.
        return new TypedOutput() {
            @Override
            public String fileName() {
                // No file name, since the body is a raw packet and not a multipart part.
                return null;
            }

            @Override
            public String mimeType() {
                return httpEntity.getContentType().getValue();
            }

            @Override
            public long length() {
                // Equals the byte count of the packet; for example, a 37-byte packet reports 37.
                return httpEntity.getContentLength();
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                // Write data to output stream.
                httpEntity.writeTo(out);
            }
        };
    }

    /**
     * Has the same effect as resetAuthenticatorResponse.
     */
    public void clearAuthenticationResponse()
    {
        if (mCurrentAuthenticationResponse != null)
            mCurrentAuthenticationResponse = null;
    }

    private String getValidSerialCode(String serial) {
        if(serial!= null) {
            serial = serial.toUpperCase(Locale.getDefault()).replace("-","");
        }
        return serial;
    }

    private void handleRetrofitError(String endpoint, RetrofitError error) {
        // Runs the shared error handling on the main thread, so bus subscribers receive error
        // events there whatever thread the callback ran on.
        runOnMainThread(() -> ErrorUtils.handleRetrofitError(endpoint, error, eventBus, errorReporter, logger));
    }

    private void runOnMainThread(Runnable runnable) {
        // Posting always defers the runnable, even when the caller is already on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private static String getLanguageRegionString() {
        // For example, "en-US". A locale with no country gives "en-".
        return Locale.getDefault().getLanguage() + "-"
                +  Locale.getDefault().getCountry();
    }

    /**
     * For each approve or deny call, exactly one of these methods is called, except when the
     * callback URL is null, where none is called.
     */
    public interface OnAuthRequestCallback {
        void onApprove();
        void onDeny();
        void onError();
    }
}
