package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner 指示器：未选中项画 normal 图，当前项画 selected 图，两者宽度可以不同。
 * 图片可以是任意 Drawable（位图、shape、vector）；没有固有尺寸时使用指示器配置的宽高。
 * 只有一页时不显示。
 */
public class CustomDrawableIndicator extends BaseIndicator {

    private final Drawable mNormal;
    private final Drawable mSelected;

    public CustomDrawableIndicator(Context context, @DrawableRes int normalRes, @DrawableRes int selectedRes) {
        super(context);
        mNormal = ContextCompat.getDrawable(context, normalRes);
        mSelected = ContextCompat.getDrawable(context, selectedRes);
    }

    private int widthOf(Drawable drawable, int fallback) {
        int width = drawable == null ? -1 : drawable.getIntrinsicWidth();
        return width > 0 ? width : fallback;
    }

    private int heightOf(Drawable drawable) {
        int height = drawable == null ? -1 : drawable.getIntrinsicHeight();
        return height > 0 ? height : config.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int normalWidth = widthOf(mNormal, config.getNormalWidth());
        int selectedWidth = widthOf(mSelected, config.getSelectedWidth());
        int width = normalWidth * (count - 1) + selectedWidth + config.getIndicatorSpace() * (count - 1);
        int height = Math.max(heightOf(mNormal), heightOf(mSelected));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1 || mNormal == null || mSelected == null) {
            return;
        }
        int left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            Drawable drawable = selected ? mSelected : mNormal;
            int width = selected ? widthOf(mSelected, config.getSelectedWidth()) : widthOf(mNormal, config.getNormalWidth());
            int height = heightOf(drawable);
            int top = (getHeight() - height) / 2;
            drawable.setBounds(left, top, left + width, top + height);
            drawable.draw(canvas);
            left += width + config.getIndicatorSpace();
        }
    }
}
