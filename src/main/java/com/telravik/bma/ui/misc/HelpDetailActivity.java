/*
 * Opens one help topic chosen by the int id in its intent: newIntent puts the id in, and onCreate
 * reads it back and asks HelpHelper for the topic's title, used both as the screen title and in
 * the title view, and for its answer. The feedback button hands this activity to EmailUtils.
 */
package com.telravik.bma.ui.misc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telravik.bma.R;
import com.telravik.bma.helper.HelpHelper;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.utils.EmailUtils;
import com.telravik.bma.utils.Logger;

import javax.inject.Inject;

/**
 * <p>Shows one help topic, with a button that sends feedback by e-mail.</p>
 */
public class HelpDetailActivity extends BaseActivity {

    private static final String EXTRA_TOPIC_ID = "com.telravik.bma.TOPIC_ID";

    @Inject
    HelpHelper helpHelper;

    @Inject
    Logger logger;

    public static Intent newIntent(Context context, int topicId) {
        return new Intent(context, HelpDetailActivity.class).putExtra(EXTRA_TOPIC_ID, topicId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of helpHelper below.
        getDaggerComponent().inject(this);
        setContentView(R.layout.activity_help_detail);
        setupSolidActionBar(true);

        // An intent without the id reads as topic 0.
        int topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        setTitle(helpHelper.getTitle(this, topicId));
        ((TextView) findViewById(R.id.help_title_text_view)).setText(helpHelper.getTitle(this, topicId));
        ((TextView) findViewById(R.id.help_answer_text_view)).setText(helpHelper.getAnswer(this, topicId));
        findViewById(R.id.send_feedback_button).setOnClickListener(view -> EmailUtils.sendFeedbackEmail(this));
    }
}
