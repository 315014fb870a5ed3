package com.quamedex.libcommon.widget.titilebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quamedex.libcommon.R;

/**
 * 通用标题栏：左侧返回图标、居中标题、右侧图标或文字（设置后才显示；布局里可用 tb_title、tb_rightText 给出）。
 * 左侧点击先交给 TitleBarClickListener，再交给标题栏监听；两者都没有设置时关闭所在页面。
 */
public class TitleBar extends FrameLayout {

    private final ImageView mLeftView;
    private final TextView mTitleView;
    private final ImageView mRightView;
    private final TextView mRightTextView;

    @Nullable
    private OnTitleBarListener mListener;
    @Nullable
    private TitleBarClickListener mBackClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int barHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        int iconPadding = dp(12);

        mLeftView = new ImageView(context);
        mLeftView.setImageResource(R.drawable.ic_arrow_back_black);
        mLeftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLeftView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        addView(mLeftView, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_df_text));
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // 左右各让出一个图标的宽度，长标题不会压住图标
        titleParams.leftMargin = barHeight;
        titleParams.rightMargin = barHeight;
        addView(mTitleView, titleParams);

        mRightView = new ImageView(context);
        mRightView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        mRightView.setVisibility(GONE);
        addView(mRightView, new LayoutParams(barHeight, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        mRightTextView = new TextView(context);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTextView.setTextColor(ContextCompat.getColor(context, R.color.color_df_theme_primary));
        mRightTextView.setGravity(Gravity.CENTER);
        mRightTextView.setPadding(iconPadding, 0, iconPadding, 0);
        mRightTextView.setVisibility(GONE);
        addView(mRightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        mLeftView.setOnClickListener(this::dispatchLeftClick);
        mTitleView.setOnClickListener(this::dispatchTitleClick);
        mRightView.setOnClickListener(this::dispatchRightClick);
        mRightTextView.setOnClickListener(this::dispatchRightClick);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(a.getText(R.styleable.TitleBar_tb_title));
        setRightText(a.getText(R.styleable.TitleBar_tb_rightText));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 布局里没有给出高度时使用默认标题栏高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int barHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height)
                    + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void dispatchLeftClick(View v) {
        if (mBackClickListener != null) {
            mBackClickListener.onClick(v);
        }
        if (mListener != null) {
            mListener.onLeftClick(v);
            if (mListener instanceof TitleBarListener) {
                ((TitleBarListener) mListener).onBackClick(v);
            }
        }
        if (mBackClickListener == null && mListener == null) {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    private void dispatchTitleClick(View v) {
        if (mListener == null) {
            return;
        }
        mListener.onTitleClick(v);
        if (mListener instanceof TitleBarListener) {
            TitleBarListener listener = (TitleBarListener) mListener;
            listener.onCenterClick(v);
            listener.onSearchClick(v);
            listener.onRuleClick(v);
        }
    }

    private void dispatchRightClick(View v) {
        if (mListener != null) {
            mListener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(@Nullable OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitleBarListener(@Nullable OnTitleBarListener listener) {
        setOnTitleBarListener(listener);
    }

    public void setListener(@Nullable OnTitleBarListener listener) {
        setOnTitleBarListener(listener);
    }

    /**
     * 左侧返回图标的点击
     */
    public void setOnBackClickListener(@Nullable TitleBarClickListener listener) {
        mBackClickListener = listener;
    }

    public void setOnTitleBarClickListener(@Nullable TitleBarClickListener listener) {
        setOnBackClickListener(listener);
    }

    public void setClickListener(@Nullable TitleBarClickListener listener) {
        setOnBackClickListener(listener);
    }

    public void setTitle(@Nullable CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        mTitleView.setText(resId);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitleColor(@ColorInt int color) {
        mTitleView.setTextColor(color);
    }

    public void setTitleBarBackgroundColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    public void setLeftIcon(@DrawableRes int resId) {
        mLeftView.setImageResource(resId);
        mLeftView.setVisibility(resId == 0 ? INVISIBLE : VISIBLE);
    }

    public void setRightIcon(@DrawableRes int resId) {
        mRightView.setImageResource(resId);
        mRightView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setRightText(@Nullable CharSequence text) {
        mRightTextView.setText(text);
        mRightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
