package com.telravik.bma.error;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * <p>Sends errors to the crash reporting service.</p>
 */
public class ErrorReporter {

    public void reportError(ReportableError error) {
        FirebaseCrashlytics.getInstance().log(error.toString());
    }
}
