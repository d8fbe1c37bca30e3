/*
 * A welcome page showing the welcome_title_notification and welcome_text_notification strings in
 * the shared welcome layout.
 */
package com.telravik.bma.ui.welcome.fragments;

import com.telravik.bma.R;

public class WelcomeFragmentOneButtonNotification extends WelcomeFragment {

    public WelcomeFragmentOneButtonNotification() {
        super(R.string.welcome_title_notification, R.string.welcome_text_notification);
    }
}
