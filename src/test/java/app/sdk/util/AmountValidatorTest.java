package app.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The amount rule that the pay SDK's merchant parameters are checked with before a recharge. */
public class AmountValidatorTest {

    @Test
    public void acceptsPositiveAmountsWithAtMostTwoDecimals() {
        assertTrue(AmountValidator.isValidAmount("0.5"));
        assertTrue(AmountValidator.isValidAmount(" +12.34 "));
        assertTrue(AmountValidator.isValidAmount("100"));
    }

    @Test
    public void refusesZeroMalformedAndEmptyAmounts() {
        assertFalse(AmountValidator.isValidAmount("0.00"));
        assertFalse(AmountValidator.isValidAmount("012"));
        assertFalse(AmountValidator.isValidAmount("1.234"));
        assertFalse(AmountValidator.isValidAmount("-5"));
        assertFalse(AmountValidator.isValidAmount(""));
        assertFalse(AmountValidator.isValidAmount(null));
    }
}
