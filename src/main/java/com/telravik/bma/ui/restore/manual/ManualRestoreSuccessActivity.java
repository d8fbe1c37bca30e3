/*
 * Confirmation screen shown after a manual restore succeeds. It marks the SMS-protect welcome step
 * as passed, plays a checkmark animation and offers two buttons: one opens SMS-protect sign-up in
 * a web view, and the other goes straight to the code view.
 */
package com.telravik.bma.ui.restore.manual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.code.ViewCodeActivity;
import com.telravik.bma.ui.smsprotect.SMSProtectWebViewActivity;
import com.telravik.bma.ui.welcome.WelcomeManager;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragmentSMSProtectSignup;

import javax.inject.Inject;

public class ManualRestoreSuccessActivity extends BaseActivity {

    @Inject
    WelcomeManager mWelcomeManager;

    public static Intent newTaskIntent(Context context) {
        final Intent intent = new Intent(context, ManualRestoreSuccessActivity.class);
        // Clears the existing task so the restore screens cannot be reached with Back from here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_restore_success);
        ((AuthenticatorApplication) getApplication()).getMainComponent().inject(this);
        // Needs the injected WelcomeManager, so this must stay after the inject call above. It
        // records the SMS-protect sign-up welcome step as done by its class simple name.
        mWelcomeManager.onWelcomeScreenPassed(WelcomeFragmentSMSProtectSignup.class.getSimpleName());
        init();
    }

    private void init() {
        addBattleNetBackground(findViewById(R.id.parent));
        hideActionBar();

        // Passes true as the second argument to the SMS-protect intent; this activity stays on the
        // back stack.
        findViewById(R.id.button_sms_sign_up)
                .setOnClickListener(view -> startActivity(SMSProtectWebViewActivity.newIntent(this, true)));
        // Skipping sign-up goes to the code view through an intent that builds a new task with an
        // overlay.
        findViewById(R.id.button_sms_no_thanks)
                .setOnClickListener(view -> startActivity(ViewCodeActivity.newTaskWithOverlayIntent(this)));

        ((ImageView) findViewById(R.id.ic_checkmark))
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_down));
    }
}
