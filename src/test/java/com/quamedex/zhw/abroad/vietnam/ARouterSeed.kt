package com.quamedex.zhw.abroad.vietnam

import android.content.Context
import java.io.File
import java.net.JarURLConnection

/**
 * Host's part: ARouter.init finds the route classes by scanning the APK's dex files, which do not
 * exist under Robolectric. Outside debug mode and with an unchanged app version it reads their
 * names from its SharedPreferences cache instead; this fills that cache from the class path.
 */
object ARouterSeed {
    private const val PKG = "com.alibaba.android.arouter.routes"

    private fun routeClasses(loader: ClassLoader): Set<String> {
        val path = PKG.replace('.', '/')
        val names = sortedSetOf<String>()
        for (url in loader.getResources(path)) {
            when (url.protocol) {
                "file" -> File(url.toURI()).listFiles()?.forEach { f ->
                    if (f.name.endsWith(".class")) names += "$PKG.${f.name.removeSuffix(".class")}"
                }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.use { jar ->
                    for (e in jar.entries()) {
                        val n = e.name
                        if (n.startsWith("$path/") && n.endsWith(".class") && n.indexOf('/', path.length + 1) < 0) {
                            names += n.removeSuffix(".class").replace('/', '.')
                        }
                    }
                }
            }
        }
        return names
    }

    fun seed(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", routeClasses(ARouterSeed::class.java.classLoader!!))
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
    }
}
