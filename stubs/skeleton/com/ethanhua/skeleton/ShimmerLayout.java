// Stand-in for com.ethanhua:skeleton 1.1.2, which no registry here serves.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Wraps one placeholder row and sweeps a highlight band across whatever the row draws (the band
 * only lands on drawn pixels, not on the transparent gaps between placeholder shapes).
 */
final class ShimmerLayout extends FrameLayout {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int angle;
    private final int duration;
    private ValueAnimator animator;
    private float progress;

    ShimmerLayout(Context context, int color, int angle, int duration) {
        super(context);
        this.color = color;
        this.angle = angle;
        this.duration = duration;
        bandPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(duration, 1));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        // The band is a third of the row wide and travels from just off the left edge to just off
        // the right edge during one animation cycle.
        float band = w / 3f;
        float left = -band + (w + band) * progress;
        int clear = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        bandPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);
        canvas.drawRect(-w, -h, 2f * w, 2f * h, bandPaint);
        canvas.restore();
        canvas.restoreToCount(layer);
    }
}
