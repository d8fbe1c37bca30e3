/*
 * Carries no data; an instance posted on the bus marks setup as complete.
 */
package com.telravik.bma.events;

/**
 * A bus event signalling that setup is complete.
 */
public class SetupCompleteEvent {
    
    public SetupCompleteEvent() {
    }
}
