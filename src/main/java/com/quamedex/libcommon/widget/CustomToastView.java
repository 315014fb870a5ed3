package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 应用统一的 Toast 样式：半透明黑色圆角底、白色文字。
 * createView 返回的 View 本身就是 id 为 android.R.id.message 的 TextView，显示时把文字设置给它。
 */
public class CustomToastView {

    public View createView(Context context) {
        TextView messageView = new TextView(context);
        messageView.setId(android.R.id.message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        int horizontal = dp(context, 16);
        int vertical = dp(context, 10);
        messageView.setPadding(horizontal, vertical, horizontal, vertical);
        messageView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - dp(context, 48));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        messageView.setBackground(background);
        return messageView;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
