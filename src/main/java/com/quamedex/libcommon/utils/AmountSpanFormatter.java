package com.quamedex.libcommon.utils;

import com.quamedex.libbase.context.DFContextPotion;
import com.quamedex.libbase.utils.SpanUtils;
import com.quamedex.libcommon.QuameDexApplication;

public final class AmountSpanFormatter {

    public static final AmountSpanFormatter INSTANCE = new AmountSpanFormatter();

    private AmountSpanFormatter() {
    }

    public static SpanUtils createSpanUtils$default(
            AmountSpanFormatter amountSpanFormatter,
            double amount,
            int minFractionDigits,
            int maxFractionDigits,
            int labelSizeSp,
            boolean showCurrencySymbol,
            boolean showIntegerOnly,
            int defaultMask,
            Object marker
    ) {
        if ((defaultMask & 2) != 0) {
            minFractionDigits = -1;
        }
        if ((defaultMask & 4) != 0) {
            maxFractionDigits = -1;
        }
        if ((defaultMask & 8) != 0) {
            labelSizeSp = 12;
        }
        if ((defaultMask & 16) != 0) {
            showCurrencySymbol = true;
        }
        if ((defaultMask & 32) != 0) {
            showIntegerOnly = false;
        }
        return amountSpanFormatter.createSpanUtils(amount, minFractionDigits, maxFractionDigits, labelSizeSp, showCurrencySymbol, showIntegerOnly);
    }

    public final SpanUtils createSpanUtils(
            double amount,
            int minFractionDigits,
            int maxFractionDigits,
            int labelSizeSp,
            boolean showCurrencySymbol,
            boolean showIntegerOnly
    ) {
        return QuameDexApplication.Companion.getFunctionView()
                .createSpanUtils(DFContextPotion.Companion.getCurrentContext(), amount, minFractionDigits, maxFractionDigits, labelSizeSp, showCurrencySymbol, showIntegerOnly);
    }
}
