/*
 * Handles the tap broadcast on the widget's shown code: it fetches the current token and, if there
 * is one, copies it, shows a short toast and records an analytics event.
 */
package com.telravik.bma.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.TextViewUtils;

import javax.inject.Inject;

/**
 * <p>Copies the current code to the clipboard when the widget's shown code is tapped.</p>
 */
public class CopyCodeReceiver extends BroadcastReceiver {

    @Inject
    TokenManager mTokenManager;
    @Inject
    AnalyticsManager mAnalyticsManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection happens on every receive because the system builds the receiver; the two
        // fields are null until this runs.
        AuthenticatorApplication.get(context).getMainComponent().inject(this);
        String token = mTokenManager.getToken();
        if (token != null) {
            TextViewUtils.copyToClipboard(context, token);
            Toast.makeText(context, R.string.code_copied, Toast.LENGTH_SHORT).show();
            mAnalyticsManager.trackWidgetEvent("Widget", "Copy Code");
        }
    }
}
