/*
 * Immutable bus event for a newly found authentication request. The constructor fixes the request
 * id, the message for the user, the device type and the creation time, and the getters only read
 * them. ViewCodeHelper shows getMessage in the one-button view.
 */
package com.telravik.bma.network.events;

/**
 * A bus event: polling found a new authentication request.
 */
public class PollingRequestFoundEvent {

    private final String requestId;
    private final String message;
    private final String deviceType;
    private final long timeCreatedInMillis;

    /**
     * Stores the values as given, without checking for null, empty or range.
     */
    public PollingRequestFoundEvent(String requestId, String message, String deviceType, long timeCreatedInMillis) {
        this.requestId = requestId;
        this.message = message;
        this.deviceType = deviceType;
        this.timeCreatedInMillis = timeCreatedInMillis;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMessage() {
        return message;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getTimeCreatedInMillis() {
        return timeCreatedInMillis;
    }
}
