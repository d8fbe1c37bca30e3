/*
 * Carries no data; posting an instance is itself the signal to bus subscribers.
 */
package com.telravik.bma.events;

/**
 * A bus event fired by the HelperWebViewClient when the user already has SMS Protect.
 */
public class AlreadyHaveSMSProtectEvent {
    
    public AlreadyHaveSMSProtectEvent() {
    }
}
