package com.telravik.bma.views.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * <p>The app's main call-to-action button; its look comes from its layout attributes.</p>
 */
public class PrimaryButton extends AppCompatButton {

    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
