/*
 * Carries no data; an instance posted on the bus asks for the SMS Protect sign-up.
 */
package com.telravik.bma.events;

public class SMSProtectSignupEvent {
}
