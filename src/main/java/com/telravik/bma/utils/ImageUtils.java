/*
 * Sets a drawable resource as an image view's content, doing nothing when the view is null.
 */
package com.telravik.bma.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * <p>Sets images on views.</p>
 */
public class ImageUtils {

    private ImageUtils() {
    }

    public static void setImageBackground(Context context, ImageView imageView, int drawableRes) {
        if (imageView != null) {
            imageView.setImageResource(drawableRes);
        }
    }
}
