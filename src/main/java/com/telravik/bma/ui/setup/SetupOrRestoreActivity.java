/*
 * Offers two paths from one layout: the setup button tracks an analytics event, shows a setting-up
 * message, hides itself and asks RestManager to create an authenticator, while the restore button
 * opens ManualRestorationActivity. The outcome comes back on the Otto bus: completion replaces
 * this screen with the code screen, and a refused request or a network error shows a message and a
 * dialog and brings the setup button back for another try. The bus handlers are live only between
 * onResume and onPause.
 */
package com.telravik.bma.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.telravik.bma.R;
import com.telravik.bma.events.SetupCompleteEvent;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.network.events.InvalidRequestEvent;
import com.telravik.bma.network.events.NetworkErrorEvent;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.code.ViewCodeActivity;
import com.telravik.bma.ui.restore.manual.ManualRestorationActivity;
import com.telravik.bma.views.dialog.BlizzardDialogFragment;
import com.telravik.bma.views.textview.BlizzardTextView;

import javax.inject.Inject;

/**
 * <p>The screen of a device without an authenticator: set up a new one with the server, or
 * restore one from its serial and restore code.</p>
 */
public class SetupOrRestoreActivity extends BaseActivity {

    @Inject
    Bus eventBus;
    @Inject
    RestManager restManager;

    public static Intent newIntent(Context context) {
        return new Intent(context, SetupOrRestoreActivity.class);
    }

    public static Intent newTaskIntent(Context context) {
        // NEW_TASK with CLEAR_TASK ends every activity already in the task, so this screen becomes
        // its root and back does not return to earlier screens.
        return newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerComponent().inject(this);
        setContentView(R.layout.activity_setup);
        hideActionBar();
        addBattleNetBackground(findViewById(R.id.parent));
        findViewById(R.id.setup_button).setOnClickListener(view -> setupAuthenticator());
        findViewById(R.id.restore_button).setOnClickListener(view ->
                startActivity(ManualRestorationActivity.newTaskIntent(this)));
    }

    private void setupAuthenticator() {
        // mAnalyticsManager is inherited from BaseActivity and is set by this class's members
        // injector.
        mAnalyticsManager.trackEvent(this, "Enrollment", "App Start Enrollment");
        ((BlizzardTextView) findViewById(R.id.description_text_view)).setText(R.string.setting_up);
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift, and it
        // stops a second tap from starting setup twice.
        findViewById(R.id.setup_button).setVisibility(View.INVISIBLE);
        restManager.setupAuthenticator();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // An event posted while the screen is paused finds no handler here.
        eventBus.unregister(this);
    }

    @Subscribe
    public void onSetupComplete(SetupCompleteEvent event) {
        startActivity(ViewCodeActivity.newTaskWithOverlayIntent(this));
        finish();
    }

    @Subscribe
    public void onInvalidRequest(InvalidRequestEvent event) {
        showError(R.string.unexpected_error_message);
    }

    @Subscribe
    public void onNetworkError(NetworkErrorEvent event) {
        showError(R.string.network_error);
    }

    private void showError(int messageId) {
        ((BlizzardTextView) findViewById(R.id.description_text_view)).setText(messageId);
        // The button comes back so the user can start setup again.
        findViewById(R.id.setup_button).setVisibility(View.VISIBLE);
        BlizzardDialogFragment.newInstance(getString(R.string.unexpected_error_title), getString(messageId),
                getString(R.string.okay), null).show(getSupportFragmentManager(), "SetupError");
    }
}
