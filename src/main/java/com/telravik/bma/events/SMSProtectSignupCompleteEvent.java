/*
 * Carries no data; HelperWebViewClient posts it when a URL marks signup as finished.
 */
package com.telravik.bma.events;

/**
 * A bus event fired by the HelperWebViewClient when the user has completed signing up for SMS Protect.
 */
public class SMSProtectSignupCompleteEvent {

    public SMSProtectSignupCompleteEvent() {
    }
}
