package com.telravik.bma.network.events;

/**
 * A bus event with the outcome of a time sync with the server.
 */
public class SyncEvent {

    private final boolean syncSuccessful;

    public SyncEvent(boolean syncSuccessful) {
        this.syncSuccessful = syncSuccessful;
    }

    public boolean wasSyncSuccessful() {
        return syncSuccessful;
    }
}
