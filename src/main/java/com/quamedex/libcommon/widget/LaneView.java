package com.quamedex.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 夺宝列表页的跑道区域容器，内容由页面放入。
 */
public class LaneView extends FrameLayout {

    public LaneView(Context context) {
        super(context);
    }

    public LaneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LaneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
