/*
 * Shows a full-screen message with a single button that opens a fixed web address through whatever
 * app handles ACTION_VIEW and then closes this screen. The title, description and button label all
 * come from string resources, set after the layout is inflated.
 */
package com.telravik.bma.ui.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telravik.bma.R;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.views.button.PrimaryButton;
import com.telravik.bma.views.textview.BlizzardLightTextView;
import com.telravik.bma.views.textview.BlizzardTextView;

public class ChineseVersionErrorActivity extends BaseActivity
{
    /**
     * Builds an explicit intent with no extras, and callers start it themselves.
     */
    public static Intent newIntent(Context context)
    {
        return new Intent(context, ChineseVersionErrorActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chinese_version);

        init();
    }

    private void init()
    {
        hideActionBar();

        addBattleNetBackground(findViewById(R.id.parent));

        BlizzardLightTextView title = findViewById(R.id.chinese_version_title_text_view);
        BlizzardTextView description = findViewById(R.id.chinese_version_description_text_view);
        PrimaryButton button = findViewById(R.id.go_to_app_store_button);

        // Calling finish right after startActivity removes this screen from the back stack, so
        // leaving the browser does not return here.
        button.setOnClickListener(v ->  {
            Intent launchAppStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cn-support.example/services/mibao/android"));

            startActivity(launchAppStore);

            finish();
        });

        button.setText(getString(R.string.go_to_play_store));

        title.setText(getString(R.string.global_version_title));
        description.setText(getString(R.string.global_version_message_android));
    }
}
