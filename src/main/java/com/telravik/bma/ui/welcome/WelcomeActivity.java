/*
 * Steps through the list of welcome fragments from WelcomeManager one at a time in the parent
 * view, advancing mPosition on each fragment callback. Once the position passes the end, the task
 * is replaced by the code screen when TokenManager has data, or by the setup screen otherwise. A
 * positive answer on the SMS Protect page instead leaves at once for the SMS Protect web view,
 * skipping any pages still left.
 */
package com.telravik.bma.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telravik.bma.R;
import com.telravik.bma.interfaces.FragmentCallback;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.code.ViewCodeActivity;
import com.telravik.bma.ui.setup.SetupOrRestoreActivity;
import com.telravik.bma.ui.smsprotect.SMSProtectWebViewActivity;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragment;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragmentSMSProtectSignup;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * <p>Shows the welcome pages that WelcomeManager still has to show, one after another, then goes
 * on to the code screen or, without a token, to setup.</p>
 */
public class WelcomeActivity extends BaseActivity implements FragmentCallback {

    @Inject
    WelcomeManager welcomeManager;
    @Inject
    TokenManager tokenManager;

    private ArrayList<WelcomeFragment> mFragments;
    /**
     * Starts at 0 and is not saved in the instance state, so a re-created activity shows the first
     * page again.
     */
    private int mPosition;

    public static Intent newIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerComponent().inject(this);
        setContentView(R.layout.activity_welcome);
        hideActionBar();
        addBattleNetBackground(findViewById(R.id.parent));
        mFragments = welcomeManager.getWelcomeFragmentsToShow();
        showPage();
    }

    private void showPage() {
        // With two pages, positions 0 and 1 show them and position 2 leaves; an empty list leaves
        // straight from onCreate.
        if (mPosition >= mFragments.size()) {
            startActivity(tokenManager.hasData() ? ViewCodeActivity.newTaskIntent(this)
                    : SetupOrRestoreActivity.newTaskIntent(this));
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.parent, mFragments.get(mPosition)).commitNow();
    }

    @Override
    public void onFragmentPositive() {
        if (mFragments.get(mPosition) instanceof WelcomeFragmentSMSProtectSignup) {
            startActivity(SMSProtectWebViewActivity.newIntent(this, true));
            finish();
            return;
        }
        mPosition++;
        showPage();
    }

    @Override
    public void onFragmentNegative() {
        mPosition++;
        showPage();
    }
}
