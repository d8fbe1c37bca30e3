/*
 * Single no-argument callback for the end of a countdown animation.
 */
package com.telravik.bma.interfaces;

/**
 * Called when the countdown animation has fully completed.
 */
public interface OnCountdownFinishedListener {

    void onCountdownFinished();
}
