/*
 * Drives the code screen of an activity by switching between a code layout and a one-button
 * layout, both keyed on one mode field. In the one-button layout it also shows a message and the
 * approve and deny buttons for a pending login request. Every show method goes through
 * updateContainerView, which reads mCurrentUi to set six views and the blurred circle, so the mode
 * has to be set before that call. The approve and deny buttons call the injected RestManager
 * directly from the listeners set in the constructor.
 */
package com.telravik.bma.helper;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.interfaces.OnImageChangedListener;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.network.events.PollingRequestFoundEvent;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.views.blurringview.CircularBlurringView;

import javax.inject.Inject;

/**
 * <p>Switches the code screen between the code view and the one-button view, and shows the state
 * of a login request in the one-button view.</p>
 */
public class ViewCodeHelper {

    private final Activity mActivity;
    private final CircularBlurringView mBlurringView;
    /**
     * 0 is the code view, and 1 (set by showOneButtonAuthenticatorUi) is the one-button view. It
     * starts at 0, so until a show method runs the code-view visibility rules apply.
     */
    private int mCurrentUi;

    @Inject
    RestManager restManager;

    @Inject
    AnalyticsManager mAnalyticsManager;

    public ViewCodeHelper(Activity activity, CircularBlurringView blurringView) {
        mActivity = activity;
        mBlurringView = blurringView;
        ((AuthenticatorApplication) activity.getApplication()).getMainComponent().inject(this);
        mActivity.findViewById(R.id.approve_button).setOnClickListener(view -> restManager.approveAuthenticationRequest());
        mActivity.findViewById(R.id.deny_button).setOnClickListener(view -> restManager.denyAuthenticationRequest());
    }

    /**
     * Scales by the screen density, so 16 dp at a density of 2.0 gives 32 px.
     */
    public float convertDpToPixel(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }

    /** The background is a single image; the listener is told that it changed and finished. */
    public void showNextBackground() {
        // An activity that doesn't implement the listener gets no callback, and nothing else
        // changes.
        if (mActivity instanceof OnImageChangedListener) {
            ((OnImageChangedListener) mActivity).onImageChanged();
            ((OnImageChangedListener) mActivity).onImageChangeFinished();
        }
    }

    /** The blurred circle sits behind the code, so it shows only with the code view. */
    public void checkOverlayBlurredView() {
        if (mBlurringView != null) {
            mBlurringView.setVisibility(mCurrentUi == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Only rechecks whether the blurred circle is visible; it loads and returns no bitmap.
     */
    public void getNextBitmap() {
        checkOverlayBlurredView();
    }

    /**
     * Passes false so the waiting text isn't written. The request's message then replaces whatever
     * was shown, and this is the only caller that shows the approve and deny buttons.
     */
    public void onAuthenticationRequestFound(PollingRequestFoundEvent event) {
        showOneButtonAuthenticatorUi(false);
        showMessage(event.getMessage(), true);
    }

    /**
     * The completed, home, network-error and error screens all hide both buttons and leave only
     * text.
     */
    public void showOneButtonRequestCompletedView(boolean approved) {
        showMessage(mActivity.getString(approved ? R.string.request_approved_toast : R.string.request_denied_toast), false);
    }

    public void showOneButtonHomeScreen() {
        showMessage(mActivity.getString(R.string.one_button_waiting), false);
    }

    public void showNetworkErrorScreen() {
        showMessage(mActivity.getString(R.string.network_error), false);
    }

    public void showOneButtonErrorScreen() {
        showMessage(mActivity.getString(R.string.one_button_error), false);
    }

    /**
     * In the code view, the code container and the copy, not-working and use-one-button texts
     * show. In the one-button view, only its container and the show-code link show, so one group
     * is always visible and the other gone.
     */
    public void updateContainerView() {
        boolean codeUi = mCurrentUi == 0;
        mActivity.findViewById(R.id.view_code_container).setVisibility(codeUi ? View.VISIBLE : View.GONE);
        mActivity.findViewById(R.id.copy_code_text_view).setVisibility(codeUi ? View.VISIBLE : View.GONE);
        mActivity.findViewById(R.id.not_working_text_view).setVisibility(codeUi ? View.VISIBLE : View.GONE);
        mActivity.findViewById(R.id.use_one_button_text_view).setVisibility(codeUi ? View.VISIBLE : View.GONE);
        mActivity.findViewById(R.id.one_button_container).setVisibility(codeUi ? View.GONE : View.VISIBLE);
        mActivity.findViewById(R.id.show_view_code_text_view).setVisibility(codeUi ? View.GONE : View.VISIBLE);
        checkOverlayBlurredView();
    }

    public void showViewCodeUi() {
        mCurrentUi = 0;
        updateContainerView();
    }

    /** @param showHome true to show the waiting text, false to keep what the view shows. */
    public void showOneButtonAuthenticatorUi(boolean showHome) {
        // The mode must be set before updateContainerView, because that method reads it.
        mCurrentUi = 1;
        updateContainerView();
        if (showHome) {
            showOneButtonHomeScreen();
        }
    }

    /**
     * The one flag shows or hides both buttons together, so they can never differ in visibility.
     */
    private void showMessage(String message, boolean showButtons) {
        ((TextView) mActivity.findViewById(R.id.one_button_message_text_view)).setText(message);
        int visibility = showButtons ? View.VISIBLE : View.GONE;
        mActivity.findViewById(R.id.approve_button).setVisibility(visibility);
        mActivity.findViewById(R.id.deny_button).setVisibility(visibility);
    }
}
