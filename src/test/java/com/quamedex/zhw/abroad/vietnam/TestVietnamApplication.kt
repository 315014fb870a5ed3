package com.quamedex.zhw.abroad.vietnam

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider

/**
 * Robolectric uses this class (Test + the manifest's application class, same package) in place of
 * VietnamApplication and does the host's part that a device does before Application.onCreate:
 * ARouter's route cache is seeded, and Firebase's and androidx.startup's providers run in their
 * manifest order (Robolectric creates no content provider of the manifest).
 */
class TestVietnamApplication : VietnamApplication() {
    override fun onCreate() {
        ARouterSeed.seed(this)
        FirebaseInitProvider().attachInfo(this, providerInfo(FirebaseInitProvider::class.java))
        InitializationProvider().attachInfo(this, providerInfo(InitializationProvider::class.java))
        super.onCreate()
        // ARouter initialises once per JVM and keeps the first application it saw: each test's
        // application takes its place, as a new process would
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, this)
    }

    private fun providerInfo(provider: Class<*>) =
        packageManager.getProviderInfo(ComponentName(this, provider), PackageManager.GET_META_DATA)
}
