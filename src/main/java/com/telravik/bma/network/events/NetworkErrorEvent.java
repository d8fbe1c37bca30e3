package com.telravik.bma.network.events;

/**
 * A bus event without data: a request got no answer from the server.
 */
public class NetworkErrorEvent {
}
