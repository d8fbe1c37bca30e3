/*
 * Single-method listener that is handed each radius value in use, as a float.
 */
package com.telravik.bma.interfaces;

/**
 * Called back with the current radius being used.
 */
public interface OnRadiusChangedListener {

    void onRadiusChanged(float radius);
}
