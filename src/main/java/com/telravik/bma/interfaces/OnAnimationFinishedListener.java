/*
 * Callback interface that receives the bind position of a view whose animation ended.
 */
package com.telravik.bma.interfaces;

/**
 * Interface so that a listener is notified when a view's animation ends.
 */
public interface OnAnimationFinishedListener {

    void onAnimationFinished(int bindPosition);
}
