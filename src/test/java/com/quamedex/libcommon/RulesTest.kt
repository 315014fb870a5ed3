package com.quamedex.libcommon

import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.modulelogin.arouter.LoginRouterServiceImpl
import loginservice.LoginServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** Rules of the shared code that the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun servicesAreFoundThroughTheirRoute() {
        assertTrue(LoginServiceLocator.getLoginService() is LoginRouterServiceImpl)
    }

    @Test
    fun amountsAreFormattedInTheLocalCurrency() {
        Locale.setDefault(Locale.US)
        assertEquals("\u20ab1,234.5", AmountSpanFormatter.INSTANCE.createSpanUtils(1234.5, -1, -1, 12, true, false).create().toString())
        assertEquals("1,234", AmountSpanFormatter.INSTANCE.createSpanUtils(1234.9, -1, -1, 12, false, true).create().toString())
        assertEquals("1.50", PriceFormatter.formatPrice(1.5, 2))
        assertEquals("+0", PriceFormatter.formatPrice(0.0, isChange = true))
        assertEquals("-", PriceFormatter.formatPrice(null))
    }

    @Test
    fun vietnamesePhoneNumbersHaveTenDigitsStartingWithZero() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(InputValidator.isValidPhone(app, "0912345678"))
        assertFalse(InputValidator.isValidPhone(app, "912345678"))
        assertFalse(InputValidator.isValidPhone(app, "1912345678"))
        assertFalse(InputValidator.isValidPhone(app, ""))
    }
}
