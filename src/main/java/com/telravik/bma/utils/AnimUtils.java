package com.telravik.bma.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telravik.bma.exceptions.AnimationException;
import com.telravik.bma.interfaces.OnAnimationFinishedListener;

/**
 * <p>The fades of the code screen.</p>
 */
public class AnimUtils {

    /** Passed to the listener when a view has faded out. */
    public static final int FADE_OUT_FINISHED = 0;
    private static final int FADE_DURATION = 200;

    private AnimUtils() {
    }

    /** Fades the view out, tells the listener and fades the view back in. */
    public static void startFadeTransition(final View view, final OnAnimationFinishedListener listener)
            throws AnimationException {
        if (view == null || listener == null) {
            throw new AnimationException("Can't fade a missing view");
        }
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            listener.onAnimationFinished(FADE_OUT_FINISHED);
            view.animate().alpha(1f).setDuration(FADE_DURATION);
        });
    }

    /** Fades the text view over to the styled text, or to the plain text when there is none. */
    public static void startViewCodeTextFadeAnimation(Context context, final TextView textView,
                                                      final CharSequence styledText, final String text) {
        textView.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            if (styledText != null) {
                textView.setText(styledText, TextView.BufferType.SPANNABLE);
            } else {
                textView.setText(text);
            }
            textView.animate().alpha(1f).setDuration(FADE_DURATION);
        });
    }
}
