/*
 * Limits an EditText to non-negative numbers no larger than maxValue with at most decimalPlaces
 * digits after the point. The filter first checks the typed characters against the
 * allowed-character pattern and the placement rules, then parses the would-be text and refuses it
 * if it exceeds maxValue.
 */
package com.quamedex.libcommon.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaxValueInputFilter implements InputFilter {
    /**
     * 最大值
     */
    private long maxValue;

    /**
     * 小数位数
     */
    private int decimalPlaces;

    /**
     * Allows digits and dots when decimals are allowed, digits only otherwise; it is matched
     * against the inserted text only, not the whole field.
     */
    Pattern pattern;

    public MaxValueInputFilter(long maxValue, int decimalPlaces) {
        this.maxValue = maxValue;
        this.decimalPlaces = decimalPlaces;
        if (decimalPlaces > 0) {
            // 允许输入数字和小数点
            pattern = Pattern.compile("([0-9]|\\.)*");
        } else {
            pattern = Pattern.compile("([0-9])*");
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            if (dstart == 0) {
                destText.indexOf(".");
            }

            // Empty source means a deletion, and returning "" lets it proceed.
            return "";
        }

        // 验证输入金额的规则
        Matcher matcher = pattern.matcher(source);
        // 已经输入小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            // Once the field has a point, no further point is accepted, either alone or inside
            // pasted text that fails the pattern.
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(sourceText)) {
                    return "";
                }

                // 验证小数位精度是否正确
                int index = destText.indexOf(".");
                // length counts the point plus the digits after it. With decimalPlaces 2, "12.3"
                // gives 2 and still accepts a digit, while "12.34" gives 3 and refuses any
                // insertion after the point.
                int length = destText.trim().length() - index;
                if (length > decimalPlaces) {
                    if (dstart > index) {
                        return "";
                    }
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // Without a point in the field, the point and the digit 0 are both refused as the
                // very first character.
                if (".".equals(sourceText) && dstart == 0) {
                    return "";
                }
                if ("0".equals(sourceText) && dstart == 0) {
                    return "";
                }
            }
        }

        // 验证输入后的金额
        String temp = destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length());
        // 如果最终验证结果大于最大值
        double value = 0;
        // Text that fails to parse leaves value at 0, which always passes the maximum check.
        try {
            value = Double.parseDouble(temp);
        } catch (NumberFormatException e) {
        }
        if (value > maxValue) {
            // Returning the replaced slice of dest keeps the field unchanged. Example: maxValue
            // 100, field "99", typing "9" at the end builds "999", which is refused.
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
