/*
 * Base of the app's screens. It injects fields in onCreate, offers action bar and background
 * helpers, shows the legal dialog after each resume while it applies, and treats the up button as
 * finish. A subclass that calls super.onCreate first has mAnalyticsManager set before its own
 * setup runs.
 */
package com.telravik.bma.ui.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.dagger.MainComponent;
import com.telravik.bma.legal.LegalAcceptanceDialog;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.BuildUtils;
import com.telravik.bma.utils.SharedPrefsUtils;

import javax.inject.Inject;

/**
 * <p>The base of the app's screens: injection, the action bar and the app's background.</p>
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    public AnalyticsManager mAnalyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injected fields are set before subclass code that follows
        // its super call.
        getDaggerComponent().inject(this);
    }

    /** China builds ask for the legal terms on each screen that stays, until they are accepted. */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Looking up the tag keeps a second dialog from stacking when the screen resumes while the
        // first is still showing.
        if (BuildUtils.isCn() && !SharedPrefsUtils.hasCnLegalAccepted(this) && !isFinishing()
                && getSupportFragmentManager().findFragmentByTag("LegalAcceptance") == null) {
            new LegalAcceptanceDialog().show(getSupportFragmentManager(), "LegalAcceptance");
        }
    }

    public MainComponent getDaggerComponent() {
        return AuthenticatorApplication.get(this).getMainComponent();
    }

    /** Shows the action bar in the app's solid colour, with or without the up button. */
    protected void setupSolidActionBar(boolean showHomeAsUp) {
        // This is null when the theme has no action bar, and then nothing changes.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar)));
        }
    }

    protected void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * A null view is ignored; otherwise the splash drawable replaces the view's background.
     */
    protected void addBattleNetBackground(View view) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.splash_background);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes this screen; it does not start a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
