/*
 * Static text helpers for TextViews. One pair turns web URLs into coloured links and then restyles
 * or removes the link spans. One pair copies a code to the system clipboard, and the snackbar
 * variant offers an Undo that puts back the earlier clip. One pair builds two-part strings in
 * white then blue from string resources. The constructor is private, so the helpers are used only
 * through the class.
 */
package com.telravik.bma.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telravik.bma.R;

public class TextViewUtils {

    private static final String TAG = TextViewUtils.class.getSimpleName();

    private TextViewUtils() {}

    // Add green hyperlinks to the given TextView
    public static void setGreenHyperlinks(Context context, TextView textView, String htmlString) {
        // The steps must run in this order. The text is set as SPANNABLE because both strip
        // methods cast getText() to Spannable, and Linkify must run first so that there are URL
        // spans to restyle.
        int linkColor = context.getResources().getColor(R.color.seek_bar_green);

        // apply Green Hyperlink colors to TextView
        textView.setLinkTextColor(linkColor);

        textView.setText(htmlString, TextView.BufferType.SPANNABLE);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        stripUnderlines(textView);
        stripBattleNetLink(textView);
    }

    public static void addHyperlinks(Context context, TextView textView, String htmlString, int colorRes) {
        // Same steps as setGreenHyperlinks, but with the given link colour, and LinkMovementMethod
        // is set beforehand so the links respond to taps.
        int linkColor = context.getResources().getColor(colorRes);
        textView.setLinkTextColor(linkColor);
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        textView.setText(htmlString, TextView.BufferType.SPANNABLE);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        stripUnderlines(textView);
        stripBattleNetLink(textView);
    }
    private static void stripUnderlines(TextView textView) {
        // A null view is only logged; however, stripBattleNetLink is then called with the same
        // null view by both public callers.
        if (textView == null) {
            Log.w(TAG, "TextView must not be null");
        } else {
            // Each link span is removed and replaced by one over the same start and end with the
            // same URL, which draws without an underline.
            Spannable s = (Spannable) textView.getText();
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                s.setSpan(span, start, end, 0);
            }
            textView.setText(s);
        }
    }

    private static void stripBattleNetLink(TextView textView) {
        // Any link whose URL contains the matched text loses its URL span, so that stretch is no
        // longer a link; other links keep their spans.
        Spannable s = (Spannable)textView.getText();
        URLSpan[] spans = s.getSpans(0,s.length(),URLSpan.class);
        for (URLSpan span: spans){
            String url = span.getURL();
            if (url.equals("http://Battle.net") || url.contains("Battle.net")) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                url= url.replace("http://", "");
                Spannable noUrlSpan = new SpannableString(url);
                s.setSpan(noUrlSpan,start,end,0);
            }
        }
    }

    /**
     * Link span that keeps the default link drawing, including the link colour set on the view,
     * and only turns the underline off.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Copy's the given string to the system clipboard for pasting later.
     * @param context   Context to access copy and paste
     * @param codeText  Text that you want copied to the clipboard
     */
    public static void copyToClipboard(@NonNull Context context, @NonNull String codeText) {
        // A null string is only logged, and the clipboard is left unchanged.
        if (codeText == null) {
            Log.w(TAG, "Can't copy to clipboard, no text");
        } else {
            // Copies it to clipboard
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Authenticator Code", codeText);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static void copyToClipboardAndShowSnackBar(Context context, @NonNull View snackbarView, @NonNull TextView codeView) {
        // Without an anchor view no snackbar can be shown, so the copy itself is skipped too, not
        // just the message.
        if (snackbarView == null) {
            // don't have a view to anchor the snackbar to
            Log.w(TAG, "Can't copy to clipboard, null views");
            return;
        }

        if (codeView != null) {
            // The code is read from what the view currently shows, so any formatting in the
            // displayed text is copied as well.
            String codeText = codeView.getText().toString();

            // Copies it to clipboard
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Authenticator Code", codeText);
            // saving old clipboard to restore on undo
            final ClipData oldClip = clipboard.getPrimaryClip();
            clipboard.setPrimaryClip(clip);
            // show snackbar
            Snackbar.make(snackbarView, R.string.code_copied, Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            undoCopyToClipboard(clipboard, oldClip);
                        }
                    })
                    .setActionTextColor(context.getResources().getColor(R.color.text_battle_net_blue))
                    .show();
        } else {
            Log.w(TAG, "Can't copy to clipboard, null views");
        }
    }

    /**
     * Builds the sync complete text with a white first part and a blue second part.
     */
    public static SpannableStringBuilder getSyncCompleteString(Context context) {
        // getSyncCompleteString and getSyncDefaultString differ only in which two string resources
        // they join.
        final Resources resources = context.getResources();
        final String partOne = resources.getString(R.string.sync_complete_one);
        final String partTwo = resources.getString(R.string.sync_complete_two);
        return TextViewUtils.getTwoColorString(resources, partOne, partTwo);
    }

    public static SpannableStringBuilder getSyncDefaultString(Context context) {
        final Resources resources = context.getResources();
        final String partOne = resources.getString(R.string.sync_default_part_one);
        final String partTwo = resources.getString(R.string.sync_default_part_two);
        return TextViewUtils.getTwoColorString(resources, partOne, partTwo);
    }

    /**
     * Each part gets one colour span over its whole length before it is appended. For example,
     * parts "Sync " and "now" give "Sync now", with white over 0 to 5 and blue over 5 to 8.
     */
    private static SpannableStringBuilder getTwoColorString(Resources resources, String partOne, String partTwo) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        // color white portion
        SpannableString splitOne = new SpannableString(partOne);
        ForegroundColorSpan fontColorSpanStart = new ForegroundColorSpan(resources.getColor(R.color.text_white_opaque));
        splitOne.setSpan(fontColorSpanStart, 0, partOne.length(), 0);
        builder.append(splitOne);

        // color blue portion
        SpannableString splitTwo = new SpannableString(partTwo);
        ForegroundColorSpan fontColorSpanEnd = new ForegroundColorSpan(resources.getColor(R.color.text_battle_net_blue));
        splitTwo.setSpan(fontColorSpanEnd, 0, partTwo.length(), 0);
        builder.append(splitTwo);

        return builder;
    }

    /**
     * Simple method to restore the old clipboard when using a snackbar to notify the user.
     */
    private static void undoCopyToClipboard(@NonNull ClipboardManager clipboard, ClipData oldClip) {
        // With no earlier clip to restore, Undo leaves the copied code on the clipboard.
        if (oldClip == null) {
            // do nothing, bail out
        } else {
            clipboard.setPrimaryClip(oldClip);
        }
    }
}
