/*
 * Callback for the two buttons of a dialog.
 */
package com.telravik.bma.interfaces;

public interface DialogCallback {
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();
}
