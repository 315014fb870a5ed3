package com.quamedex.zhw.abroad.vietnam

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.quamedex.entity.OrderComplaintBean
import java.lang.reflect.Method
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric uses this class (Test + the manifest's application class, same package) in place of
 * VietnamApplication and does the host's part that a device does before Application.onCreate:
 * ARouter's route cache is seeded, and Firebase's and androidx.startup's providers run in their
 * manifest order (Robolectric creates no content provider of the manifest). After a test, the
 * app's requests still in flight land, as a process would let them, before the next test's host
 * starts, and the event bus forgets the test's observers, as a new process would: the pages a test
 * leaves open (the VIP page buys again on a recharge) do not answer the next test's events. The device
 * is online on Wi-Fi.
 */
class TestVietnamApplication : VietnamApplication(), TestLifecycleApplication {
    companion object {
        /** The device's network: online on this transport (NetworkCapabilities.TRANSPORT_*), or none. */
        fun setNetwork(context: Context, transport: Int?) {
            val manager = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            if (transport != null) {
                shadowOf(capabilities).addTransportType(transport)
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }
    }

    override fun onCreate() {
        setNetwork(this, NetworkCapabilities.TRANSPORT_WIFI)
        ARouterSeed.seed(this)
        FirebaseInitProvider().attachInfo(this, providerInfo(FirebaseInitProvider::class.java))
        InitializationProvider().attachInfo(this, providerInfo(InitializationProvider::class.java))
        super.onCreate()
        // ARouter initialises once per JVM and keeps the first application it saw: each test's
        // application takes its place, as a new process would
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, this)
    }

    /** What the game sandbox told the app about abnormal game environments, in order. */
    val environmentNotifications = mutableListOf<Pair<Int, OrderComplaintBean>>()

    override fun onEnvironmentAbnormalNotification(code: Int, bean: OrderComplaintBean) {
        environmentNotifications += code to bean
        super.onEnvironmentAbnormalNotification(code, bean)
    }

    private fun providerInfo(provider: Class<*>) =
        packageManager.getProviderInfo(ComponentName(this, provider), PackageManager.GET_META_DATA)

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // OkHttp names its thread after the request while a call runs.
            val inFlight = Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }
            if (inFlight) Thread.sleep(20)
        } while (inFlight && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .let { (it.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear() }
    }
}
