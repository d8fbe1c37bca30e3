/*
 * Turns failed server calls into error reports, logs and bus events. Each method posts exactly one
 * event so that subscribers learn of the failure. A Retrofit error of HTTP kind means the server
 * answered, and it is reported as an invalid request. Every other kind becomes a NetworkErrorEvent
 * with no report.
 */
package com.telravik.bma.network.utils;

import com.squareup.otto.Bus;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.error.ReportableError;
import com.telravik.bma.network.events.InvalidRequestEvent;
import com.telravik.bma.network.events.NetworkErrorEvent;
import com.telravik.bma.network.events.OneButtonRequestErrorEvent;
import com.telravik.bma.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * <p>Turns failed responses into the app's error events: an answer the server refused becomes an
 * {@link InvalidRequestEvent}, no answer at all a {@link NetworkErrorEvent}.</p>
 */
public class ErrorUtils {

    private static final String TAG = ErrorUtils.class.getSimpleName();

    private ErrorUtils() {
    }

    public static void handleInvalidResponse(Response response, Bus eventBus, ErrorReporter errorReporter) {
        // A null response gives just "Invalid response"; otherwise the response's URL is appended
        // to the message.
        String message = "Invalid response" + (response == null ? "" : " from " + response.getUrl());
        errorReporter.reportError(ReportableError.withClassMethodName(TAG, "handleInvalidResponse").withMessage(message));
        eventBus.post(new InvalidRequestEvent(message));
    }

    /** A one-button answer with a body is the server's error message. */
    public static void parseResponseForError(String endpoint, Response response, Bus eventBus, ErrorReporter errorReporter) {
        // getStatus is called without a null check, so the caller must pass a response.
        errorReporter.reportError(ReportableError.withClassMethodName(TAG, "parseResponseForError")
                .withMessage(endpoint + " answered " + response.getStatus()));
        // The event carries no data, so the status reaches only the error report.
        eventBus.post(new OneButtonRequestErrorEvent());
    }

    public static void handleRetrofitError(String endpoint, RetrofitError error, Bus eventBus,
                                           ErrorReporter errorReporter, Logger logger) {
        logger.error(TAG, endpoint + ": " + error.getMessage());
        // Only HTTP errors have a response, which is why getResponse is read only in this branch.
        if (error.getKind() == RetrofitError.Kind.HTTP) {
            errorReporter.reportError(ReportableError.withClassMethodName(TAG, "handleRetrofitError")
                    .withMessage(endpoint + " answered " + error.getResponse().getStatus()));
            eventBus.post(new InvalidRequestEvent(endpoint));
        } else {
            // Network, conversion and unexpected errors all land here and are only logged, not
            // reported.
            eventBus.post(new NetworkErrorEvent());
        }
    }
}
