/*
 * Callback from a fragment to its activity for the fragment's yes and no choices.
 */
package com.telravik.bma.interfaces;

public interface FragmentCallback {
    void onFragmentPositive();

    void onFragmentNegative();
}
