/*
 * Holds one Otto Bus shared by the whole app; ThreadEnforcer.MAIN makes the bus require that posts
 * and registrations happen on the main thread.
 */
package com.telravik.bma.eventbus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * This class is a singleton. It is used to pass messages between different parts of the app.
 */

public class EventBus {
    
    private static Bus bus = new Bus(ThreadEnforcer.MAIN);
    
    private EventBus() {
    }
    
    public static Bus getInstance() {
        return bus;
    }
}
