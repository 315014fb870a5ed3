package com.quamedex.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.widget.LinearLayout;

/**
 * 页面内容延伸到状态栏下面时，用状态栏高度作为顶部内边距，子 View 不被状态栏遮住。
 * 布局里原有的顶部内边距保留并叠加。
 */
public class FitSystemWindowLinearLayout extends LinearLayout {

    private final int mOriginalPaddingTop;

    public FitSystemWindowLinearLayout(Context context) {
        this(context, null);
    }

    public FitSystemWindowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSystemWindowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOriginalPaddingTop = getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            view.setPadding(view.getPaddingLeft(), mOriginalPaddingTop + bars.top,
                    view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
    }
}
