package com.telravik.bma.views.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>The app's body text; its look comes from its layout attributes.</p>
 */
public class BlizzardTextView extends AppCompatTextView {

    public BlizzardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
