/*
 * Shows the current authenticator code with a progress ring and, as an alternative, a screen that
 * polls the server for pending authentication requests. onCreate injects dependencies, then builds
 * the blurring view and the ViewCodeHelper that later screen changes go through. Polling is a loop
 * across the event bus: startPolling issues a request check, a PollingCompletedEvent schedules the
 * next check after pollDelay, and stopPolling breaks the loop by dropping the handler and
 * runnable. onResume and onPause pair up: bus registration, polling and a repeating timer that
 * drives the progress ring are started in one and undone in the other.
 */
package com.telravik.bma.ui.code;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.exceptions.AnimationException;
import com.telravik.bma.helper.NotificationHelper;
import com.telravik.bma.helper.ViewCodeHelper;
import com.telravik.bma.interfaces.DialogCallback;
import com.telravik.bma.interfaces.OnImageChangedListener;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.network.events.NetworkErrorEvent;
import com.telravik.bma.network.events.OneButtonRequestErrorEvent;
import com.telravik.bma.network.events.PollingCompletedEvent;
import com.telravik.bma.network.events.PollingRequestCompletedEvent;
import com.telravik.bma.network.events.PollingRequestFoundEvent;
import com.telravik.bma.network.events.PollingRequestTimeoutEvent;
import com.telravik.bma.network.events.SyncEvent;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.misc.HelpDetailActivity;
import com.telravik.bma.utils.AnalyticsManager;
import com.telravik.bma.utils.AnimUtils;
import com.telravik.bma.utils.IntentUtils;
import com.telravik.bma.utils.Logger;
import com.telravik.bma.utils.PushUtils;
import com.telravik.bma.utils.Repeater;
import com.telravik.bma.utils.SharedPrefsUtils;
import com.telravik.bma.utils.TextViewUtils;
import com.telravik.bma.views.blurringview.CircularBlurringView;
import com.telravik.bma.views.dialog.BlizzardDialogFragment;
import com.telravik.bma.views.progressbar.CircleProgressBar;
import com.telravik.bma.views.textview.BlizzardLightTextView;
import com.telravik.pushlibrary.BlizzardPushSdk;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ViewCodeActivity extends BaseActivity implements OnImageChangedListener {
    public static final int VIEW_CODE_UI = 0;
    public static final int ONE_BUTTON_UI = 1;
    /**
     * Lets the first code appear without a fade; it is cleared once the first non-null token is
     * shown.
     */
    protected boolean isFirstRun = true;
    /**
     * Latched true by the first tap on the not-working text.
     */
    protected boolean mSyncAttempted;

    private static final String SHOW_SETUP_OVERLAY = "com.telravik.bma.SHOW_SETUP_OVERLAY";

    // Delay before the next poll once the previous request has returned.
    private static final int POLL_DELAY = 2000;
    /**
     * Must match the case in onRequestPermissionsResult for enrollment to start after a grant.
     */
    private static final int READ_PHONE_STORAGE_REQUEST_CODE = 1452;
    /**
     * Added to pollDelay each time the code screen is chosen, so polling slows while the code is
     * on screen; startPolling resets it to POLL_DELAY.
     */
    private static final int POLL_DELAY_MANUAL_ENTRY = 3000;
    private static final int UPDATE_TICK = 16;
    protected ViewCodeHelper mViewCodeHelper;
    protected String mCurrentToken;

    private Runnable mPollRunnable;
    private Handler mPollHandler;
    private BlizzardLightTextView mCodeTextView;
    private CircleProgressBar mProgressBar;

    /**
     * Pixel offset, converted from 5dp, that a new code slides up from when it appears.
     */
    private float mTranslateYDelta;
    /**
     * Milliseconds that postDelayed waits before the next poll; init starts it at POLL_DELAY.
     */
    private int pollDelay;
    private CircularBlurringView mCircularBlurringView;
    private boolean mOptimalHardware;

    @Inject
    Bus eventBus;

    @Inject
    Logger logger;

    @Inject
    Repeater repeater;

    @Inject
    RestManager restManager;

    @Inject
    TokenManager tokenManager;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    NotificationHelper notificationHelper;

    public static Intent newTaskIntent(Context context) {
        Intent intent = new Intent(context, ViewCodeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the activities already in the task, so this
        // activity becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent newTaskWithOverlayIntent(Context context) {
        Intent intent = newTaskIntent(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_SETUP_OVERLAY, true);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Returns false when the intent has no extras or lacks the key, because getBoolean defaults to
     * false.
     */
    public boolean shouldShowOverlay() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }

        return extras.getBoolean(SHOW_SETUP_OVERLAY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        AuthenticatorApplication authenticatorApplication = (AuthenticatorApplication) getApplication();
        // Injection has to come before the push branch below, which uses restManager or
        // notificationHelper.
        getDaggerComponent().inject(this);

        setContentView(R.layout.activity_view_code);
        // The blurring view is created before ViewCodeHelper, which receives it in its
        // constructor.
        addCircularBlurringView();

        if (BlizzardPushSdk.isInitialized()) {
            startPushNotificationEnrollment();
        } else {
            notificationHelper.initialize();
        }

        mOptimalHardware = authenticatorApplication.isOptimalHardware();
        setViewCodeHelper(new ViewCodeHelper(this, mCircularBlurringView));

        // init calls mViewCodeHelper to convert dp, so the helper must already be set.
        init();
    }

    protected void setViewCodeHelper(ViewCodeHelper helper) {
        mViewCodeHelper = helper;
    }

    protected void addCircularBlurringView() {
        mCircularBlurringView = new CircularBlurringView(this, null);
        RelativeLayout layout = findViewById(R.id.blurring_view_container);
        layout.addView(mCircularBlurringView);
    }

    private void startPushNotificationEnrollment() {
        restManager.startOneButtonAuthenticatorEnrollment(PushUtils.getPushRegistration(this));
    }

    @SuppressWarnings("EmptyMethod")
    private void setupAppRatings() {
    }

    private void showCustomRateDialog() {
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onPositiveButtonClicked() {
                IntentUtils.launchGooglePlay(ViewCodeActivity.this);
            }

            @Override
            public void onNegativeButtonClicked() {
                SharedPrefsUtils.setRatingDialogShown(ViewCodeActivity.this, true);
            }
        };

        BlizzardDialogFragment
                .newCancellableInstance(getString(R.string.rate_dialog_title),
                        getString(R.string.rate_dialog_message),
                        getString(R.string.rate_dialog_ok),
                        getString(R.string.rate_dialog_no),
                        dialogCallback)
                .show(getSupportFragmentManager(), "CustomRateFragment");
    }

    private void init() {
        setTitle("");
        setupSolidActionBar(false);

        initUi();
        pollDelay = POLL_DELAY;

        mTranslateYDelta = mViewCodeHelper.convertDpToPixel(5);
    }

    /**
     * Each run issues one request check. The next run is scheduled only when a
     * PollingCompletedEvent arrives, not by the runnable itself.
     */
    private void setupPollingRunnable() {
        mPollHandler = new Handler();
        mPollRunnable = new Runnable() {
            @Override
            public void run() {
                restManager.authenticationRequestCheck();
            }
        };
    }

    private void initUi() {
        mCodeTextView = findViewById(R.id.authenticator_code_text_view);

        mProgressBar = findViewById(R.id.circle_progress_bar);
        if (null != mProgressBar) {
            mProgressBar.setProgressCompleteListener(this::onProgressCompleted);
        }

        TextView notWorkingTextView = findViewById(R.id.not_working_text_view);
        notWorkingTextView.setText(TextViewUtils.getSyncDefaultString(this), TextView.BufferType.SPANNABLE);
        // The first tap resyncs; every later tap opens the help detail screen, since this class
        // never resets mSyncAttempted.
        notWorkingTextView.setOnClickListener(clickedView -> {
            if (mSyncAttempted) {
                startActivity(HelpDetailActivity.newIntent(ViewCodeActivity.this, 3));
            } else {
                mSyncAttempted = true;
                resyncAuthenticator();
            }
        });

        findViewById(R.id.copy_code_text_view).setOnClickListener(clickedView -> {
            analyticsManager.trackEvent(ViewCodeActivity.this, "Call to Action", "Copy Code");
            ImageView blurredImageView = findViewById(R.id.background_image_view);
            TextViewUtils.copyToClipboardAndShowSnackBar(ViewCodeActivity.this, blurredImageView,
                    mCodeTextView);
        });

        findViewById(R.id.show_view_code_text_view)
                .setOnClickListener(clickedView -> showViewCodeUi());

        findViewById(R.id.use_one_button_text_view)
                .setOnClickListener(clickedView -> showOneButtonUi());

        setupAppRatings();
    }

    /**
     * Reads the current token, and a null token leaves the display untouched. The first code and
     * any non-animated call set the text directly. Otherwise the fade runs, and the text is
     * written in onAnimationFinished when the fade calls back.
     */
    protected void showNextAuthenticatorCode(boolean isAnimationEnabled) {
        mCurrentToken = tokenManager.getToken();
        if (mCurrentToken != null) {
            if (isFirstRun) {
                isFirstRun = false;
                mCodeTextView.setText(mCurrentToken);
            } else if (!isAnimationEnabled) {
                mCodeTextView.setText(mCurrentToken);
            } else {
                try {
                    AnimUtils.startFadeTransition(mCodeTextView,
                            ViewCodeActivity.this::onAnimationFinished);
                } catch (AnimationException e) {
                    e.printStackTrace();
                    logger.error(this, e.getMessage());
                }
            }
        }
    }

    private void resyncAuthenticator() {
        analyticsManager.trackEvent(ViewCodeActivity.this, "Call to Action", "Server Sync");
        restManager.resyncAuthenticator();

        AnimUtils.startViewCodeTextFadeAnimation(this,
                findViewById(R.id.not_working_text_view), null,
                getString(R.string.resyncing));
    }

    /**
     * Does nothing after stopPolling has nulled the handler and runnable, so a completion event
     * arriving after pause does not restart the loop.
     */
    private void waitAndBeginPolling() {
        if (mPollHandler != null && mPollRunnable != null) {
            mPollHandler.postDelayed(mPollRunnable, pollDelay);
        }
    }

    private void startPolling() {
        // Undoes the slowdown from manual code viewing. Example: two visits to the code screen
        // raise pollDelay to 2000 + 3000 + 3000 = 8000, and this sets it back to 2000.
        if (pollDelay > POLL_DELAY) {
            pollDelay = POLL_DELAY;
        }

        // The handler and runnable are rebuilt only when stopPolling cleared them; otherwise the
        // existing pair is reused.
        if (mPollHandler == null || mPollRunnable == null) {
            setupPollingRunnable();
        }

        // The first check runs immediately; pollDelay applies only between later polls.
        restManager.authenticationRequestCheck();
    }

    private void stopPolling() {
        if (mPollHandler != null && mPollRunnable != null) {
            mPollHandler.removeCallbacks(mPollRunnable);
            mPollHandler = null;
            mPollRunnable = null;
        }
    }

    /**
     * Called when the progress ring completes, so the code changes with animation and the
     * background advances at the same moment.
     */
    public void onProgressCompleted() {
        showNextAuthenticatorCode(true);
        mViewCodeHelper.showNextBackground();
    }

    @Override
    public void onImageChanged() {
        // The blur is redrawn only on hardware flagged as optimal; the overlay check runs either
        // way.
        if (mOptimalHardware && mCircularBlurringView != null) {
            mCircularBlurringView.invalidate();
        }

        mViewCodeHelper.checkOverlayBlurredView();
    }

    @Override
    public void onImageChangeFinished() {
        mViewCodeHelper.getNextBitmap();
    }

    @Subscribe
    public void onSyncEvent(SyncEvent syncEvent) {
        TextView notWorkingTextView = findViewById(R.id.not_working_text_view);
        if (syncEvent.wasSyncSuccessful()) {
            AnimUtils.startViewCodeTextFadeAnimation(this, notWorkingTextView,
                    TextViewUtils.getSyncCompleteString(this), null);
        } else {
            AnimUtils.startViewCodeTextFadeAnimation(this, notWorkingTextView, null,
                    getString(R.string.sync_unsuccessful));
        }
    }

    @Subscribe
    public void onPollingComplete(PollingCompletedEvent pollingCompletedEvent) {
        // Keeps the polling loop alive: each completed check schedules the next one.
        waitAndBeginPolling();
    }

    @Subscribe
    public void onAuthenticationRequestFound(PollingRequestFoundEvent pollingRequestFoundEvent) {
        mViewCodeHelper.onAuthenticationRequestFound(pollingRequestFoundEvent);
    }

    @Subscribe
    public void onAuthenticationRequestCompleted
            (PollingRequestCompletedEvent pollingRequestCompletedEvent) {
        mViewCodeHelper
                .showOneButtonRequestCompletedView(pollingRequestCompletedEvent
                        .wasRequestApproved());
    }

    @Subscribe
    public void onAuthenticationRequestTimeout(PollingRequestTimeoutEvent event) {
        mViewCodeHelper.showOneButtonHomeScreen();
    }

    @Subscribe
    public void onNetworkError(NetworkErrorEvent networkErrorEvent) {
        mViewCodeHelper.showNetworkErrorScreen();
    }

    @Subscribe
    public void onOneButtonError(OneButtonRequestErrorEvent errorEvent) {
        mViewCodeHelper.showOneButtonErrorScreen();
    }

    /**
     * Type 1 refreshes the helper's container view; any value other than 0 or 1 is ignored.
     */
    public void onAnimationFinished(int animationType) {
        switch (animationType) {
            case 1:
                mViewCodeHelper.updateContainerView();
                break;
            case AnimUtils.FADE_OUT_FINISHED:
                // Swap in the new code and slide it into place
                mCodeTextView.setText(mCurrentToken);
                // Starts mTranslateYDelta pixels below the resting spot and moves up to it,
                // because a positive y offset points down on Android.
                TranslateAnimation animation = new TranslateAnimation(0, 0, mTranslateYDelta, 0);
                animation.setDuration(200);
                mCodeTextView.startAnimation(animation);
                break;
            default:
                break;
        }
    }

    private void showViewCodeUi() {
        mViewCodeHelper.showViewCodeUi();
        showNextAuthenticatorCode(false);
        // Each visit adds another 3000 ms, cumulatively, until startPolling resets the delay.
        pollDelay += POLL_DELAY_MANUAL_ENTRY;
        analyticsManager.trackEvent(this, "Change Authentication Method", "Security Code");
    }

    public void showOneButtonUi() {
        mViewCodeHelper.showOneButtonAuthenticatorUi(true);
        startPolling();

        analyticsManager.trackEvent(this, "Change Authentication Method", "One Button");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before startPolling lets this activity receive the PollingCompletedEvent
        // that continues the loop.
        eventBus.register(this);
        startPolling();
        if (null != mCircularBlurringView){
            mCircularBlurringView.invalidate();
        }

        // runOnUiThread moves the timer callback onto the UI thread, because onTimerUpdate changes
        // the progress bar view.
        repeater.scheduleEvent(() -> ViewCodeActivity.this.runOnUiThread(() -> ViewCodeActivity
                .this.onTimerUpdate()), UPDATE_TICK);
    }

    @Override
    public void onPause() {
        // Undoes each step of onResume: bus registration, polling, the stored authentication
        // response and the timer.
        super.onPause();
        eventBus.unregister(this);
        stopPolling();
        restManager.clearAuthenticationResponse();
        repeater.cancelEvent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case READ_PHONE_STORAGE_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPushNotificationEnrollment();
                }
                break;
            }
        }
    }

    private void onTimerUpdate() {
        if (mProgressBar != null && tokenManager != null) {
            // The remaining time is cast to int and subtracted from 30000; for example, 12000
            // remaining gives update(18000).
            int time = (int) tokenManager.getTimeToNextToken();
            mProgressBar.update(30000 - time);
        }
    }
}
