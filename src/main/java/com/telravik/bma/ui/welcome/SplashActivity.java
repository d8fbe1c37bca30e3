/*
 * Launch screen that decides where the app goes each time it resumes. If the device looks rooted
 * and the warning has never been accepted, it shows a dialog that must be answered: OK stores the
 * acceptance and continues, Cancel closes the app screen. Otherwise, and after OK, it routes in
 * priority order: pending welcome screens, then the code view when stored token data has both
 * serial and restore values, else setup or restore. It finishes itself after routing so it does
 * not stay in the back stack.
 */
package com.telravik.bma.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.telravik.bma.R;
import com.telravik.bma.data.model.TokenData;
import com.telravik.bma.interfaces.DialogCallback;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.security.utils.RootUtils;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.code.ViewCodeActivity;
import com.telravik.bma.ui.setup.SetupOrRestoreActivity;
import com.telravik.bma.utils.ImageUtils;
import com.telravik.bma.utils.PushUtils;
import com.telravik.bma.views.dialog.BlizzardDialogFragment;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    @Inject WelcomeManager welcomeManager;
    @Inject TokenManager mTokenManager;
    @Inject RestManager mRestManager;

    public static Intent newTaskIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair makes the splash the root
        // of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before onResume, which reads all three injected managers.
        getDaggerComponent().inject(this);
        setContentView(R.layout.activity_splash);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageUtils.setImageBackground(this, findViewById(R.id.splash_image_view), R.drawable.splash_background);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Routing runs on every resume, not just on first creation.
        showSplash();
    }

    private void showSplash() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // The key defaults to true, so the root check runs until the user has accepted the warning
        // once; getPreferences stores it in this activity's own private file.
        if (preferences.getBoolean("com.telravik.bma.ROOTED_ALERT", true) && RootUtils.isDeviceRooted()) {
            showRootedNotification();
        } else {
            proceedToNextActivity();
        }
    }

    private void showRootedNotification() {
        // A warning still open from an earlier resume is the one to answer.
        if (getSupportFragmentManager().findFragmentByTag("RootWarning") != null) {
            return;
        }

        final DialogCallback rootedCallback = new DialogCallback() {
            @Override
            public void onPositiveButtonClicked() {
                // Acceptance is saved so later launches skip the warning.
                getPreferences(MODE_PRIVATE)
                        .edit()
                        .putBoolean("com.telravik.bma.ROOTED_ALERT", false)
                        .apply();
                proceedToNextActivity();
            }

            @Override
            public void onNegativeButtonClicked() {
                // Cancel closes the splash without starting any other screen.
                finish();
            }
        };

        BlizzardDialogFragment rootedAlert = BlizzardDialogFragment.newCancellableInstance(getString(R.string.root_warning_title), getString(R.string.root_warning_text),
                getString(R.string.okay), getString(R.string.alert_button_cancel), rootedCallback);

        // With cancelable false, back or an outside tap cannot close the dialog, so one of the two
        // buttons must decide.
        rootedAlert.setCancelable(false);
        // getDialog can be null at this point, hence the guard.
        if (rootedAlert.getDialog() != null) {
            rootedAlert.getDialog().setCanceledOnTouchOutside(false);
        }

        rootedAlert.show(getSupportFragmentManager(), "RootWarning");
    }

    private void proceedToNextActivity() {
        TokenData tokenData = mTokenManager.getTokenData();
        // Token data counts as usable only if the object, its serial and its restore value are all
        // non-null.
        boolean tokenDataIsValid = tokenData != null && tokenData.getSerial() != null && tokenData.getRestore() != null;

        // Pending welcome screens take priority, even when valid token data exists.
        if (welcomeManager.getSize() > 0) {
            startActivity(WelcomeActivity.newIntent(this));
        } else if (tokenDataIsValid) {
            // Enrollment is started with the push registration before the code view opens.
            attemptOneButtonEnrollment();
            startActivity(ViewCodeActivity.newTaskIntent(this));
        } else {
            startActivity(SetupOrRestoreActivity.newIntent(this));
        }

        finish();
    }

    private void attemptOneButtonEnrollment() {
        mRestManager.startOneButtonAuthenticatorEnrollment(PushUtils.getPushRegistration(this));
    }
}
