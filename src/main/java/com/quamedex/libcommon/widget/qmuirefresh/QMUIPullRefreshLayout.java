package com.quamedex.libcommon.widget.qmuirefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * 下拉刷新容器：包裹一个内容 View，内容已在顶部时继续下拉会把内容整体下移，
 * 露出上方的圆形进度；松手时下移距离超过刷新位置就进入刷新并回调 onRefresh，
 * 刷新结束后调用 finishRefresh（同义：refreshComplete / complete）收回。
 * 内容是 RecyclerView、NestedScrollView 等嵌套滚动子 View 时通过嵌套滚动下拉，
 * 并把滚动继续分发给外层（如 CoordinatorLayout）。
 */
public class QMUIPullRefreshLayout extends ViewGroup implements NestedScrollingParent3, NestedScrollingChild3 {

    /**
     * 刷新回调
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 与 OnRefreshListener 相同，页面以此名字实现
     */
    public interface RefreshListener extends OnRefreshListener {
    }

    /**
     * 刷新回调，另外在内容下移距离变化时回调：当前距离、刷新位置、最大距离（px）；
     * 内容回到顶部时回调 onPullReset
     */
    public interface OnPullListener extends OnRefreshListener {
        default void onPullOffsetChanged(int offset, int refreshOffset, int maxOffset) {
        }

        default void onPullReset() {
        }
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int INVALID_POINTER = -1;
    private static final int ANIMATION_DURATION = 300;

    private final ImageView mRefreshView;
    private final CircularProgressDrawable mProgress;
    private final int mRefreshViewSize;
    private final int mRefreshOffset;
    private final int mMaxOffset;
    private final int mTouchSlop;

    @Nullable
    private View mTarget;
    private int mTargetOffset;
    private boolean mRefreshing;
    @Nullable
    private OnRefreshListener mListener;
    @Nullable
    private ValueAnimator mAnimator;

    private boolean mIsDragging;
    private float mInitialDownY;
    private float mInitialMotionY;
    private int mActivePointerId = INVALID_POINTER;

    private final NestedScrollingParentHelper mParentHelper;
    private final NestedScrollingChildHelper mChildHelper;
    private final int[] mParentScrollConsumed = new int[2];
    private final int[] mParentOffsetInWindow = new int[2];
    private boolean mNestedScrollInProgress;
    // 嵌套滚动中累计的下拉距离（未乘阻尼）
    private float mTotalUnconsumed;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshViewSize = dp(40);
        mRefreshOffset = dp(64);
        mMaxOffset = dp(128);

        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mProgress.setArrowEnabled(true);
        mRefreshView = new ImageView(context);
        mRefreshView.setImageDrawable(mProgress);
        mRefreshView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRefreshView.setVisibility(GONE);
        addView(mRefreshView);

        mParentHelper = new NestedScrollingParentHelper(this);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public void setRefreshListener(@Nullable OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnPullRefreshListener(@Nullable OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 结束刷新，内容回到顶部
     */
    public void finishRefresh() {
        boolean wasRefreshing = mRefreshing;
        if (mRefreshing) {
            mRefreshing = false;
            mProgress.stop();
        }
        // 手指仍在下拉时由松手处理
        if (mIsDragging || mTotalUnconsumed != 0) {
            return;
        }
        if (wasRefreshing || mTargetOffset != 0) {
            animateOffsetTo(0);
        }
    }

    public void refreshComplete() {
        finishRefresh();
    }

    public void complete() {
        finishRefresh();
    }

    private void ensureTarget() {
        if (mTarget != null && mTarget.getParent() == this) {
            return;
        }
        mTarget = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshView) {
                mTarget = child;
                break;
            }
        }
    }

    private boolean canChildScrollUp() {
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        ensureTarget();
        if (mTarget != null) {
            int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        mRefreshView.measure(MeasureSpec.makeMeasureSpec(mRefreshViewSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mRefreshViewSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mTarget != null) {
            mTarget.layout(left, top + mTargetOffset,
                    left + mTarget.getMeasuredWidth(), top + mTargetOffset + mTarget.getMeasuredHeight());
        }
        int refreshLeft = (getMeasuredWidth() - mRefreshViewSize) / 2;
        int refreshTop = refreshViewTop();
        mRefreshView.layout(refreshLeft, refreshTop, refreshLeft + mRefreshViewSize, refreshTop + mRefreshViewSize);
    }

    /**
     * 进度居中于露出的空白；空白比进度还小时进度贴着内容顶部滑入
     */
    private int refreshViewTop() {
        int gap = mTargetOffset - mRefreshViewSize;
        return getPaddingTop() + Math.min(gap / 2, gap);
    }

    private void moveTargetTo(int offset) {
        offset = Math.max(0, Math.min(offset, mMaxOffset));
        if (offset == mTargetOffset) {
            return;
        }
        int delta = offset - mTargetOffset;
        mTargetOffset = offset;
        if (mTarget != null) {
            ViewCompat.offsetTopAndBottom(mTarget, delta);
        }
        ViewCompat.offsetTopAndBottom(mRefreshView, refreshViewTop() - mRefreshView.getTop());
        mRefreshView.setVisibility(offset > 0 || mRefreshing ? VISIBLE : GONE);
        if (!mRefreshing) {
            float percent = Math.min(1f, offset / (float) mRefreshOffset);
            mProgress.setArrowEnabled(true);
            mProgress.setArrowScale(percent);
            mProgress.setStartEndTrim(0f, 0.8f * percent);
            mProgress.setProgressRotation(0.5f * percent);
        }
        invalidate();
        if (mListener instanceof OnPullListener) {
            ((OnPullListener) mListener).onPullOffsetChanged(mTargetOffset, mRefreshOffset, mMaxOffset);
        }
    }

    /**
     * 手指松开：够远则开始刷新，否则收回
     */
    private void finishPull() {
        if (mRefreshing) {
            animateOffsetTo(mRefreshOffset);
        } else if (mTargetOffset >= mRefreshOffset) {
            mRefreshing = true;
            mProgress.setArrowEnabled(false);
            mProgress.start();
            animateOffsetTo(mRefreshOffset);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(final int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mTargetOffset == to) {
            if (to == 0) {
                onBackToTop();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mTargetOffset, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(animation -> moveTargetTo((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!mCanceled && to == 0) {
                    onBackToTop();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void onBackToTop() {
        if (!mRefreshing) {
            mRefreshView.setVisibility(GONE);
        }
        if (mListener instanceof OnPullListener) {
            ((OnPullListener) mListener).onPullReset();
        }
    }

    private boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    // ---------------- 触摸：内容不支持嵌套滚动时由这里处理下拉 ----------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || mTarget == null || mRefreshing || mNestedScrollInProgress
                || isAnimating() || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mActivePointerId = ev.getPointerId(0);
                mIsDragging = false;
                mInitialDownY = ev.getY(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                mActivePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mNestedScrollInProgress || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialDownY = ev.getY(0);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragging(y);
                if (mIsDragging) {
                    float pulled = (y - mInitialMotionY) * DRAG_RATE;
                    if (pulled > 0) {
                        moveTargetTo((int) pulled);
                    } else {
                        moveTargetTo(0);
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                if (index < 0) {
                    return false;
                }
                mActivePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    finishPull();
                }
                mActivePointerId = INVALID_POINTER;
                return false;
            default:
                break;
        }
        return true;
    }

    private void startDragging(float y) {
        if (!mIsDragging && y - mInitialDownY > mTouchSlop) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsDragging = true;
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        if (ev.getPointerId(pointerIndex) == mActivePointerId) {
            int newIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress.stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshing) {
            mProgress.start();
        }
        int to = mRefreshing ? mRefreshOffset : 0;
        if (!mIsDragging && mTotalUnconsumed == 0 && mTargetOffset != to) {
            animateOffsetTo(to);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------- 嵌套滚动：作为父容器 ----------------

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return isEnabled() && !mRefreshing && !isAnimating() && type == ViewCompat.TYPE_TOUCH
                && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL, type);
        mTotalUnconsumed = 0;
        mNestedScrollInProgress = true;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 已下拉时先把内容推回去
        if (dy > 0 && mTotalUnconsumed > 0) {
            if (dy > mTotalUnconsumed) {
                consumed[1] = (int) mTotalUnconsumed;
                mTotalUnconsumed = 0;
            } else {
                mTotalUnconsumed -= dy;
                consumed[1] = dy;
            }
            moveTargetTo((int) (mTotalUnconsumed * DRAG_RATE));
        }
        int[] parentConsumed = mParentScrollConsumed;
        parentConsumed[0] = 0;
        parentConsumed[1] = 0;
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null, type)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        // 外层先处理，剩下的向下滚动才用来下拉
        int consumedBefore = consumed[1];
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffsetInWindow, type, consumed);
        int remaining = dyUnconsumed - (consumed[1] - consumedBefore);
        if (remaining < 0 && type == ViewCompat.TYPE_TOUCH && !mRefreshing && !canChildScrollUp()) {
            mTotalUnconsumed += -remaining;
            moveTargetTo((int) (mTotalUnconsumed * DRAG_RATE));
            consumed[1] += remaining;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
        mNestedScrollInProgress = false;
        if (mTotalUnconsumed > 0) {
            mTotalUnconsumed = 0;
            finishPull();
        }
        stopNestedScroll(type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    // ---------------- 嵌套滚动：作为子 View，把滚动继续交给外层 ----------------

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // View 的构造过程可能先于 helper 创建调用到这里
        if (mChildHelper != null) {
            mChildHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper != null && mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow,
                                           int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
