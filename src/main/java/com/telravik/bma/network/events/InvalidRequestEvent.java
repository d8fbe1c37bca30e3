/*
 * Event object carrying one message about an invalid request, set once in the constructor; the
 * message may be null.
 */
package com.telravik.bma.network.events;

public class InvalidRequestEvent {

    private String mMessage;

    public InvalidRequestEvent(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
