package network

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalErrorHandle
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.zhw.abroad.vietnam.StartFlow
import gameapi.GameApi
import android.os.Looper
import app.network.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Requests built by the app's own client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @Test
    fun signedRequestRoundTripsAndTheEncryptedAnswerIsDecoded() {
        StartFlow()
        val res = runBlocking {
            GameApi.holder.getApi().getClientPositionGames(JsonRequestBody.ofParams(mapOf("validStatus" to 1)))
        }
        assertTrue(res.message, res.isSuccessful)
        assertTrue(res.data!!.games!!.isNotEmpty())
    }

    @Test
    fun notSignedInErrorReachesTheCallerAndRaisesTokenExpired() {
        StartFlow()
        var expired = false
        LiveEventBus.get("token_expired_event", Boolean::class.java).observeForever { expired = it }
        val res = runBlocking { ApiService.api.getUserInfoByUserId(JsonRequestBody.ofParams(mapOf())) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1002, res.errcode)
        assertTrue(expired)
    }

    @Test
    fun failedConnectionReachesTheViewModelsErrorCallback() {
        StartFlow()
        val unreachable = ApiClientConfig.createRetrofitBuilder().baseUrl("http://127.0.0.1:1/").build()
            .create(ApiService::class.java)
        var failure: AppInternalEx? = null
        QuameDexBaseViewModel().launchGo({
            unreachable.getUserInfoByUserId(JsonRequestBody.ofParams(mapOf()))
        }, error = { failure = it })
        val end = System.currentTimeMillis() + 10_000
        while (failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(AppInternalErrorHandle.CODE_NETWORK, failure?.errorCode)
    }
}
