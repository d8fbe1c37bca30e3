package com.telravik.bma.network.events;

/**
 * A bus event without data: a poll for authentication requests has finished.
 */
public class PollingCompletedEvent {
}
