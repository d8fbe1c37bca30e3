/*
 * Shows the success layout over the Battle.net background with the action bar hidden, and the
 * continue button starts the code screen through ViewCodeActivity.newTaskIntent. This activity
 * never calls finish itself.
 */
package com.telravik.bma.ui.restore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Bus;
import com.telravik.bma.R;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.code.ViewCodeActivity;

import javax.inject.Inject;

/**
 * <p>Tells the user that the authenticator is ready, then goes on to the code screen.</p>
 */
public class RestorationSuccessfulActivity extends BaseActivity {

    @Inject
    Bus mEventBus;
    @Inject
    TokenManager mTokenManager;

    public static Intent newIntent(Context context) {
        return new Intent(context, RestorationSuccessfulActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerComponent().inject(this);
        setContentView(R.layout.activity_restoration_successful);
        hideActionBar();
        // The background goes onto the layout's root view, id parent, after setContentView has
        // created it so that findViewById can find it.
        addBattleNetBackground(findViewById(R.id.parent));
        findViewById(R.id.continue_button).setOnClickListener(view ->
                startActivity(ViewCodeActivity.newTaskIntent(this)));
    }
}
