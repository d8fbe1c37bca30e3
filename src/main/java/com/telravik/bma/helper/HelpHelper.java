package com.telravik.bma.helper;

import android.content.Context;

import com.telravik.bma.R;

/**
 * <p>The help topics, by id: a title and an answer each, from the help arrays.</p>
 */
public class HelpHelper {

    public String getTitle(Context context, int topicId) {
        return context.getResources().getStringArray(R.array.help_titles)[topicId];
    }

    public String getAnswer(Context context, int topicId) {
        return context.getResources().getStringArray(R.array.help_answers)[topicId];
    }
}
