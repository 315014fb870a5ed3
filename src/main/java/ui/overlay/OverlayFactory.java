/*
 * Contract for building a floating overlay: its style, content view, touch and dismissal behavior,
 * entries, and a SpanUtils formatter for an amount with digit, label-size and currency options.
 */
package ui.overlay;

import android.content.Context;
import android.view.View;

import com.quamedex.libbase.utils.SpanUtils;

import java.util.List;

/**
 * 悬浮窗口工厂
 */
public interface OverlayFactory {

    int getStyle();

    View createView(Context context);

    boolean isCancelable();

    boolean isFocusable();

    boolean isDismissible();

    boolean isOutsideTouchable();

    List getEntries();

    SpanUtils createSpanUtils(Context context, double amount, int minFractionDigits, int maxFractionDigits, int labelSizeSp, boolean showCurrencySymbol, boolean showIntegerOnly);
}
