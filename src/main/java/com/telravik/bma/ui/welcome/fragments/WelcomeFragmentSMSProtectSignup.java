/*
 * Replaces the base page's view with its own two-button layout. Sign up reports a positive answer
 * to the host and no thanks a negative one, and WelcomeActivity sends only the positive answer on
 * to the SMS Protect web view.
 */
package com.telravik.bma.ui.welcome.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravik.bma.R;
import com.telravik.bma.interfaces.FragmentCallback;

/**
 * <p>Offers SMS Protect: sign up, or go on without it.</p>
 */
public class WelcomeFragmentSMSProtectSignup extends WelcomeFragment {

    private static final String KEY_FROM_ATTACH_PROCESS = "com.telravik.bma.FROM_ATTACH_PROCESS";

    public WelcomeFragmentSMSProtectSignup() {
        super(R.string.sms_protect, R.string.sms_protect_description);
    }

    /**
     * The flag is kept in the fragment's arguments, which survive re-creation, rather than in a
     * field.
     */
    public static WelcomeFragmentSMSProtectSignup newInstance(boolean isFromAttachProcess) {
        WelcomeFragmentSMSProtectSignup fragment = new WelcomeFragmentSMSProtectSignup();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_ATTACH_PROCESS, isFromAttachProcess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's title and text are not shown, since its onCreateView is not called.
        View view = inflater.inflate(R.layout.fragment_welcome_sms_protect, container, false);
        FragmentCallback callback = (FragmentCallback) requireActivity();
        view.findViewById(R.id.button_sms_sign_up).setOnClickListener(button -> callback.onFragmentPositive());
        view.findViewById(R.id.button_sms_no_thanks).setOnClickListener(button -> callback.onFragmentNegative());
        return view;
    }
}
