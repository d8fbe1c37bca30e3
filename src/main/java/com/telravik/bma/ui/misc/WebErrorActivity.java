/*
 * Shows one of two error screens, chosen by a string extra that the static factories place under
 * EXTRA_ERROR_TYPE. onCreate injects dependencies, inflates the layout and calls init. init
 * validates the extra, lets determineText fill the title and description and record a screen view,
 * renders the text with hyperlinks, and wires the back button to finish. A missing or unknown type
 * throws IllegalArgumentException out of onCreate.
 */
package com.telravik.bma.ui.misc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.Logger;
import com.telravik.bma.utils.TextViewUtils;
import com.telravik.bma.utils.WebURLUtils;

import javax.inject.Inject;

public class WebErrorActivity extends BaseActivity
{
    /**
     * These are the only two accepted values of EXTRA_ERROR_TYPE, and determineText matches the
     * received string against them.
     */
    private static final String ERROR_CANT_LOG_IN = "com.telravik.bma.ERROR_CANT_LOG_IN";
    private static final String ERROR_TOO_MANY_ATTEMPTS = "com.telravik.bma.ERROR_TOO_MANY_ATTEMPTS";
    private static final String EXTRA_ERROR_TYPE = "com.telravik.bma.EXTRA_ERROR_TYPE";

    /**
     * determineText fills these before init reads them. The local TextViews in init reuse these
     * names, which is why init writes this.description and this.title.
     */
    protected String description;
    protected String title;

    @Inject
    Logger logger;

    @Inject
    AnalyticsManager analyticsManager;

    public static Intent newCantLogInIntent(Context context)
    {
        Intent intent = new Intent(context, WebErrorActivity.class);

        Bundle extras = new Bundle();

        extras.putString(EXTRA_ERROR_TYPE, ERROR_CANT_LOG_IN);

        intent.putExtras(extras);

        return intent;
    }

    public static Intent newTooManyAttemptsIntent(Context context)
    {
        Intent intent = new Intent(context, WebErrorActivity.class);

        Bundle extras = new Bundle();

        extras.putString(EXTRA_ERROR_TYPE, ERROR_TOO_MANY_ATTEMPTS);

        intent.putExtras(extras);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AuthenticatorApplication application = (AuthenticatorApplication) getApplication();

        // Injection must come before init, because determineText uses analyticsManager and init
        // uses logger.
        application.getMainComponent().inject(this);

        setContentView(R.layout.activity_customer_service);

        init();
    }

    private void init()
    {
        Bundle extras = getIntent().getExtras();

        // Rejects an intent that has no extras or lacks the type key. The switch in determineText
        // rejects any unknown value.
        if (extras == null || !extras.containsKey(EXTRA_ERROR_TYPE))
        {
            throw new IllegalArgumentException("Invalid extras");
        }

        determineText(extras.getString(EXTRA_ERROR_TYPE));

        //Hide Action Bar
        hideActionBar();

        addBattleNetBackground(findViewById(R.id.parent));

        TextView description = findViewById(R.id.contact_customer_service_description_text_view);
        TextView title = findViewById(R.id.contact_customer_service_title_text_view);

        // If adding hyperlinks throws IllegalArgumentException, the error is logged as a warning,
        // and the title and back button are still set up.
        try
        {
            TextViewUtils.addHyperlinks(this, description, this.description, R.color.seek_bar_green);
        }
        catch (IllegalArgumentException e)
        {
            logger.warn(this, e.getMessage());
        }

        title.setText(this.title);

        findViewById(R.id.back_to_start_button).setOnClickListener((v) ->
        {
            finish();
        });
    }

    private void determineText(String type)
    {
        // For example, an intent from newTooManyAttemptsIntent reaches the second case, gets the
        // throttle strings and records the screen name "Error - BAM Throttle".
        switch (type)
        {
            case ERROR_CANT_LOG_IN:
                title = getString(R.string.contact_customer_service_title);
                description = getDetachSupportAnswer(getResources());
                analyticsManager.trackScreenWebView(this, "Error");
                break;
            case ERROR_TOO_MANY_ATTEMPTS:
                title = getString(R.string.error_too_many_attempts_title);
                description = getString(R.string.error_too_many_attempts_description);
                analyticsManager.trackScreenWebView(this, "Error - BAM Throttle");
                break;
            default:
                throw new IllegalArgumentException("Invalid extras");
        }
    }

    /**
     * Loads the support text and replaces every occurrence of the literal token
     * HELP_ADDITIONAL_URL with the web support address. String.replace returns a new string, hence
     * the reassignment.
     */
    private static String getDetachSupportAnswer(Resources resources)
    {
        String supportAnswer = resources.getString(R.string.customer_support_description);

        supportAnswer = supportAnswer.replace("HELP_ADDITIONAL_URL", WebURLUtils.getWebSupportUrl());

        return supportAnswer;
    }
}
