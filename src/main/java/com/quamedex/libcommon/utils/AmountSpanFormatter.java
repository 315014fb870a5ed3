/*
 * Builds SpanUtils text for money amounts. Every entry point ends in createSpanUtils, which passes
 * the amount and display options, along with the current context, to the application's function
 * view. Some callers then set a font size and a foreground colour on the result. The many static
 * overloads only differ in which sizes, colour resource and symbol flag they pass on.
 */
package com.quamedex.libcommon.utils;

import androidx.core.content.ContextCompat;

import com.quamedex.libbase.context.DFContextHolder;
import com.quamedex.libbase.utils.SpanUtils;
import com.quamedex.libcommon.QuameDexApplication;

public final class AmountSpanFormatter {

    /**
     * Shared instance that every static overload calls through, since createSpanUtils is an
     * instance method.
     */
    public static final AmountSpanFormatter INSTANCE = new AmountSpanFormatter();

    private AmountSpanFormatter() {
    }

    /**
     * Default-argument bridge: each set bit in defaultMask replaces one argument with its default
     * before delegating. For example, mask 6 (bits 2 and 4) sets both fraction-digit limits to -1
     * and keeps labelSizeSp, showCurrencySymbol and showIntegerOnly as passed. Bit 1 is never
     * tested, so amount always comes from the caller.
     */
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

    /**
     * Only forwards to the function view with DFContextHolder's current context, so the number
     * formatting and the symbol layout are decided there, not here.
     */
    public final SpanUtils createSpanUtils(
            double amount,
            int minFractionDigits,
            int maxFractionDigits,
            int labelSizeSp,
            boolean showCurrencySymbol,
            boolean showIntegerOnly
    ) {
        return QuameDexApplication.Companion.getFunctionView()
                .createSpanUtils(DFContextHolder.Companion.getCurrentContext(), amount, minFractionDigits, maxFractionDigits, labelSizeSp, showCurrencySymbol, showIntegerOnly);
    }

    /**
     * The amount with the currency symbol at unitSize sp, the number at amountSize sp in
     * amountColorResId (0 keeps the text's own colour).
     */
    public static SpanUtils formatAmount(double amount, int unitSize, int amountColorResId, int amountSize) {
        return formatAmount(amount, unitSize, amountColorResId, amountSize, true);
    }

    /**
     * The same, the symbol and the number both at size sp.
     */
    public static SpanUtils formatAmount(double amount, int size, int amountColorResId) {
        return formatAmount(amount, size, amountColorResId, size, true);
    }

    /**
     * The same, with or without the currency symbol.
     */
    public static SpanUtils formatAmount(double amount, int unitSize, int amountColorResId, int amountSize, boolean withSymbol) {
        // unitSize is passed on as the label size, and setFontSize(amountSize, true) then sets a
        // size on the returned builder, with the true flag making amountSize count as sp; -1 for
        // both fraction limits matches the mask defaults.
        SpanUtils span = INSTANCE.createSpanUtils(amount, -1, -1, unitSize, withSymbol, false).setFontSize(amountSize, true);
        // A colour resource id of 0 skips the colour step entirely, so callers can pass 0 to keep
        // whatever colour the function view produced.
        return amountColorResId == 0 ? span
                : span.setForegroundColor(ContextCompat.getColor(DFContextHolder.Companion.getCurrentContext(), amountColorResId));
    }

    /**
     * The rent list's names for formatAmount.
     */
    public static SpanUtils buildAmountSpan(double amount, int size, int amountColorResId) {
        return formatAmount(amount, size, amountColorResId);
    }

    public static SpanUtils buildAmountSpan(double amount, int unitSize, int amountColorResId, int amountSize, boolean withSymbol) {
        return formatAmount(amount, unitSize, amountColorResId, amountSize, withSymbol);
    }

    public static SpanUtils format(double amount, int size, int amountColorResId) {
        return formatAmount(amount, size, amountColorResId);
    }

    public static SpanUtils format(double amount, int unitSize, int amountColorResId, int amountSize, boolean withSymbol) {
        return formatAmount(amount, unitSize, amountColorResId, amountSize, withSymbol);
    }

    /**
     * The amount, with or without the currency symbol, in the text's own size and colour.
     */
    public static SpanUtils format(double amount, boolean withSymbol) {
        // 12 and the two -1 fraction limits are the same values createSpanUtils$default uses when
        // their mask bits are set.
        return INSTANCE.createSpanUtils(amount, -1, -1, 12, withSymbol, false);
    }

    /**
     * The amount with the currency symbol, in the text's own size and colour.
     */
    public static SpanUtils format(double amount) {
        return INSTANCE.createSpanUtils(amount, -1, -1, 12, true, false);
    }

    /**
     * The amount in colorResId, with or without the currency symbol.
     */
    public static SpanUtils format(double amount, int colorResId, boolean includeCurrencySymbol) {
        // Unlike formatAmount there is no 0 check here, so colorResId must name an existing colour
        // resource or ContextCompat.getColor cannot resolve it.
        return INSTANCE.createSpanUtils(amount, -1, -1, 12, includeCurrencySymbol, false)
                .setForegroundColor(ContextCompat.getColor(DFContextHolder.Companion.getCurrentContext(), colorResId));
    }
}
