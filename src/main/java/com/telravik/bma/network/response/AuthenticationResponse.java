/*
 * Holds one poll result whose private fields have no setters, so they are only filled from outside
 * by the response converter. Two responses are equal when both carry a session and their request
 * ids match as text, so the same request found twice compares equal.
 */
package com.telravik.bma.network.response;

/**
 * <p>An authentication request that polling found: its session, message and the URL to answer it at.</p>
 */
public class AuthenticationResponse {

    private Session session;
    private String message;
    private String callbackUrl;

    public Session getSession() {
        return session;
    }

    public String getMessage() {
        return message;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    @Override
    public boolean equals(Object other) {
        // Responses without a session never match. Otherwise this side's id goes through
        // String.valueOf, so a null id becomes text before the comparison.
        return other instanceof AuthenticationResponse && session != null
                && ((AuthenticationResponse) other).session != null
                && String.valueOf(session.requestId).equals(((AuthenticationResponse) other).session.requestId);
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal responses get equal hashes, and a
        // missing session hashes to 0.
        return session == null ? 0 : String.valueOf(session.requestId).hashCode();
    }

    public static class Session {
        private String requestId;
        private String deviceType;
        private long timeCreatedInMillis;

        public String getRequestId() {
            return requestId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public long getTimeCreatedInMillis() {
            return timeCreatedInMillis;
        }
    }
}
