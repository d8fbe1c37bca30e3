/*
 * Paints one filled circle in the blur_overlay colour, centred in the view and as large as its
 * shorter side allows.
 */
package com.telravik.bma.views.blurringview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telravik.bma.R;

/**
 * <p>A frosted circle behind the code, drawn over the background image.</p>
 */
public class CircularBlurringView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularBlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.blur_overlay));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 200 by 100 view the centre is (100, 50) and the radius 50, so the circle never
        // spills past the edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
