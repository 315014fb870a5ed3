package com.quamedex.libcommon.widget.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 星级评分展示：一排 5 颗星，前 rating 颗为实心色，其余为灰色。
 * 星的高度取控件内容高度（wrap_content 时为 14dp），宽度按五角星比例换算。
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;
    private static final float INNER_RATIO = 0.5f;
    private static final int FILLED_COLOR = 0xFFFFB800;
    private static final int EMPTY_COLOR = 0xFFEBEBEB;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final StarPolygon mStar = new StarPolygon(INNER_RATIO);
    private final int mDefaultStarHeight;
    private int mRating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mDefaultStarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
    }

    public int getRating() {
        return mRating;
    }

    /**
     * 实心星数量，限定在 0 ~ 5
     */
    public void setRating(int rating) {
        rating = Math.max(0, Math.min(STAR_COUNT, rating));
        if (rating != mRating) {
            mRating = rating;
            invalidate();
        }
    }

    private static float starWidth(float starHeight) {
        return StarPolygon.toUnitSize(starHeight);
    }

    private static float starSpacing(float starHeight) {
        return starHeight * 0.25f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mDefaultStarHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        float starHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        float rowWidth = STAR_COUNT * starWidth(starHeight) + (STAR_COUNT - 1) * starSpacing(starHeight);
        int width = resolveSize((int) Math.ceil(rowWidth) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int starHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (starHeight <= 0) {
            return;
        }
        float step = starWidth(starHeight) + starSpacing(starHeight);
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + Math.round(i * step);
            mStar.setSize(left, getPaddingTop(), starHeight);
            buildStarPath();
            mPaint.setColor(i < mRating ? FILLED_COLOR : EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
        }
    }

    private void buildStarPath() {
        mStarPath.reset();
        StarPoint first = mStar.getPoint(0);
        mStarPath.moveTo(first.x, first.y);
        StarPoint point = first.next;
        while (point != first) {
            mStarPath.lineTo(point.x, point.y);
            point = point.next;
        }
        mStarPath.close();
    }
}
