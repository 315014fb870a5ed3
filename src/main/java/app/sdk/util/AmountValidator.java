package app.sdk.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class AmountValidator {

    /**
     * Accepts an optional plus sign, no leading zeros and at most two decimals, e.g. "0.5" or
     * "+12.34".
     */
    private static Pattern AMOUNT_PATTERN = Pattern.compile("^((\\+)?(([1-9]{1}\\d*)|0))(\\.(\\d){0,2})?$");

    public static boolean isValidAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        amount = amount.trim();
        if (!AMOUNT_PATTERN.matcher(amount).matches()) {
            return false;
        }
        int amountFen = 0;
        try {
            amountFen = (int) (Double.parseDouble(amount) * 100);
        } catch (Exception e) {
        }
        // Zero amounts such as "0.00" match the pattern but fail here.
        return amountFen > 0;
    }
}
