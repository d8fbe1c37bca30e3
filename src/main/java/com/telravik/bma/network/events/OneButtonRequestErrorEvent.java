package com.telravik.bma.network.events;

/**
 * A bus event without data: the server refused a one-button answer.
 */
public class OneButtonRequestErrorEvent {
}
