/*
 * Drives an embedded WebView through the attach, restore, SMS Protect and login-challenge flows by
 * loading page URLs and javascript: URLs. The script strings hand page values to functions on an
 * object the page sees as android, so the request methods here start an exchange rather than
 * return a result. Outcomes reach the rest of the app as EventBus events, or as a restore call on
 * RestManager. Restore keeps the serial number in a field between its steps, so those calls must
 * run in order. The token and REST managers are injected in the constructor.
 */
package com.telravik.bma.helper;

import android.content.Context;
import android.webkit.WebView;

import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.eventbus.EventBus;
import com.telravik.bma.events.AlreadyHaveSMSProtectEvent;
import com.telravik.bma.events.SMSProtectSignupEvent;
import com.telravik.bma.events.SetupCompleteEvent;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.smsprotect.SMSProtectWebViewActivity;
import com.telravik.bma.utils.WebURLUtils;
import com.telravik.bma.utils.WebViewUtils;

import javax.inject.Inject;

public class WebViewHelper {

    /**
     * Each of these strings runs inside the loaded page and passes one page value, or the whole
     * body text, to a method on the android bridge object.
     */
    private static final String JAVASCRIPT_GET_SERIAL_NUMBER = "javascript:android.getSerialNumber(getSerialId())";
    private static final String JAVASCRIPT_RESTORE_CODE = "javascript:android.getRestoreCode(getRestoreCode())";
    private static final String JAVASCRIPT_PAGE_TYPE = "javascript:android.getPageType(getPageType())";
    private static final String JAVASCRIPT_SMS_STATUS_RESPONSE = "javascript:window.android.getJSONResponse(document.getElementsByTagName('body')[0].innerText);";

    private Context mContext;
    private WebView mWebView;
    /**
     * Holds the serial number between the two restore steps; it stays null until
     * setSerialNumberAndGetRestoreCode runs.
     */
    private String mSerialNumber;
    @Inject
    TokenManager mTokenManager;
    @Inject
    RestManager mRestManager;

    /**
     * The application context must be an AuthenticatorApplication, or the cast below throws
     * ClassCastException and the manager fields are never set.
     */
    public WebViewHelper(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;

        // inject dependencies
        ((AuthenticatorApplication) mContext.getApplicationContext())
                .getMainComponent().inject(this);
    }

    // ---------------------------------------------------
    // region JavaScript Functions - Initial Page Request
    // ---------------------------------------------------

    public void startAttachOrRestoreProcess() {
        // Opens the login setup page from which either an attach or a restore can begin.
        String url = WebURLUtils.getLoginSetupUrl();
        mWebView.loadUrl(url);
    }

    public void checkPageType() {
        // Asks the page for its type through the bridge; the answer goes to the bridge's
        // getPageType rather than being returned here.
        mWebView.loadUrl(JAVASCRIPT_PAGE_TYPE);
    }

    /**
     * Start SMS Protect checking process by loading the SMS Protect check url.
     */
    public void startSmsProtectCheck() {
        // Posting queues the load on the WebView's UI thread, so this can be called from another
        // thread. The methods that call loadUrl directly must already be on that thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(WebURLUtils.getSmsProtectCheckUrl());
            }
        });
    }

    /**
     * Checking the JSON response for SMS Protect response
     */
    public void checkAccountForSmsProtect() {
        // Sends the full text of the current page body, expected to be the SMS check JSON, to the
        // bridge. It is only useful after the check URL from startSmsProtectCheck has finished
        // loading.
        mWebView.loadUrl(JAVASCRIPT_SMS_STATUS_RESPONSE);
    }

    /**
     * Check response text from call to see if user has SMS Protect tied to their account or not
     * @param responseText Response text in JSON format
     */
    public void checkSmsProtectResponse(String responseText) {
        // There are three outcomes. If the account is subscribed and the context is the SMS
        // Protect screen, AlreadyHaveSMSProtectEvent is posted. If it is subscribed and the
        // context is any other screen, SetupCompleteEvent is posted. If it is not subscribed,
        // SMSProtectSignupEvent is posted.
        if (WebViewUtils.checkSmsProtectResponse(mContext, responseText)) {
            if (mContext instanceof SMSProtectWebViewActivity)  {
                // fire event and show already subbed dialog
                EventBus.getInstance().post(new AlreadyHaveSMSProtectEvent());
            } else {
                // bypassing SMS Protect flow for first time login
                fireSetupCompleteEvent();
            }
        } else {
            // SMS Protect flow
            fireSmsSignupEvent();
        }
    }

    public void showSmsStatusAfterLogin() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(WebURLUtils.getLoginSmsProtectUrl());
            }
        });
    }

    /**
     * When user is not currently signed up for SMS Protect, kick off SMS Protect signup flow
     */
    public void startSmsSignupProcess() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(WebURLUtils.getNydusSmsProtectSignupUrl());
            }
        });
    }

    private void fireSetupCompleteEvent() {
        EventBus.getInstance().post(new SetupCompleteEvent());
    }

    private void fireSmsSignupEvent() {
        EventBus.getInstance().post(new SMSProtectSignupEvent());
    }

    // endregion

    // --------------------------------------------------
    // region JavaScript Functions - Attach/Restore Functions
    // --------------------------------------------------

    /**
     * Attach the secret key and serial number to the add authenticator page.
     */
    public void attachAuthenticator(String publicSerial, String secretKey) {
        // The serial and the secret key are written directly into the page script; see
        // getJavascriptAttachAuthenticatorString.
        mWebView.loadUrl(getJavascriptAttachAuthenticatorString(publicSerial, secretKey));
    }

    // endregion

    //-----------------------------------------------------------
    //   region JavaScript Functions - RESTORE Functions
    //-----------------------------------------------------------

    /**
     * This executes the first javascript call needed to retrieve the serial number.
     */
    public void restoreAuthenticator() {
        // First of three restore steps. This asks the page for the serial. Then
        // setSerialNumberAndGetRestoreCode stores it and asks for the code, and
        // setRestoreCodeAndRestore sends both values to RestManager.
        mWebView.loadUrl(JAVASCRIPT_GET_SERIAL_NUMBER);
    }

    /**
     * Attempts a manual restoration with the stored serial number and the given restore code.
     */
    public void setRestoreCodeAndRestore(String restoreCode) {
        // Relies on setSerialNumberAndGetRestoreCode having run first; otherwise null is passed as
        // the serial.
        mRestManager.attemptManualRestoration(mSerialNumber, restoreCode);
    }

    /**
     * Stores the serial number and then runs the javascript call to retrieve the restore code.
     */
    public void setSerialNumberAndGetRestoreCode(String serialNumber) {
        mSerialNumber = serialNumber;
        mWebView.loadUrl(JAVASCRIPT_RESTORE_CODE);
    }

    // endregion

    // --------------------------------------------------------
    // region AppEmbeddedAuth
    // --------------------------------------------------------

    /**
     * This injects the token back into the given challenge's one time
     * password input
     */
    public void checkForAuthenticatorChallenge(String url) {
        // Any page that is not recognised as an authenticator challenge is left untouched.
        if (!WebURLUtils.isAuthenticatorChallengeUrl(url)) {
            return;
        }

        boolean hasSmsProtect = WebURLUtils.userHasSMSProtect(url);
        // When the URL marks the account as using SMS Protect, nothing is filled in. Otherwise the
        // current token from TokenManager is passed to the page's AppEmbeddedAuth.fill.
        if (!hasSmsProtect) {
            String js = "javascript:AppEmbeddedAuth.fill('" + mTokenManager.getToken() + "');";
            mWebView.loadUrl(js);
        }
    }

    // endregion

    // --------------------------------------------------------
    // region Helper Methods
    // --------------------------------------------------------


    /**
     * Builds the JavaScript call that passes the serial and secret key to addAuthenticator.
     */
    private String getJavascriptAttachAuthenticatorString(String publicSerial, String secretKey) {
        // Example: serial X and key K give javascript:addAuthenticator('X' , 'K'); and both values
        // are inserted as-is between single quotes.
        return "javascript:addAuthenticator('" + publicSerial + "' , '" + secretKey + "');";
    }

    // endregion
}
