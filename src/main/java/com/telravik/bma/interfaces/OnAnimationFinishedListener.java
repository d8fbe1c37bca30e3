/*
 * Callback interface that receives the type of the animation that ended.
 */
package com.telravik.bma.interfaces;

/**
 * Interface so that a listener is notified when a view's animation ends.
 */
public interface OnAnimationFinishedListener {

    void onAnimationFinished(int animationType);
}
