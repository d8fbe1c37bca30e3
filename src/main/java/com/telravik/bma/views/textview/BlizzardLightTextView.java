package com.telravik.bma.views.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>The app's light headline text; its look comes from its layout attributes.</p>
 */
public class BlizzardLightTextView extends AppCompatTextView {

    public BlizzardLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
