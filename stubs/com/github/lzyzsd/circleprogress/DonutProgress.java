/*
 * Draws a grey ring with a green arc that starts at the top and runs clockwise over progress/max
 * of the circle. Unlike the library's DonutProgress, it reads none of its XML attributes and draws
 * no text in the middle.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the CircleProgress library's DonutProgress (com.github.lzyzsd:circleprogress). The
 * registry serves only its 1.1.0, whose progress is an int; the app sets a float progress (the later
 * API). This view draws the same thing: a ring, the finished part in its finished colour.
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress = 0f;
    private int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[] {finishedPaint, unfinishedPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
        }
        finishedPaint.setColor(Color.rgb(66, 172, 137));
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress, kept between 0 and [max], and redraws. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getFinishedStrokeColor() {
        return finishedPaint.getColor();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedPaint.getColor();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = finishedPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = 360f * progress / max;
        canvas.drawArc(bounds, -90f + sweep, 360f - sweep, false, unfinishedPaint);
        canvas.drawArc(bounds, -90f, sweep, false, finishedPaint);
    }
}
