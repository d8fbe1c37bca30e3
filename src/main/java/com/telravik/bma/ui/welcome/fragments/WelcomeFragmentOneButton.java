/*
 * A welcome page showing the welcome_title_one_button and welcome_text_one_button strings in the
 * shared layout.
 */
package com.telravik.bma.ui.welcome.fragments;

import com.telravik.bma.R;

public class WelcomeFragmentOneButton extends WelcomeFragment {

    public WelcomeFragmentOneButton() {
        super(R.string.welcome_title_one_button, R.string.welcome_text_one_button);
    }
}
