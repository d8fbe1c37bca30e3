/*
 * Returns the app to a fresh state and then sends the user back to setup. When the screen first
 * resumes, init shows a progress message and deregisters the push token when a push platform
 * exists. It then clears three preference flags, deletes all web cookies, clears the push
 * registration and token data, and after a delay starts the setup-or-restore screen. Dependencies
 * are injected in onCreate, so they are ready before onResume calls init.
 */
package com.telravik.bma.ui.misc;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.telravik.bma.R;
import com.telravik.bma.data.model.PushRegistration;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.error.ReportableError;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.setup.SetupOrRestoreActivity;
import com.telravik.bma.utils.Logger;
import com.telravik.bma.utils.PushUtils;
import com.telravik.bma.utils.SharedPrefsUtils;
import com.telravik.bma.views.textview.BlizzardTextView;
import com.telravik.pushlibrary.BlizzardPushSdk;

import javax.inject.Inject;

public class ResettingActivity extends BaseActivity
{
    /**
     * Delay in milliseconds handed to Handler.postDelayed, so the setup screen opens two seconds
     * after the reset steps run.
     */
    private static final int SPLASH_SHOW_TIME = 2000;

    private static final String TAG = ResettingActivity.class.getSimpleName();

    @Inject
    TokenManager mTokenManager;

    @Inject
    RestManager restManager;

    @Inject
    Logger logger;

    @Inject
    ErrorReporter errorReporter;

    /** Set once the reset has run, so a later resume does not run it again. */
    private boolean mResetStarted;

    public static Intent newIntent(Context context)
    {
        return new Intent(context, ResettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection has to come before onResume, because init dereferences restManager, logger,
        // errorReporter and mTokenManager.
        getDaggerComponent().inject(this);

        setContentView(R.layout.activity_setup);

        addBattleNetBackground(findViewById(R.id.parent));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The whole reset, including the delayed navigation, runs on this screen's first resume only.
        if (!mResetStarted)
        {
            mResetStarted = true;
            init();
        }
    }

    private void init()
    {
        BlizzardTextView description = findViewById(R.id.description_text_view);

        description.setText(getString(R.string.resetting_hud));

        // The push token is read and sent for deregistration only when a platform is set.
        // Otherwise the step is logged and reported, and the remaining reset steps still run.
        if (BlizzardPushSdk.getPlatform() != null)
        {
            PushRegistration pushRegistration = PushUtils.getPushRegistration(this);
            restManager.deregisterOneButtonAuthenticator(pushRegistration);
        }
        else
        {
            logger.error(TAG, "BlizzardPushSdk platform is null");
            errorReporter.reportError(ReportableError.withClassMethodName(TAG, "init")
                    .withMessage("BlizzardPushSdk platform is null"));
        }

        //Make sure SMS Protect / Overlay / Rating Dialog are reset
        SharedPrefsUtils.setSmsProtectEnabled(this, false);

        SharedPrefsUtils.setOverlayShown(this, false);

        SharedPrefsUtils.setRatingDialogShown(this, false);

        CookieSyncManager.createInstance(this);

        CookieManager cookieManager = CookieManager.getInstance();

        // removeAllCookies is available from API 21, and passing null means no callback is made
        // when the removal completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cookieManager.removeAllCookies(null);
        }
        else
        {
            cookieManager.removeAllCookie();
        }

        BlizzardPushSdk.clearRegistration(this);
        mTokenManager.clearTokenData();

        new Handler().postDelayed(() ->
        {
            Intent setupIntent = SetupOrRestoreActivity.newTaskIntent(ResettingActivity.this);

            startActivity(setupIntent);

        }, SPLASH_SHOW_TIME);
    }
}
