/*
 * Draws a green ring arc whose sweep follows the last value passed to update, out of 30000,
 * starting at the top and going clockwise. update also decides whether a period just ended and, if
 * so, calls the listener before redrawing.
 */
package com.telravik.bma.views.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telravik.bma.R;
import com.telravik.bma.interfaces.OnProgressCompletedListener;

/**
 * <p>A ring that fills over one code period. It tells its listener when the period is complete:
 * on the first update and whenever the progress starts over.</p>
 */
public class CircleProgressBar extends View {

    private static final int MAX_PROGRESS = 30000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnProgressCompletedListener progressCompleteListener;
    /**
     * Minus one means no update has come yet, which makes the first update count as completed.
     */
    private int progress = -1;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        paint.setColor(getResources().getColor(R.color.seek_bar_green));
    }

    public void setProgressCompleteListener(OnProgressCompletedListener listener) {
        progressCompleteListener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void update(int newProgress) {
        // A drop marks a new period: 29500 followed by 200 fires the listener, 200 followed by 700
        // does not, and an equal value does not.
        boolean completed = progress < 0 || newProgress < progress;
        progress = newProgress;
        if (completed && progressCompleteListener != null) {
            progressCompleteListener.onProgressCompleted();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the bounds by the stroke width keeps the stroke from being clipped at the
        // view's edge.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, 360f * Math.max(progress, 0) / MAX_PROGRESS, false, paint);
    }
}
