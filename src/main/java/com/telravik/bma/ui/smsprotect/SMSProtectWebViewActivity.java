/*
 * Drives a web view through login to the SMS Protect status check and reacts to events from the
 * web layer. A sign-up event starts the sign-up flow in the same view, an already-enabled or
 * sign-up-complete event moves on to RestorationSuccessfulActivity, and a cancel event just closes
 * the screen. The fromWelcome flag from the intent is handed to the web view client before the
 * status page is requested.
 */
package com.telravik.bma.ui.smsprotect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.telravik.bma.R;
import com.telravik.bma.events.AlreadyHaveSMSProtectEvent;
import com.telravik.bma.events.SMSProtectSignupCompleteEvent;
import com.telravik.bma.events.SMSProtectSignupEvent;
import com.telravik.bma.events.SetupCancelledEvent;
import com.telravik.bma.ui.base.BaseWebViewActivity;
import com.telravik.bma.ui.restore.RestorationSuccessfulActivity;

/**
 * <p>Logs in on the web and checks the account for SMS Protect. An account without it goes on to
 * the sign-up page; an account that has it, or finishes sign-up, goes on to the success screen.</p>
 */
public class SMSProtectWebViewActivity extends BaseWebViewActivity {

    private static final String EXTRA_FROM_WELCOME = "com.telravik.bma.SMS_PROTECT_FROM_WELCOME";

    public static Intent newIntent(Context context, boolean fromWelcome) {
        return new Intent(context, SMSProtectWebViewActivity.class).putExtra(EXTRA_FROM_WELCOME, fromWelcome);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerComponent().inject(this);
        setContentView(R.layout.activity_web_view);
        setTitle(R.string.sms_protect);
        setupSolidActionBar(true);
        // The layout's web view, overlay and overlay background are handed to the base class here,
        // after setContentView has created them.
        setupWebView(findViewById(R.id.web_view), findViewById(R.id.overlay),
                findViewById(R.id.overlay_background));
        // A missing extra counts as not coming from the welcome screens.
        mWebViewClient.setSmsProtectFromWelcome(getIntent().getBooleanExtra(EXTRA_FROM_WELCOME, false));
        mWebViewHelper.showSmsStatusAfterLogin();
    }

    @Subscribe
    public void onSmsProtectSignup(SMSProtectSignupEvent event) {
        mWebViewHelper.startSmsSignupProcess();
    }

    @Subscribe
    public void onAlreadyHaveSmsProtect(AlreadyHaveSMSProtectEvent event) {
        showSuccess();
    }

    @Subscribe
    public void onSmsProtectSignupComplete(SMSProtectSignupCompleteEvent event) {
        showSuccess();
    }

    @Subscribe
    public void onSetupCancelled(SetupCancelledEvent event) {
        finish();
    }

    private void showSuccess() {
        startActivity(RestorationSuccessfulActivity.newIntent(this));
        // Finishing after the start keeps back from returning to the web view.
        finish();
    }
}
