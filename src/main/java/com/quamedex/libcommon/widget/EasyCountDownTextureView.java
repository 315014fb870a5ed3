package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * 倒计时文字（时:分:秒），在 TextureView 上逐秒重绘。
 * setTimeMillisInFuture 设定时长（会取消进行中的倒计时，不回调），start 开始，stop 中途停止。
 * 倒计时按绝对结束时间计算，View 暂时离开窗口（如列表回收前滑出）不影响剩余时间。
 */
public class EasyCountDownTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * 倒计时回调。各页面对同一事件用了不同的名字，事件发生时同名组里的方法都会被回调：
     * 开始 onStart / onStarted / onCountDownStart / onCountDownStarted；
     * 每秒 onTick / onCountDownTick（剩余毫秒）；
     * 走完 onFinish / onCountDownFinish / onCountDownFinished / onCompleted；
     * 中途停止 onStop / onStopped / onCountDownStop / onCountDownCancelled / onCancel / onTimeout。
     */
    public interface EasyCountDownListener {
        default void onStart() {
        }

        default void onStarted() {
        }

        default void onCountDownStart() {
        }

        default void onCountDownStarted() {
        }

        default void onTick(long millisUntilFinished) {
        }

        default void onCountDownTick(long millisUntilFinished) {
        }

        default void onFinish() {
        }

        default void onCountDownFinish() {
        }

        default void onCountDownFinished() {
        }

        default void onCompleted() {
        }

        default void onStop() {
        }

        default void onStopped() {
        }

        default void onCountDownStop() {
        }

        default void onCountDownCancelled() {
        }

        default void onCancel() {
        }

        default void onTimeout() {
        }
    }

    private static final String SIZE_TEMPLATE = "00:00:00";

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mTickRunnable = this::tick;

    @Nullable
    private EasyCountDownListener mListener;
    private long mTimeMillisInFuture;
    private long mEndTime;
    private long mRemaining;
    private boolean mRunning;
    private String mText = SIZE_TEMPLATE;

    public EasyCountDownTextureView(Context context) {
        this(context, null);
    }

    public EasyCountDownTextureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyCountDownTextureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOpaque(false);
        setSurfaceTextureListener(this);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEasyCountDownListener(@Nullable EasyCountDownListener listener) {
        mListener = listener;
    }

    public long getTimeMillisInFuture() {
        return mTimeMillisInFuture;
    }

    /**
     * 设定倒计时时长（毫秒）并显示；进行中的倒计时被取消且不回调
     */
    public void setTimeMillisInFuture(long millis) {
        removeCallbacks(mTickRunnable);
        mRunning = false;
        mTimeMillisInFuture = Math.max(0, millis);
        mRemaining = mTimeMillisInFuture;
        updateText();
    }

    /**
     * 从设定的时长开始倒计时；正在进行时重新开始
     */
    public void start() {
        removeCallbacks(mTickRunnable);
        mEndTime = SystemClock.elapsedRealtime() + mTimeMillisInFuture;
        mRunning = true;
        EasyCountDownListener listener = mListener;
        if (listener != null) {
            listener.onStart();
            listener.onStarted();
            listener.onCountDownStart();
            listener.onCountDownStarted();
        }
        tick();
    }

    /**
     * 中途停止，正在进行时回调停止
     */
    public void stop() {
        removeCallbacks(mTickRunnable);
        if (!mRunning) {
            return;
        }
        mRunning = false;
        EasyCountDownListener listener = mListener;
        if (listener != null) {
            listener.onStop();
            listener.onStopped();
            listener.onCountDownStop();
            listener.onCountDownCancelled();
            listener.onCancel();
            listener.onTimeout();
        }
    }

    private void tick() {
        if (!mRunning) {
            return;
        }
        mRemaining = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        updateText();
        EasyCountDownListener listener = mListener;
        if (mRemaining == 0) {
            mRunning = false;
            if (listener != null) {
                listener.onFinish();
                listener.onCountDownFinish();
                listener.onCountDownFinished();
                listener.onCompleted();
            }
            return;
        }
        if (listener != null) {
            listener.onTick(mRemaining);
            listener.onCountDownTick(mRemaining);
        }
        // 对齐到下一个整秒
        long delay = mRemaining % 1000;
        postDelayed(mTickRunnable, delay == 0 ? 1000 : delay);
    }

    private void updateText() {
        // 按整秒向上取整，剩余 0.5 秒时仍显示 00:00:01
        long seconds = (mRemaining + 999) / 1000;
        String text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        boolean lengthChanged = text.length() != mText.length();
        mText = text;
        if (lengthChanged) {
            requestLayout();
        }
        drawText();
    }

    private void drawText() {
        if (!isAvailable()) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
        } finally {
            unlockCanvasAndPost(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String template = mText.length() > SIZE_TEMPLATE.length() ? mText : SIZE_TEMPLATE;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        int width = (int) Math.ceil(mTextPaint.measureText(template)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mTickRunnable);
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTickRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        drawText();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        drawText();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
