// Stand-in for the AdMob native templates module (com.google.android.ads.nativetemplates), which no registry here serves.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The view a native ad is laid out in. No native ad is ever loaded in this build (Mobile Ads
 * requests end in no fill), so the view stays empty: it only keeps what it is given.
 */
public class TemplateView extends FrameLayout {
    @Nullable
    private NativeTemplateStyle styles;
    @Nullable
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
