/*
 * Decides which welcome fragments still need to be shown and in what order. It builds the list
 * from the screen names saved in shared preferences and from the token and SMS-protect state, then
 * flags the first and last fragments through their argument bundles. getWelcomeFragmentsToShow
 * saves the current list as seen, rebuilds, and returns the list it had before the rebuild.
 * onWelcomeScreenPassed records a single name and rebuilds.
 */
package com.telravik.bma.ui.welcome;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragment;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragmentOne;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragmentOneButton;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragmentOneButtonNotification;
import com.telravik.bma.ui.welcome.fragments.WelcomeFragmentSMSProtectSignup;
import com.telravik.bma.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class WelcomeManager {

    public static final String KEY_IS_FIRST_SCREEN = "com.telravik.bma.is_first_screen";
    public static final String KEY_IS_LAST_SCREEN = "com.telravik.bma.is_last_screen";

    private final TokenManager mTokenManager;

    /**
     * Holds the application context, so the manager never keeps an activity alive.
     */
    private Context mContext;
    /**
     * Ordered list of fragments to show; getSize reports its length.
     */
    private ArrayList<WelcomeFragment> welcomeFragmentsToShow;
    /**
     * Simple class names of screens already shown, loaded from shared preferences and written back
     * there.
     */
    private Set<String> previouslyShownFragments;

    public WelcomeManager(Context context, TokenManager tokenManager) {
        // Taking the application context is safe for a manager that may live longer than the
        // activity passed in.
        mContext = context.getApplicationContext();
        mTokenManager = tokenManager;

        // The list is built right away, so getSize is valid as soon as the manager exists.
        buildWelcomeScreens();
    }

    private void loadWelcomeFragments() {
        // Adds the saved names to the in-memory set; the checks below compare simple class names
        // against it.
        previouslyShownFragments.addAll(SharedPrefsUtils.getShownWelcomeScreens(mContext));

        // The first intro screen is offered only when no token data is stored yet.
        if (!previouslyShownFragments.contains(WelcomeFragmentOne.class.getSimpleName()) && !mTokenManager.hasData()) {
            welcomeFragmentsToShow.add(new WelcomeFragmentOne());
        }

        if (!previouslyShownFragments.contains(WelcomeFragmentOneButton.class.getSimpleName())) {
            welcomeFragmentsToShow.add(new WelcomeFragmentOneButton());
        }


        if (!previouslyShownFragments.contains(WelcomeFragmentOneButtonNotification.class.getSimpleName())) {
            welcomeFragmentsToShow.add(new WelcomeFragmentOneButtonNotification());
        }

        // SMS-protect signup is offered only when a token exists, SMS protect is not enabled, and
        // the screen has not been shown; newInstance(true) marks it as part of the attach flow.
        if (!SharedPrefsUtils.hasSmsProtectEnabled(mContext) && !previouslyShownFragments.contains(WelcomeFragmentSMSProtectSignup.class.getSimpleName())
                && mTokenManager.hasData()) {
            welcomeFragmentsToShow.add(WelcomeFragmentSMSProtectSignup.newInstance(true));
        }

        // Skipped when the list is empty, since get(0) would throw on it.
        if (welcomeFragmentsToShow.size() > 0) {
            setFirstAndLastScreen();
        }
    }

    private void setFirstAndLastScreen() {
        Fragment firstFragment = welcomeFragmentsToShow.get(0);
        Fragment lastFragment = welcomeFragmentsToShow.get(welcomeFragmentsToShow.size() - 1);

        // Existing arguments are reused so that values already set, such as the attach flag from
        // newInstance, survive. With a one-item list the same fragment gets both flags.
        Bundle args = firstFragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(KEY_IS_FIRST_SCREEN, true);
        firstFragment.setArguments(args);

        args = lastFragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(KEY_IS_LAST_SCREEN, true);
        lastFragment.setArguments(args);
    }

    /**
     * Saves the whole list as seen before rebuilding, so the rebuild skips those screens; the
     * caller gets the list as it stood before the rebuild.
     */
    ArrayList<WelcomeFragment> getWelcomeFragmentsToShow() {
        saveLoadedAsSeen();

        ArrayList<WelcomeFragment> fragmentsToShow = welcomeFragmentsToShow;

        // Rebuilding replaces the field, so later getSize calls reflect the newly saved names and
        // not the returned list.
        buildWelcomeScreens();

        return fragmentsToShow;
    }

    private void buildWelcomeScreens() {
        welcomeFragmentsToShow = new ArrayList<>();
        // Fresh collections each time; the seen names are reloaded from preferences instead of
        // kept.
        previouslyShownFragments = new HashSet<>();

        loadWelcomeFragments();
    }

    public int getSize() {
        return welcomeFragmentsToShow.size();
    }

    private void saveLoadedAsSeen() {
        // With nothing loaded, preferences are not written.
        if (welcomeFragmentsToShow.size() > 0) {
            for (Fragment fragment : welcomeFragmentsToShow) {
                // Stores simple class names, the same keys that loadWelcomeFragments checks.
                previouslyShownFragments.add(fragment.getClass().getSimpleName());
            }
            SharedPrefsUtils.setShownWelcomeScreens(mContext, previouslyShownFragments);
        }
    }

    public void onWelcomeScreenPassed(String fragmentName) {
        previouslyShownFragments.add(fragmentName);
        SharedPrefsUtils.setShownWelcomeScreens(mContext, previouslyShownFragments);
        // Starts from a new list, so the screens still unseen are not added a second time.
        buildWelcomeScreens();
    }
}
