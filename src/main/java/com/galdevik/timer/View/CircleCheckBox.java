/*
 * The view handles state changes itself and leaves the frame-by-frame work to CheckStartRunnable,
 * which is posted on a main-thread Handler. While animating is true, onDraw draws the fill from
 * currentFillSize and the tick from the stroke end points, not the static tick. Taps reach
 * CheckBoxClickListener. All sizes come from onSizeChanged, so before the first layout setChecked
 * changes the state without animating.
 */
package com.galdevik.timer.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import timer.ui.widget.CheckBoxClickListener;
import timer.ui.widget.CheckStartRunnable;

/**
 * Round check box: a ring that fills when checked, then draws a tick in two strokes. The frames
 * are the runnables in timer.ui.widget, which read and move the fields below.
 */
public class CircleCheckBox extends View {

    public interface Listener {
        void onCheckedChanged(CircleCheckBox view, boolean isChecked);
    }

    public boolean checked;
    public boolean animating;
    public boolean drawingTick;
    public boolean drawingFirstStroke;
    public float elapsedTime;
    /**
     * These are the frame step and the total length of the animation, read by the runnables in
     * timer.ui.widget; onDraw itself does not use them.
     */
    public float frameDelay = 10;
    public float animationDuration = 150;
    public float fillSize;
    /**
     * This is the fill radius shown during animation. onDraw clamps it to 0..fillSize, so the
     * runnables may overshoot without breaking the drawing.
     */
    public float currentFillSize;
    public float tickSize;
    public float centerX, centerY;
    public float firstStrokeX, firstStrokeY;
    public float secondStrokeX, secondStrokeY;
    /**
     * The handler is bound to the main looper, so posted frames run on the UI thread, where
     * invalidate is allowed.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Listener listener;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleCheckBox(Context context) {
        this(context, null);
    }

    public CircleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        fillPaint.setColor(0xFF4CAF50);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(3 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(new CheckBoxClickListener(this));
    }

    public void setOnCheckedChangeListener(Listener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean isChecked) {
        // Setting the current state again returns here, so there is no redraw and no listener
        // call.
        if (checked == isChecked) return;
        checked = isChecked;
        // Pending frames of an earlier animation are dropped and the tick flags are reset, so a
        // quick second toggle restarts the animation from the beginning.
        handler.removeCallbacksAndMessages(null);
        elapsedTime = 0;
        drawingTick = false;
        drawingFirstStroke = false;
        // fillSize is still 0 before layout, so nothing is posted and onDraw returns early until a
        // size is known.
        if (fillSize > 0) {
            animating = true;
            handler.post(new CheckStartRunnable(this));
        } else {
            animating = false;
        }
        invalidate();
        // The listener fires on every real change, whether it came from a tap or from code calling
        // setChecked.
        if (listener != null) listener.onCheckedChanged(this, isChecked);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Example: a 48x40 view at density 2 has a ring stroke of 4, so fillSize = 20 - 4 = 16 and
        // tickSize = 6.4.
        fillSize = Math.min(w, h) / 2f - ringPaint.getStrokeWidth();
        tickSize = fillSize / 2.5f;
        // This keeps a checked box fully filled after a resize.
        currentFillSize = checked ? fillSize : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fillSize <= 0) return;
        // When not animating, the fill follows checked directly.
        float fill = animating ? Math.max(0, Math.min(currentFillSize, fillSize)) : (checked ? fillSize : 0);
        canvas.drawCircle(centerX, centerY, fillSize, ringPaint);
        if (fill > 0) canvas.drawCircle(centerX, centerY, fill, fillPaint);

        float startX = centerX - tickSize;
        // The first stroke grows toward firstStroke. The second stroke is added only once
        // drawingFirstStroke has been cleared.
        if (drawingTick) {
            canvas.drawLine(startX, centerY, firstStrokeX, firstStrokeY, tickPaint);
            if (!drawingFirstStroke) {
                canvas.drawLine(firstStrokeX, firstStrokeY, secondStrokeX, secondStrokeY, tickPaint);
            }
        } else if (checked && !animating) {
            // The static tick runs down from the left to (centerX, centerY + tickSize), then up to
            // the right.
            canvas.drawLine(startX, centerY, centerX, centerY + tickSize, tickPaint);
            canvas.drawLine(centerX, centerY + tickSize, centerX + 1.7f * tickSize, centerY - 0.7f * tickSize, tickPaint);
        }
    }
}
