/*
 * Records an analytics event, then opens an email chooser with a feedback message. The message
 * body holds the app version, language, device model and Android release inside a block of dashes.
 */
package com.telravik.bma.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import androidx.core.app.ShareCompat;
import android.util.Log;

import com.telravik.bma.R;

import java.util.Locale;

public class EmailUtils {

    private static final String TAG = EmailUtils.class.getSimpleName();

    public EmailUtils() {}

    public static void sendFeedbackEmail(Context context) {
        // track the feedback event
        AnalyticsUtils.trackEvent(context,
                "Call to Action",
                "Submit Feedback");

        Resources res = context.getResources();
        String versionName = "";
        // getLanguage gives only the language code, for example "en", without the country.
        String locale = Locale.getDefault().getLanguage();
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;

        // If the package lookup fails, a warning is logged and the version stays empty, so the
        // email is still offered.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Version Name Not Found: " + e.getMessage());
        }

        // create email body
        String emailBody = "";
        // The five leading blank lines leave space for the user's own text above the device
        // details.
        emailBody += "\n\n\n\n\n";
        emailBody += res.getString(R.string.dashes) + "\n";
        emailBody += res.getString(R.string.feedback_text) + "\n\n";
        emailBody += res.getString(R.string.app_version) + " " + versionName + "\n";
        emailBody += res.getString(R.string.locale) + " " + locale + "\n";
        emailBody += res.getString(R.string.device) + " " + device + "\n";
        emailBody += res.getString(R.string.android_version) + " " + androidVersion + "\n";
        emailBody += res.getString(R.string.dashes);

        // The context must be an Activity, or this cast throws ClassCastException.
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from((Activity) context);
        // The message/rfc822 type asks the chooser for apps that accept email messages.
        builder.setType("message/rfc822");
        builder.addEmailTo(res.getString(R.string.authenticator_email));
        builder.setSubject(res.getString(R.string.authenticator_feedback));
        builder.setText(emailBody);
        builder.setChooserTitle(R.string.send_feedback);
        builder.startChooser();

    }
}
