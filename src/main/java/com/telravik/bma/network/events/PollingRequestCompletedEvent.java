package com.telravik.bma.network.events;

/**
 * A bus event: an authentication request was approved or denied.
 */
public class PollingRequestCompletedEvent {

    private final boolean requestApproved;

    public PollingRequestCompletedEvent(boolean requestApproved) {
        this.requestApproved = requestApproved;
    }

    public boolean wasRequestApproved() {
        return requestApproved;
    }
}
