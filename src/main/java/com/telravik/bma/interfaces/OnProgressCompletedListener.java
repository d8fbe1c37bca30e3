/*
 * Single no-argument callback, invoked when progress finishes at its end point.
 */
package com.telravik.bma.interfaces;

/**
 * Called when the progress bar reaches the end point.
 */
public interface OnProgressCompletedListener {
    void onProgressCompleted();
}
