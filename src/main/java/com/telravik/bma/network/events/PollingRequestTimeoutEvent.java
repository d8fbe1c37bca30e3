package com.telravik.bma.network.events;

/**
 * A bus event without data: the authentication request that was shown is gone.
 */
public class PollingRequestTimeoutEvent {
}
