/*
 * A ring shows fromProgress + (progress - fromProgress) * animationProgress, where
 * animationProgress runs from 0 to 1 during an animation and stays at 1 otherwise. setModels only
 * stores the list and redraws. To move the rings, the caller updates each model's progress and
 * then calls animateProgress. Ring thickness and spacing come from the smaller padded side and the
 * number of models.
 */
package com.galdevik.timer.View.CustomArcProgressStackView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import timer.ui.arcstack.ArcUpdateListener;

/**
 * Concentric progress arcs, one ring per model, the first model outermost. Each ring draws its
 * background arc and over it the progress share (0-100) of a 270 degree sweep, in one colour or as
 * a gradient when the model has several colours. animateProgress moves every ring from the value
 * it shows to its model's progress; ArcUpdateListener stores the animator value and redraws.
 */
public class CustomArcProgressStackView extends View {

    /**
     * Android angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves a 90
     * degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    /**
     * The value starts at 1, so a view that has never animated draws each model's progress
     * directly.
     */
    public float animationProgress = 1f;
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener;

    private List<Model> models = new ArrayList<>();
    /**
     * When false, animateProgress jumps straight to the targets.
     */
    private boolean isAnimated = true;
    private boolean isDragged = false;
    private boolean isShadowed = false;
    private long animationDuration = 350;
    private int textColor = Color.WHITE;
    private ValueAnimator animator;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CustomArcProgressStackView(Context context) {
        this(context, null);
    }

    public CustomArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    public void setIsAnimated(boolean isAnimated) {
        this.isAnimated = isAnimated;
    }

    public void setIsDragged(boolean isDragged) {
        this.isDragged = isDragged;
    }

    public void setIsShadowed(boolean isShadowed) {
        this.isShadowed = isShadowed;
        invalidate();
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    /**
     * Starts each ring from the value it shows now, so a new call during an animation goes on
     * from where the arcs are.
     */
    public void animateProgress() {
        for (Model model : models) {
            // This freezes what each ring shows now as its new start. Example: a ring moving from
            // 20 to 80 and interrupted at 0.5 restarts from 50.
            model.fromProgress = model.fromProgress + (model.toProgress - model.fromProgress) * animationProgress;
            model.toProgress = model.progress;
        }
        // Cancelling first leaves only one animator writing animationProgress.
        if (animator != null)
            animator.cancel();
        // Here fromProgress already holds the old shown value, and setting animationProgress to 1
        // makes shownProgress return model.progress at once.
        if (!isAnimated) {
            animationProgress = 1f;
            invalidate();
            return;
        }
        animationProgress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ArcUpdateListener(this));
        animator.start();
    }

    private float shownProgress(Model model) {
        return model.fromProgress + (model.progress - model.fromProgress) * animationProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models == null || models.isEmpty())
            return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0)
            return;
        // Example: with 3 models and size 300, ring = 150 / 4 = 37.5 and stroke = 30, giving radii
        // of 135, 97.5 and 60. The extra slot in the divisor leaves room in the middle.
        float ring = size / 2f / (models.size() + 1);
        float stroke = ring * 0.8f;
        // The centre is the middle of the padded area, which can be wider than size along one
        // axis.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcPaint.setStrokeWidth(stroke);
        textPaint.setColor(textColor);
        textPaint.setTextSize(stroke * 0.6f);

        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float radius = size / 2f - stroke / 2f - i * ring;
            bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

            // The paint is shared, so the shader and shadow set by the previous ring's progress
            // arc must be cleared before each background arc.
            arcPaint.setShader(null);
            arcPaint.setColor(model.bgColor);
            arcPaint.clearShadowLayer();
            canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);

            // Shown progress is clamped to 0-100; for example, 50 gives a 135 degree sweep.
            float sweep = SWEEP_ANGLE * Math.max(0f, Math.min(100f, shownProgress(model))) / 100f;
            // A zero sweep skips the title as well as the arc.
            if (sweep <= 0f)
                continue;
            if (model.colors != null && model.colors.length > 1) {
                // SweepGradient spaces the colours evenly around the whole circle from 3 o'clock,
                // not along the 270 degree arc.
                arcPaint.setShader(new SweepGradient(cx, cy, model.colors, null));
            } else {
                // A single colour is used as is. With no colours the progress falls back to
                // bgColor and cannot be told apart from the background arc.
                arcPaint.setColor(model.colors != null && model.colors.length == 1 ? model.colors[0] : model.bgColor);
            }
            if (isShadowed)
                arcPaint.setShadowLayer(stroke / 4f, 0f, stroke / 8f, Color.argb(80, 0, 0, 0));
            canvas.drawArc(bounds, START_ANGLE, sweep, false, arcPaint);

            // The title sits at the bottom of its ring, just right of centre, with its baseline
            // lowered about a third of the text size.
            if (model.title != null)
                canvas.drawText(model.title, cx + stroke / 2f, cy + radius + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops updates to a view that is no longer shown.
        if (animator != null)
            animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * One ring: title, progress (0-100), background colour and the progress colour(s).
     */
    public static class Model {
        public String title;
        public float progress;
        public float fromProgress;
        /**
         * This holds the target of the current animation, used by animateProgress to work out
         * where an interrupted animation stands.
         */
        private float toProgress;
        public int bgColor;
        public int[] colors;

        public Model(String title, float progress, int bgColor, int color) {
            this(title, progress, bgColor, new int[]{color});
        }

        public Model(String title, float progress, int bgColor, int[] colors) {
            this.title = title;
            this.progress = progress;
            // All three values start equal, so a new model is drawn at its value with no animation
            // from 0.
            this.fromProgress = progress;
            this.toProgress = progress;
            this.bgColor = bgColor;
            this.colors = colors;
        }

        /**
         * This only stores the value and does not redraw. The next redraw shows it at once, and
         * animateProgress moves the ring there gradually.
         */
        public void setProgress(float progress) {
            this.progress = progress;
        }
    }
}
