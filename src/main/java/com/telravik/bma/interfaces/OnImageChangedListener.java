/*
 * Callbacks while a background image changes and once it has changed.
 */
package com.telravik.bma.interfaces;

public interface OnImageChangedListener {
    void onImageChanged();

    void onImageChangeFinished();
}
