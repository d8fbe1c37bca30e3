/*
 * A welcome page showing the welcome_title_one and welcome_text_one strings.
 */
package com.telravik.bma.ui.welcome.fragments;

import com.telravik.bma.R;

public class WelcomeFragmentOne extends WelcomeFragment {

    public WelcomeFragmentOne() {
        super(R.string.welcome_title_one, R.string.welcome_text_one);
    }
}
