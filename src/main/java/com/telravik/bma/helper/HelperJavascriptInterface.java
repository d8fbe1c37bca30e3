/*
 * Receives values from JavaScript running in a WebView and passes each one to app code on the main
 * thread. The WebView calls @JavascriptInterface methods on a background thread, so each method
 * wraps its work in a Runnable and posts it to a Handler bound to the main looper. Page types go
 * to WebViewUtils.checkPageType. The SMS Protect JSON response, serial number and restore code go
 * to the shared WebViewHelper.
 */
package com.telravik.bma.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.telravik.bma.utils.WebViewUtils;

/**
 * Java class containing the methods called by the WebView javascripts. Each call is posted to the
 * main thread.
 */

public class HelperJavascriptInterface {
    
    private static final String TAG = HelperJavascriptInterface.class.getSimpleName();
    
    private Context mContext;
    private Handler mHandler;
    /**
     * The same helper instance the HelperWebViewClient is built with receives the JSON, serial
     * number and restore code.
     */
    private WebViewHelper mWebViewHelper;
    
    /**
     * Constructor for the HelperJavascriptInterface class.
     *
     * @param context:       the context the class is being used in.
     * @param webViewHelper: the WebViewHelper class reference to be used.
     */
    public HelperJavascriptInterface(Context context, WebViewHelper webViewHelper) {
        mContext = context;
        // The Handler is tied to the main looper, so the posted runnables run on the UI thread and
        // not on the JavaScript bridge thread. They run in the order the calls arrive.
        mHandler = new Handler(context.getMainLooper());
        mWebViewHelper = webViewHelper;
    }
    
    /**
     * Javascript method used to send back what page type is showing in the WebView.
     *
     * @param pageType: the page type string.
     */
    @JavascriptInterface
    public void getPageType(final String pageType) {
        // Only the page type and the JSON response are logged; the serial number and restore code
        // are passed on without logging.
        Log.w(TAG, "Page Type: " + pageType);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WebViewUtils.checkPageType(mContext, pageType);
            }
        });
    }
    
    /**
     * Javascript method used to send back the SMS Protect JSON response.
     *
     * @param jsonResponse: the JSON response string from the WebView.
     */
    @JavascriptInterface
    public void getJSONResponse(final String jsonResponse) {
        Log.w(TAG, "JSON Response: " + jsonResponse);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewHelper.checkSmsProtectResponse(jsonResponse);
            }
        });
    }
    
    /**
     * Javascript method used to send back the serial number from an Authenticator.
     *
     * @param serialNumber: the serial number string.
     */
    @JavascriptInterface
    public void getSerialNumber(final String serialNumber) {
        // The parameters are final so the anonymous Runnable can capture them after this bridge
        // call has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewHelper.setSerialNumberAndGetRestoreCode(serialNumber);
            }
        });
    }
    
    /**
     * Javascript method used to send back the restore code needed to restore the Authenticator.
     *
     * @param restoreCode: the restore code string.
     */
    @JavascriptInterface
    public void getRestoreCode(final String restoreCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewHelper.setRestoreCodeAndRestore(restoreCode);
            }
        });
    }
    
}
