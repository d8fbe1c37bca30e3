/*
 * Controls a WebView's navigation. For each URL the page tries to load, it checks connectivity,
 * setup cancellation, whether to show the overlay, and SMS Protect state. Outcomes are posted as
 * events on the shared bus. After each page finishes, it hides the overlay when needed and asks
 * the WebViewHelper to inspect the page. Instances come only from Builder, whose build step throws
 * unless the context is an Activity and the helper, both views, the WebView and the class name are
 * set. The welcome flag is passed to WebURLUtils when it decides whether a URL stays local.
 */
package com.telravik.bma.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telravik.bma.R;
import com.telravik.bma.eventbus.EventBus;
import com.telravik.bma.events.AlreadyHaveSMSProtectEvent;
import com.telravik.bma.events.SMSProtectSignupCompleteEvent;
import com.telravik.bma.events.SetupCancelledEvent;
import com.telravik.bma.interfaces.DialogCallback;
import com.telravik.bma.ui.smsprotect.SMSProtectWebViewActivity;
import com.telravik.bma.utils.WebURLUtils;
import com.telravik.bma.views.dialog.BlizzardDialogFragment;

/**
 * The main WebViewClient class containing all the logic for the main WebView.
 */

public class HelperWebViewClient extends WebViewClient {
    
    private static final String TAG = HelperWebViewClient.class.getSimpleName();
    
    // Variables passed via the builder.
    protected View overlayView;
    /**
     * This view is always shown and hidden together with overlayView, so together they cover the
     * WebView completely.
     */
    protected View overlayViewBackground;
    /**
     * Compared with SMSProtectWebViewActivity's simple name. It decides whether finding an
     * existing SMS Protect account stops navigation and posts an event.
     */
    protected String className;
    protected WebView webView;
    protected WebViewHelper webViewHelper;
    /**
     * build guarantees this is an Activity. It is used to show the dialog and to finish the
     * screen.
     */
    private Context context;
    
    // private variable used to know if we're working with SMS Protect from the Welcome screen.
    private boolean mSmsProtectFromWelcome;
    
    /**
     * Contructor for HelperWebViewClient.
     *
     * @param builder: the private builder used to make this class.
     */
    private HelperWebViewClient(Builder builder) {
        // Copies the fields without checking them; Builder.build validates the constructed client
        // afterwards.
        context = builder.context;
        webViewHelper = builder.webViewHelper;
        overlayView = builder.overlayView;
        overlayViewBackground = builder.overlayViewBackground;
        className = builder.className;
        webView = builder.webView;
    }
    
    /**
     * Returning true stops the WebView from loading the URL itself. For example, when the device
     * is offline, the WebView is hidden, the dialog is shown, and the method returns true. A
     * cancel URL or the SMS Protect finished URL also returns true, so those pages never load.
     * Only the remaining URLs get the answer from WebURLUtils.isLocalUrl.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.w(TAG, "shouldOverrideUrlLoading: " + url);
        // CONNECTIVITY AND SETUP CANCELLED CHECK
        if (!isNetworkConnectionAvailable()) {
            webView.setVisibility(View.INVISIBLE);
            showNoConnectivityDialog();
        } else if (WebURLUtils.userCancelledSetup(url)) {
            EventBus.getInstance().post(new SetupCancelledEvent());
        } else {
            // OVERLAY SHOULD SHOW CHECK
            if (WebURLUtils.shouldShowOverlay(url)) {
                // The overlay is shown before the load decision and stays up until onPageFinished
                // sees a URL for which shouldHideOverlay is true.
                overlayView.setVisibility(View.VISIBLE);
                overlayViewBackground.setVisibility(View.VISIBLE);
            }
            
            // SMS PROTECT CHECK
            if (WebURLUtils.isSmsProtectFinishedUrl(url)) {
                EventBus.getInstance().post(new SMSProtectSignupCompleteEvent());
            } else {
                // Runs for every URL that is not the finished URL, before the existing-account
                // check.
                WebURLUtils.startUrlChecks(url, mSmsProtectFromWelcome);
                if (WebURLUtils.userHasSMSProtect(url)) {
                    // Only inside the SMS Protect screen does an existing account post the event
                    // and block the load. In other screens, the decision falls to isLocalUrl as it
                    // does for any other URL.
                    if (className.equals(SMSProtectWebViewActivity.class.getSimpleName())) {
                        EventBus.getInstance().post(new AlreadyHaveSMSProtectEvent());
                        return true;
                    }
                    return WebURLUtils.isLocalUrl(url, mSmsProtectFromWelcome);
                }
                return WebURLUtils.isLocalUrl(url, mSmsProtectFromWelcome);
            }
        }
        return true;
    }
    
    /**
     * The connectivity check here does not return early, so the overlay and helper checks below
     * still run on the finished page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.w(TAG, "onPageFinished: " + url);
        // Check for connectivity again
        if (!isNetworkConnectionAvailable()) {
            view.setVisibility(View.INVISIBLE);
            showNoConnectivityDialog();
        }
        
        // QUICK CHECK TO MAKE SURE OVERLAY IS HIDDEN
        if (WebURLUtils.shouldHideOverlay(url)) {
            // GONE rather than INVISIBLE removes both overlay views from layout until a later URL
            // shows them again.
            overlayView.setVisibility(View.GONE);
            overlayViewBackground.setVisibility(View.GONE);
        }
        
        // The page-type and authenticator-challenge checks run after every finished page, in this
        // order. The SMS Protect status check runs only on its status URL.
        webViewHelper.checkPageType();
        webViewHelper.checkForAuthenticatorChallenge(url);
        
        if (WebURLUtils.isSmsStatusCheckUrl(url)) {
            webViewHelper.checkAccountForSmsProtect();
        }
    }
    
    /**
     * Method used to set if the SMS Protect flow is started from the Welcome screen. Its value is
     * passed to the WebURLUtils class.
     *
     * @param fromWelcome: boolean if the SMS Protect flow was started from the Welcome screen or not.
     */
    public void setSmsProtectFromWelcome(boolean fromWelcome) {
        // The flag is read only in shouldOverrideUrlLoading, so a change takes effect from the
        // next URL the WebView tries to load.
        mSmsProtectFromWelcome = fromWelcome;
    }
    
    /**
     * Method used to show the no WiFi/network dialog. Confirming it finishes the Activity.
     */
    private void showNoConnectivityDialog() {
        // Set up dialog callback interface.
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onPositiveButtonClicked() {
                // Confirming the dialog closes the hosting screen. The empty negative callback
                // does nothing.
                if (context instanceof Activity) ((Activity) context).finish();
            }
            
            @Override
            public void onNegativeButtonClicked() {
            }
        };
        
        // Only the title, message and positive label are put into the arguments that
        // BlizzardDialogFragment.newInstance receives along with the callback.
        Bundle args = new Bundle();
        args.putString("Title", context.getString(R.string.error_no_connectivity_title));
        args.putString("Message", context.getString(R.string.error_no_connectivity_description));
        args.putString("PositiveButton", context.getString(R.string.ok));
        
        BlizzardDialogFragment dialog = BlizzardDialogFragment.newInstance(callback, args);
        
        // The dialog is attached only when the context is an AppCompatActivity, because it needs
        // the support fragment manager.
        if (dialog != null && context instanceof AppCompatActivity) {
            // Not cancelable, so the back button cannot dismiss it; the user leaves through the
            // positive button, which finishes the Activity.
            dialog.setCancelable(false);
            FragmentTransaction transaction = ((AppCompatActivity) context)
                    .getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, "NoConnectivityFragment");
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws when
            // these WebView callbacks arrive after the Activity has saved its state.
            transaction.commitAllowingStateLoss();
        }
    }
    
    /**
     * Method used to check if there is a network connection available. (Can be used for both WiFi and
     * Mobile)
     *
     * @return: boolean if a network connection is available or not.
     */
    private boolean isNetworkConnectionAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // True only when an active network exists and it is both available and connected. For
        // example, with no active network, getActiveNetworkInfo returns null and the result is
        // false. The manager is asked once, so every condition reads the same network.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return !(networkInfo == null ||
                 !networkInfo.isAvailable() ||
                 !networkInfo.isConnected());
    }
    
    /**
     * Builder class used to create a HelperWebViewClient class.
     */
    public static class Builder {
        /**
         * The context is the only value required up front; every other field starts null and must
         * be set through a setter before build.
         */
        private final Context context;
        private WebViewHelper webViewHelper;
        private WebView webView; // Main web view, hidden when there is no connectivity.
        private View overlayView; // Overlay to hide certain webpages.
        private View overlayViewBackground; // Background for overlay to hide web view completely.
        private String className; // Name of the class using this client.
        
        /**
         * Builder constructor for HelperWebViewClient.
         *
         * @param context: the context.
         */
        public Builder(Context context) {
            this.context = context;
        }
        
        /**
         * Builder setter for the WebViewHelper object used during WebView creation.
         *
         * @param helper: the WebViewHelper object to be used.
         * @return: Builder object to chain calls to.
         */
        public Builder setWebViewHelper(WebViewHelper helper) {
            this.webViewHelper = helper;
            return this;
        }
        
        /**
         * Builder setter for the overlayView to control what webview should be showing.
         *
         * @param overlay: the main View to be hiding the WebView contents on certain webpages.
         * @return: Builder object to chain calls to.
         */
        public Builder setOverlayView(View overlay) {
            this.overlayView = overlay;
            return this;
        }
        
        /**
         * Builder setter for the overlayViewBackground.
         *
         * @param background: the background View to be hiding the WebView contents on certain webpages.
         * @return: Builder object to chain calls to.
         */
        public Builder setOverlayViewBackground(View background) {
            this.overlayViewBackground = background;
            return this;
        }
        
        /**
         * Builder setter for the className. It is compared against the SMS Protect WebView activity.
         *
         * @param className: the string of the class's name being used as an object.
         * @return: Builder object to chain calls to.
         */
        public Builder setClassName(String className) {
            this.className = className;
            return this;
        }
        
        /**
         * Builder setter for the WebView.
         *
         * @param webView: the WebView Object created and owned by a class.
         * @return: Builder object to chain calls to.
         */
        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }
        
        /**
         * Builder function to build the HelperWebViewClient class.
         *
         * @return: HelperWebViewClient object.
         */
        public HelperWebViewClient build() {
            // The client is constructed first because checkForBuildErrors reads its copied fields.
            // A failed check throws, so no invalid client is returned.
            HelperWebViewClient helperClient = new HelperWebViewClient(this);
            checkForBuildErrors(helperClient);
            return helperClient;
        }
        
        /**
         * Method used to check for any HelperWebViewClient build errors.
         *
         * @param client: the HelperWebViewClient being built.
         */
        private void checkForBuildErrors(HelperWebViewClient client) {
            // instanceof is false for null, so a null context is rejected here as well.
            if (!(client.context instanceof Activity)) {
                throw new IllegalStateException("Context must be an Activity context");
            }
            
            if (client.webViewHelper == null) {
                throw new IllegalStateException("WebViewHelper parameter is null");
            }
            
            if (client.webView == null) {
                throw new IllegalStateException("WebView parameter is null");
            }
            
            if (client.overlayView == null) {
                throw new IllegalStateException("OverlayView parameter is null");
            }
            
            if (client.overlayViewBackground == null) {
                throw new IllegalStateException("OverlayViewBackground parameter is null");
            }
            
            // TextUtils.isEmpty rejects both null and an empty string.
            if (TextUtils.isEmpty(client.className)) {
                throw new IllegalStateException("Class name parameter is empty or null");
            }
        }
    }
    
}
