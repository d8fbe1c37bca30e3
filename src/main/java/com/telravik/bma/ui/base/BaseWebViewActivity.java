/*
 * Base of the web screens. setupWebView builds one WebViewHelper and gives it to both the web
 * client and the JavaScript interface, so both act on the same helper. mWebViewHelper and
 * mWebViewClient stay null until setupWebView is called. The screen is registered on the bus in
 * onResume and unregistered in onPause, so subscriber methods in subclasses get events only while
 * the screen is in front.
 */
package com.telravik.bma.ui.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.squareup.otto.Bus;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.helper.HelperJavascriptInterface;
import com.telravik.bma.helper.HelperWebViewClient;
import com.telravik.bma.helper.WebViewHelper;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.Logger;

import javax.inject.Inject;

/**
 * <p>The base of the screens that show the login web pages: a web view with the app's client and
 * JavaScript interface, and the event bus while the screen is in front.</p>
 */
public class BaseWebViewActivity extends BaseActivity {

    @Inject
    Bus eventBus;
    @Inject
    ErrorReporter errorReporter;
    @Inject
    Logger logger;
    @Inject
    TokenManager mTokenManager;

    protected WebViewHelper mWebViewHelper;
    protected HelperWebViewClient mWebViewClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void setupWebView(WebView webView, View overlay, View overlayBackground) {
        mWebViewHelper = new WebViewHelper(this, webView);
        // The builder gets the same helper and web view, the overlay views, and this screen's
        // simple class name.
        mWebViewClient = new HelperWebViewClient.Builder(this)
                .setWebViewHelper(mWebViewHelper)
                .setWebView(webView)
                .setOverlayView(overlay)
                .setOverlayViewBackground(overlayBackground)
                .setClassName(getClass().getSimpleName())
                .build();
        // Scripts must run for the page to call the interface added next.
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the interface as the global object named android.
        webView.addJavascriptInterface(new HelperJavascriptInterface(this, mWebViewHelper), "android");
        webView.setWebViewClient(mWebViewClient);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so each register is matched by one unregister.
        eventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }
}
