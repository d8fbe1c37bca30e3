/*
 * Builds an AlertDialog in the app's dialog style from strings kept in the fragment's arguments
 * Bundle, so title, message and button labels survive recreation. The factories fill that Bundle;
 * onCreateDialog reads it, adds a negative button only when a label for it was stored, and
 * forwards clicks to the callback field.
 */
package com.telravik.bma.views.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telravik.bma.R;
import com.telravik.bma.interfaces.DialogCallback;

/**
 * <p>The app's alert: a title, a message and one or two buttons that report to a {@link DialogCallback}.</p>
 */
public class BlizzardDialogFragment extends DialogFragment {

    /**
     * The test reads the Title and Message entries straight from the arguments, so these key
     * strings are part of what it checks.
     */
    private static final String KEY_TITLE = "Title";
    private static final String KEY_MESSAGE = "Message";
    private static final String KEY_POSITIVE_BUTTON = "PositiveButton";
    private static final String KEY_NEGATIVE_BUTTON = "NegativeButton";

    /**
     * Held in a field, not in the arguments, so a fragment the system recreates through its
     * no-argument constructor has a null callback; both click handlers check for that and then do
     * nothing.
     */
    private DialogCallback callback;

    public static BlizzardDialogFragment newInstance(DialogCallback callback, Bundle args) {
        BlizzardDialogFragment fragment = new BlizzardDialogFragment();
        fragment.callback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    public static BlizzardDialogFragment newInstance(String title, String message, String positiveButton,
                                                     DialogCallback callback) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE_BUTTON, positiveButton);
        return newInstance(callback, args);
    }

    public static BlizzardDialogFragment newCancellableInstance(String title, String message, String positiveButton,
                                                                String negativeButton, DialogCallback callback) {
        BlizzardDialogFragment fragment = newInstance(title, message, positiveButton, callback);
        // Adds to the same Bundle that newInstance stored, which is what makes the negative button
        // appear.
        fragment.getArguments().putString(KEY_NEGATIVE_BUTTON, negativeButton);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.BlizzardAlertDialogStyle)
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(args.getString(KEY_POSITIVE_BUTTON), (dialog, which) -> {
                    if (callback != null) {
                        callback.onPositiveButtonClicked();
                    }
                });
        if (args.getString(KEY_NEGATIVE_BUTTON) != null) {
            builder.setNegativeButton(args.getString(KEY_NEGATIVE_BUTTON), (dialog, which) -> {
                if (callback != null) {
                    callback.onNegativeButtonClicked();
                }
            });
        }
        return builder.create();
    }
}
