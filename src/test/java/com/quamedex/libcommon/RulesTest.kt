package com.quamedex.libcommon

import android.app.Activity
import android.view.View
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ForegroundObserver
import com.quamedex.modulehome.widget.NodeView
import device.security.ShellExecutor
import app.net.converter.EncryptedGsonConverterFactory
import com.google.gson.Gson
import com.quamedex.libcommon.net.ApiResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.modulelogin.arouter.LoginRouterServiceImpl
import loginservice.LoginServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun theForegroundObserverTellsLeavingTheAppFromComingBack() {
        val events = mutableListOf<String>()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : ForegroundObserver() {
            override fun onForeground() { events += "foreground" }
            override fun onBackground() { events += "background" }
        })
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        screen.pause().stop()
        screen.start().resume()
        assertEquals(listOf("background", "foreground"), events)
    }

    @Test(timeout = 60_000)
    fun aShellCommandWritingMoreThanAPipeHoldsFinishesWithAllItsOutput() {
        // Each seq writes about 290 KB, once to standard output and once to standard error.
        val result = ShellExecutor.execute("seq 50000; seq 50000 >&2", false)
        assertEquals(0, result.exitCode)
        assertTrue(result.output.endsWith("4999950000"))
        assertTrue(result.errorOutput.endsWith("4999950000"))
    }

    @Test
    fun aNodeRowIsMeasuredAgainWhenItsNodeCountChanges() {
        val row = NodeView(RuntimeEnvironment.getApplication())
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(8, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, row.measuredWidth, 8)
        assertEquals(0, row.measuredWidth)
        row.setNodeNumber(3)
        assertTrue(row.isLayoutRequested)
    }

    @Test
    fun aCutOffResponseFailsInsteadOfReadingAsNoResponse() {
        val converter = EncryptedGsonConverterFactory.create(Gson())
            .responseBodyConverter(ApiResponse::class.java, arrayOf(), Retrofit.Builder().baseUrl("http://localhost/").build())
        assertThrows(Exception::class.java) { converter.convert("""{"errcode":0,"data":""".toResponseBody()) }
    }
}
