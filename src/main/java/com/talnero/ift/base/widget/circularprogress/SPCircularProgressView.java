/*
 * Draws an indeterminate spinner: a single arc that rotates continuously while its length
 * alternately grows and shrinks. Four ValueAnimators are built from the styled attributes.
 * rotateAnimator loops from 0 to 360 without end, while growAnimator and shrinkAnimator hand off
 * to each other through CompletionListener callbacks; at each hand-off startOffset is shifted so
 * the drawn arc continues without a jump, and fadeAnimator's listener maps its progress onto
 * endRatio. Every update writes a field and invalidates, and onDraw combines currentRotation,
 * startOffset, sweepAngle and endRatio into one drawArc call. Spinning starts and stops with
 * visibility changes and stops on detach.
 */
package com.talnero.ift.base.widget.circularprogress;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.talnero.ift.R;

import logging.Logger;

public class SPCircularProgressView extends View {

    //the number of milliseconds for one full rotation
    private static final float DEFAULT_ARC_COMPLETE_ROTATION_TIME_MS = 2000;

    //the number of milliseconds for one expanding and shrinking cycle
    private static final float DEFAULT_ARC_SWEEP_ANIMATION_TIME_MS = 600;

    //the interpolator for the fade out animation
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * the duration in milliseconds of the fade out animation
     */
    private static final int DEFAULT_DRAW_FADE_ANIMATION_TIME_MS = 200;

    /**
     * Side of the square the arc is fitted into, in pixels. It is set by onMeasure and
     * onSizeChanged and read by updateArcBounds().
     */
    private int diameter = 0;

    private Paint paint;
    private RectF arcBounds;
    private int color;
    private float strokeWidth;
    /**
     * sweepSpeed and rotationSpeed divide the base durations in createAnimators, so a value of 2
     * halves the time and values above 1 make the spinner faster.
     */
    private float sweepSpeed;
    private float rotationSpeed;
    /**
     * Shortest and longest arc lengths in degrees. The arc shrinks from max to min and grows back
     * from min to max, except for the first grow after startSpinning, which starts from 0.
     */
    private int minSweepAngle;
    private int maxSweepAngle;
    /**
     * True until the first grow animation completes; startSpinning sets it again through
     * initAnimationState.
     */
    private boolean firstSweep;

    // Offset subtracted from the rotation, advanced each time the arc switches between growing and shrinking.
    private float startOffset = 0;
    // Keeps track of the current rotation angle.
    private float currentRotation = 0;
    // Ratio used to adjust the end of the arc as it contracts in the fade out animation.
    private float endRatio = 1;

    private ValueAnimator rotateAnimator;
    private ValueAnimator growAnimator;
    private ValueAnimator shrinkAnimator;
    private ValueAnimator fadeAnimator;

    private boolean growing; // if the arc is currently growing or shrinking
    private Interpolator rotationInterpolator = new LinearInterpolator();
    private Interpolator sweepInterpolator = new SweepInterpolator();

    private CompletionListener growEndListener;
    private CompletionListener shrinkEndListener;

    private ValueAnimator.AnimatorUpdateListener rotationListener;
    private ValueAnimator.AnimatorUpdateListener growSweepListener;
    private ValueAnimator.AnimatorUpdateListener shrinkSweepListener;
    private ValueAnimator.AnimatorUpdateListener endRatioListener;

    /**
     * Last visibility seen by onVisibilityChanged. It starts at INVISIBLE so the first VISIBLE
     * report starts spinning, and onDetachedFromWindow resets it so that a later VISIBLE starts
     * the animation again.
     */
    private int visibility = INVISIBLE;
    /**
     * Current arc length in degrees, written by the grow and shrink listeners.
     */
    private float sweepAngle;

    private String logTag = "SPCircularProgressView";

    public SPCircularProgressView(Context context) {
        super(context);
        initView(null, 0);
    }

    public SPCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public SPCircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void loadAttributes(AttributeSet attributeSet, int defStyle) {
        // Every attribute falls back to a resource default except color, which becomes 0, a fully
        // transparent color, when it is not set.
        final TypedArray a = getContext().obtainStyledAttributes(
                attributeSet, R.styleable.SPCircularProgressView, defStyle, 0);
        final Resources resources = getResources();
        strokeWidth =
                a.getDimension(
                        R.styleable.SPCircularProgressView_sp_cpv_stroke_width,
                        resources.getDimension(R.dimen.sp_cpv_default_stroke_width));
        sweepSpeed =
                a.getFloat(
                        R.styleable.SPCircularProgressView_sp_cpv_sweep_speed,
                        Float.parseFloat(resources.getString(R.string.sp_cpv_default_sweep_speed)));
        rotationSpeed =
                a.getFloat(
                        R.styleable.SPCircularProgressView_sp_cpv_rotation_speed,
                        Float.parseFloat(
                                resources.getString(R.string.sp_cpv_default_rotation_speed)));
        color =
                a.getColor(
                        R.styleable.SPCircularProgressView_sp_cpv_color,
                        0);
        minSweepAngle =
                a.getInteger(
                        R.styleable.SPCircularProgressView_sp_cpv_min_sweep_angle,
                        resources.getInteger(R.integer.sp_cpv_default_min_sweep_angle));
        maxSweepAngle =
                a.getInteger(
                        R.styleable.SPCircularProgressView_sp_cpv_max_sweep_angle,
                        resources.getInteger(R.integer.sp_cpv_default_max_sweep_angle));
        a.recycle();

        // The animators are built here, once the speeds and sweep angles are known, because their
        // durations and the shrink range are fixed when they are created; changing those fields
        // later does not affect them.
        createAnimators();
    }

    private void attachListeners() {
        if (rotationListener == null) {
            rotationListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentRotationAngle = (float) animation.getAnimatedValue();
                    setCurrentRotationAngle(currentRotationAngle);
                }
            };
        }
        // Listener objects are created once and reused, so detachListeners removes exactly the
        // instances added here.
        rotateAnimator.addUpdateListener(rotationListener);

        if (growSweepListener == null) {
            growSweepListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedFraction = (float) animation.getAnimatedValue();
                    // On the first sweep the arc grows from 0 to maxSweepAngle; after that it
                    // grows from minSweepAngle. For example, with min 20 and max 300, a fraction
                    // of 0.5 gives 150 the first time and 160 later.
                    float sweepAngle = firstSweep ? (animatedFraction * maxSweepAngle)
                            : (minSweepAngle + animatedFraction * (maxSweepAngle - minSweepAngle));
                    setCurrentSweepAngle(sweepAngle);
                }
            };
        }
        growAnimator.addUpdateListener(growSweepListener);
        // A new grow completion listener is made on each attach, unlike the other listeners;
        // detachListeners removes whichever instance is current.
        growEndListener = new CompletionListener() {
            @Override
            protected void onAnimationFinished(Animator animation) {
                // isCompletedNormally() is false after a cancel, so the cancel in stopSpinning
                // does not chain into the shrink phase.
                if (isCompletedNormally()) {
                    // Once the grow animation is complete, switch to the shrink animation,
                    // whose start offset and sweep are adjusted accordingly
                    firstSweep = false;
                    // beginShrinkPhase runs before shrinkAnimator starts, so the first shrink
                    // frame already uses the shifted startOffset and the shrinking branch in
                    // onDraw.
                    beginShrinkPhase();
                    shrinkAnimator.start(); // Chain the two animations
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // growing is also set here because the first grow is started by startSpinning
                // without going through beginGrowPhase.
                growing = true;
            }
        };
        growAnimator.addListener(growEndListener);

        if (shrinkEndListener == null) {
            shrinkEndListener = new CompletionListener() {
                @Override
                protected void onAnimationFinished(Animator animation) {
                    if (isCompletedNormally()) {
                        // Once the shrink animation is complete, begin the whole cycle again
                        beginGrowPhase();
                        growAnimator.start();
                    }
                }
            };
        }
        shrinkAnimator.addListener(shrinkEndListener);

        if (shrinkSweepListener == null) {
            shrinkSweepListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setCurrentSweepAngle((float) animation.getAnimatedValue());
                }
            };
        }
        shrinkAnimator.addUpdateListener(shrinkSweepListener);
        if (endRatioListener == null) {
            endRatioListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // endRatio runs from 1 down to 0 as the fade advances, based on the elapsed
                    // fraction rather than on the animated value.
                    setEndRatio(1f - animation.getAnimatedFraction());
                }
            };
        }
        fadeAnimator.addUpdateListener(endRatioListener);
    }

    private void initAnimationState() {
        firstSweep = true;

        // Reset the end ratio to 1 (maximum) to "cancel" a fade out animation.
        endRatio = 1f;

        attachListeners();
    }

    /**
     * Removing the listeners as well as cancelling keeps a later startSpinning from adding second
     * copies, which would make each frame update twice.
     */
    private void detachListeners() {
        if (rotationListener != null) {
            rotateAnimator.removeUpdateListener(rotationListener);
        }
        if (growEndListener != null) {
            growAnimator.removeUpdateListener(growSweepListener);
        }
        if (endRatioListener != null) {
            fadeAnimator.removeUpdateListener(endRatioListener);
        }
        if (shrinkSweepListener != null) {
            shrinkAnimator.removeUpdateListener(shrinkSweepListener);
        }
        if (growEndListener != null) {
            growAnimator.removeListener(growEndListener);
        }
        if (shrinkEndListener != null) {
            shrinkAnimator.removeListener(shrinkEndListener);
        }
    }

    private void beginGrowPhase() {
        growing = true;
        startOffset += minSweepAngle;
    }

    private void setCurrentRotationAngle(float currentRotationAngle) {
        currentRotation = currentRotationAngle;
        invalidate();
    }

    private void setCurrentSweepAngle(float currentSweepAngle) {
        sweepAngle = currentSweepAngle;
        invalidate();
    }

    private void setEndRatio(float endRatio) {
        this.endRatio = endRatio;
        invalidate();
    }

    private void beginShrinkPhase() {
        growing = false;
        // While shrinking, onDraw adds 360 - sweepAngle to the start. Adding 360 - maxSweepAngle
        // to the offset here cancels that on the first shrink frame, where sweepAngle equals
        // maxSweepAngle, so the arc does not jump. With max 300, the offset grows by 60.
        startOffset += 360 - maxSweepAngle;
    }

    private void createAnimators() {
        rotateAnimator = ValueAnimator.ofFloat(0, 360f);
        rotateAnimator.setInterpolator(rotationInterpolator);
        // With the default 2000 ms and a rotationSpeed of 2, one turn takes 1000 ms; the cast
        // drops fractions of a millisecond.
        rotateAnimator.setDuration((long) (DEFAULT_ARC_COMPLETE_ROTATION_TIME_MS / rotationSpeed));
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);

        growAnimator = ValueAnimator.ofFloat(0, 1f);
        growAnimator.setInterpolator(sweepInterpolator);
        growAnimator.setDuration((long) (DEFAULT_ARC_SWEEP_ANIMATION_TIME_MS / sweepSpeed));

        // Shrink animates the angle itself from max to min, whereas grow animates a fraction from
        // 0 to 1 that its listener maps onto angles.
        shrinkAnimator = ValueAnimator.ofFloat(maxSweepAngle, minSweepAngle);
        shrinkAnimator.setInterpolator(sweepInterpolator);
        shrinkAnimator.setDuration((long) (DEFAULT_ARC_SWEEP_ANIMATION_TIME_MS / sweepSpeed));

        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        fadeAnimator.setDuration(DEFAULT_DRAW_FADE_ANIMATION_TIME_MS);
    }

    private void cancelAnimators() {
        rotateAnimator.cancel();
        growAnimator.cancel();
        shrinkAnimator.cancel();
        fadeAnimator.cancel();
    }

    private void updateArcBounds(){
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // Insets the arc by the padding and the stroke width. For example, diameter 100, padding
        // 10 and stroke 4 give bounds from 14,14 to 86,86.
        arcBounds.set(
                paddingLeft + strokeWidth,
                paddingTop + strokeWidth,
                diameter - paddingLeft - strokeWidth,
                diameter - paddingTop - strokeWidth);
    }

    private void updatePaint() {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    public void startSpinning() {
        // Stopping first cancels any running animators and removes the attached listeners, so
        // calling this twice does not stack listeners.
        stopSpinning();
        initAnimationState();
        rotateAnimator.start();
        growAnimator.start();
    }

    protected void initView(AttributeSet attributeSet, int defStyle) {
        // loadAttributes runs before updatePaint because updatePaint reads the color and
        // strokeWidth it sets.
        loadAttributes(attributeSet, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updatePaint();
        arcBounds = new RectF();
    }

    public void stopSpinning() {
        cancelAnimators();
        detachListeners();
    }

    public int getColor() {
        return color;
    }

    public int getStrokeWidth() {
        return (int) strokeWidth;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(logTag, "onDetachedFromWindow");
        // Spinning stops when the view leaves the window. The cached visibility is reset so that a
        // VISIBLE report after reattaching starts it again.
        stopSpinning();
        this.visibility = INVISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Angles follow Canvas.drawArc, measured clockwise from the positive x axis. The rotation
        // moves the arc, and startOffset holds the shifts added at each phase change.
        float startAngle = (currentRotation - startOffset);
        float sweepAngle = this.sweepAngle;

        if (!growing) {
            //if we're shrinking, the arc's position will need to be adjusted
            // after running (sweepAngle) degrees it will no longer be
            // changing, and this position will be the arc's new starting point
            startAngle += 360f - sweepAngle;
        }

        // Keep the start angle below 360.
        startAngle = startAngle % 360f;

        // While fading out, the end ratio is below 1 and the arc is shortened
        if (endRatio < 1) {
            // modifiedStartAngle is the arc length after fade scaling. For example, a 200-degree
            // arc at endRatio 0.25 keeps 50 degrees, and the start moves forward by the 150 that
            // are removed.
            float modifiedStartAngle = sweepAngle * endRatio;
            startAngle += sweepAngle - modifiedStartAngle;

            startAngle = startAngle % 360f;
            startAngle += sweepAngle - modifiedStartAngle;
            startAngle = startAngle % 360f;
            sweepAngle = sweepAngle * endRatio;
        }

        // useCenter is false, so only the stroked arc is drawn, not a wedge to the center.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 120 x 100 measurement with 10 px of padding on every side leaves 100 x
        // 80, so the diameter is 80 and the view reports 100 x 100.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Measure our diameter to fit in our bounds inside the padding
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();

        //for X, we have to subtract our padding from the measured dimensions
        int measuredWidth = getMeasuredWidth() - paddingX;
        //for Y, we have to subtract our padding from the measured dimensions
        int measuredHeight = getMeasuredHeight() - paddingY;

        //diameter is the smallest of these two dimensions after subtracting our padding from them
        diameter = measuredWidth < measuredHeight ? measuredWidth : measuredHeight;

        //finally we have to add back in our padding to our diameter for each dimension
        setMeasuredDimension(diameter+paddingX, diameter+paddingY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //Use the smaller side as the diameter
        diameter = w >= h ? h : w;
        updateArcBounds();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only a real change is acted on. This callback also fires for changes on ancestor views,
        // in which case visibility is the changed view's new value.
        if (this.visibility != visibility) {
            this.visibility = visibility;
            if (visibility == VISIBLE) {
                startSpinning();
            } else {
                stopSpinning();
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
        invalidate();
    }

    public void setStrokeWidth(int width) {
        // The bounds depend on strokeWidth, so they are recomputed along with the paint.
        strokeWidth = width;
        updatePaint();
        updateArcBounds();
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        getVisibility();
        super.setVisibility(visibility);
    }

    /**
     * Tells a natural end apart from a cancel. Animator calls onAnimationEnd after
     * onAnimationCancel as well, so subclasses check isCompletedNormally() before chaining.
     */
    private abstract static class CompletionListener implements Animator.AnimatorListener {

        private boolean started = false;

        private boolean cancelled = false;

        public boolean isCompletedNormally() {
            return started && !cancelled;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            onAnimationFinished(animation);
            // started is cleared after the callback, so isCompletedNormally() is valid inside
            // onAnimationFinished and false afterwards until the next start.
            started = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Each start clears an earlier cancel, so a cancelled animator can chain again once it
            // is restarted.
            cancelled = false;
            started = true;
        }

        protected abstract void onAnimationFinished(Animator animation);
    }

}
