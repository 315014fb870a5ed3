package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quamedex.libcommon.R;

/**
 * 无网络占位：图片、提示文字与“刷新”按钮，点击刷新回调 RefreshCallback。
 * 显示与隐藏由页面控制。
 */
public class NoNetworkView extends LinearLayout {

    public interface RefreshCallback {
        void onRefresh();
    }

    @Nullable
    private RefreshCallback mRefreshCallback;

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetworkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(24);
        setPadding(padding, padding, padding, padding);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.img_network_null);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView tipView = new TextView(context);
        tipView.setText(R.string.str_no_network);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setTextColor(ContextCompat.getColor(context, R.color.color_df_gray_level1));
        tipView.setGravity(Gravity.CENTER);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(12);
        addView(tipView, tipParams);

        int accent = ContextCompat.getColor(context, R.color.color_df_text);
        TextView refreshView = new TextView(context);
        refreshView.setText(R.string.str_refresh);
        refreshView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        refreshView.setTextColor(accent);
        refreshView.setGravity(Gravity.CENTER);
        refreshView.setMinWidth(dp(120));
        refreshView.setPadding(dp(20), dp(8), dp(20), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(18));
        background.setStroke(dp(1), accent);
        refreshView.setBackground(background);
        refreshView.setOnClickListener(v -> {
            if (mRefreshCallback != null) {
                mRefreshCallback.onRefresh();
            }
        });
        LayoutParams refreshParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        refreshParams.topMargin = dp(20);
        addView(refreshView, refreshParams);
    }

    public void setMRefreshCallback(@Nullable RefreshCallback callback) {
        mRefreshCallback = callback;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
