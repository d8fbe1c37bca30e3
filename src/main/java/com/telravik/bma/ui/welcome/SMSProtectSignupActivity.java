/*
 * Hosts the SMS-protect signup screen. On create it marks the signup welcome screen as passed,
 * reads whether it was opened from the attach flow, and places the signup fragment in the parent
 * container. The fragment answers through the FragmentCallback methods: positive opens the
 * SMS-protect web view with the same attach flag, and negative stores SMS protect as not enabled
 * and opens the restoration-success screen.
 */
package com.telravik.bma.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.interfaces.FragmentCallback;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.restore.RestorationSuccessfulActivity;
import com.telravik.bma.ui.smsprotect.SMSProtectWebViewActivity;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragmentSMSProtectSignup;
import com.telravik.bma.utils.SharedPrefsUtils;

import javax.inject.Inject;

public class SMSProtectSignupActivity extends BaseActivity implements FragmentCallback {

    private static final String IS_FROM_ATTACH_PROCESS = "com.telravik.bma.IS_FROM_ATTACH_PROCESS";

    @Inject
    WelcomeManager welcomeManager;

    /**
     * Stays false unless the launching intent carries the attach extra; it is passed on to both
     * the fragment and the web view.
     */
    private boolean mIsFromAttachProcess;

    public static Intent newIntent(Context context) {
        return new Intent(context, SMSProtectSignupActivity.class);
    }

    public static Intent newIntentFromAttachProcess(Context context) {
        Intent intent = newIntent(context);
        intent.putExtra(IS_FROM_ATTACH_PROCESS, true);
        // NEW_TASK together with CLEAR_TASK starts this screen in a fresh task and drops the
        // activities that were already in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_protect_signup);
        ((AuthenticatorApplication) getApplication()).getMainComponent().inject(this);

        // The screen is recorded as shown as soon as the activity is created, before the user
        // picks either button, so it is not offered again even if the user leaves.
        welcomeManager.onWelcomeScreenPassed(WelcomeFragmentSMSProtectSignup.class.getSimpleName());

        init();
    }

    private void init() {
        setTitle(getString(R.string.sms_protect));
        setupSolidActionBar(true);

        // Without extras the flag keeps its default of false.
        if (getIntent().getExtras() != null) {
            mIsFromAttachProcess = getIntent().getBooleanExtra(IS_FROM_ATTACH_PROCESS, false);
        }

        if (mIsFromAttachProcess) {
            // In the attach flow the up arrow is hidden, so the action bar offers no way back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        WelcomeFragmentSMSProtectSignup signUpFragment = WelcomeFragmentSMSProtectSignup.newInstance(mIsFromAttachProcess);
        // Replace rather than add, tagged with the fragment's simple class name.
        getSupportFragmentManager().beginTransaction().replace(R.id.parent, signUpFragment, signUpFragment.getClass().getSimpleName()).commit();
    }

    private void showSuccessActivity() {
        // Declining signup writes false to the SMS-protect flag before the success screen opens.
        SharedPrefsUtils.setSmsProtectEnabled(this, false);
        startActivity(RestorationSuccessfulActivity.newIntent(this));
    }

    //FragmentCallback Implementation
    @Override
    public void onFragmentPositive() {
        startActivity(SMSProtectWebViewActivity.newIntent(this, mIsFromAttachProcess));
    }

    @Override
    public void onFragmentNegative() {
        showSuccessActivity();
    }
}
