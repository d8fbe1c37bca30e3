package com.telravik.bma.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Runs one event again and again at a fixed interval on the main thread, until cancelled.</p>
 */
public class Repeater {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable repeating;

    public void scheduleEvent(final Runnable event, final int intervalMillis) {
        cancelEvent();
        repeating = new Runnable() {
            @Override
            public void run() {
                event.run();
                handler.postDelayed(this, intervalMillis);
            }
        };
        handler.post(repeating);
    }

    public void cancelEvent() {
        if (repeating != null) {
            handler.removeCallbacks(repeating);
            repeating = null;
        }
    }
}
