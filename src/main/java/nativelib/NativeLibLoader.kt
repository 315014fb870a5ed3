package nativelib

import android.content.Context

/**
 * 加载 app 自带的 so
 */
object NativeLibLoader {
    @JvmStatic
    fun loadLibrary(context: Context, libName: String) {
        System.loadLibrary(libName)
    }
}
