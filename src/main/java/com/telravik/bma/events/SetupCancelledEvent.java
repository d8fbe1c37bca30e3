/*
 * Carries no data; an instance posted on the bus marks setup as cancelled by the user.
 */
package com.telravik.bma.events;

public class SetupCancelledEvent {
}
