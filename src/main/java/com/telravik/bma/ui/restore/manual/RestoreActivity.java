/*
 * Sends a serial number and restore code from its intent to RestManager as soon as it is created,
 * with only a progress ring for content, then waits on the Otto bus for one of three outcomes.
 * Setup complete starts ManualRestoreSuccessActivity, while a refused request or a network error
 * sets the result and closes the screen. Bus registration lasts from onCreate to onDestroy, so
 * events are taken even while the screen is paused.
 */
package com.telravik.bma.ui.restore.manual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.events.SetupCompleteEvent;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.network.events.InvalidRequestEvent;
import com.telravik.bma.network.events.NetworkErrorEvent;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.utils.Logger;

import javax.inject.Inject;

/**
 * <p>Restores an authenticator from its serial and restore code while a progress ring shows. A
 * failure goes back to ManualRestorationActivity as result 1 (wrong data) or 4 (network).</p>
 */
public class RestoreActivity extends BaseActivity {

    private static final String EXTRA_RESTORE_CODE = "com.telravik.bma.RESTORE_CODE";
    private static final String EXTRA_SERIAL_NUMBER = "com.telravik.bma.SERIAL_NUMBER";

    @Inject
    ErrorReporter errorReporter;
    @Inject
    Bus eventBus;
    @Inject
    Logger logger;
    @Inject
    RestManager restManager;

    public static Intent newIntent(Context context, String restoreCode, String serialNumber) {
        return new Intent(context, RestoreActivity.class)
                .putExtra(EXTRA_RESTORE_CODE, restoreCode)
                .putExtra(EXTRA_SERIAL_NUMBER, serialNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerComponent().inject(this);
        setContentView(new ProgressBar(this));
        hideActionBar();
        // Registering before the restore call lets an event posted during or right after that call
        // reach the handlers below.
        eventBus.register(this);
        // RestManager takes the serial first and the restore code second, the reverse of
        // newIntent's parameter order.
        restManager.attemptManualRestoration(getIntent().getStringExtra(EXTRA_SERIAL_NUMBER),
                getIntent().getStringExtra(EXTRA_RESTORE_CODE));
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSetupComplete(SetupCompleteEvent event) {
        startActivity(ManualRestoreSuccessActivity.newTaskIntent(this));
        finish();
    }

    @Subscribe
    public void onInvalidRequest(InvalidRequestEvent event) {
        logger.debug(this, "Restore refused");
        // The result reaches the caller only if this screen was started for a result.
        setResult(1);
        finish();
    }

    @Subscribe
    public void onNetworkError(NetworkErrorEvent event) {
        setResult(4);
        finish();
    }
}
