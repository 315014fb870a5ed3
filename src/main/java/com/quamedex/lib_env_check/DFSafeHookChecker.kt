package com.quamedex.lib_env_check

import java.io.File

/**
 * Hook 框架检测：Frida、Xposed（含 EdXposed / LSPosed）
 */
class DFSafeHookChecker private constructor() {

    companion object {
        private val instance = DFSafeHookChecker()

        @JvmStatic
        fun getInstance(): DFSafeHookChecker = instance

        // frida-server 的默认端口 27042
        private const val FRIDA_PORT_HEX = ":69A2"
    }

    /**
     * 进程里加载了 frida 的 agent / gadget，或本机在 frida-server 默认端口上监听
     */
    fun checkFrida(): Boolean {
        val maps = readText("/proc/self/maps")
        if (maps.contains("frida", ignoreCase = true) || maps.contains("gum-js-loop")) {
            return true
        }
        return listOf("/proc/net/tcp", "/proc/net/tcp6").any { path ->
            readText(path).lineSequence().any { line ->
                // 第 2 列是本地地址:端口（十六进制），第 4 列状态 0A 为 LISTEN
                val columns = line.trim().split(Regex("\\s+"))
                columns.size > 3 && columns[1].endsWith(FRIDA_PORT_HEX) && columns[3] == "0A"
            }
        }
    }

    /**
     * 能加载到 XposedBridge，或进程里映射了 Xposed / LSPosed 的库
     */
    fun checkXposed(): Boolean {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge")
            return true
        } catch (e: ClassNotFoundException) {
            // 没有 Xposed
        }
        val maps = readText("/proc/self/maps")
        return maps.contains("XposedBridge", ignoreCase = true) || maps.contains("liblspd") ||
            maps.contains("libriru_edxp")
    }

    private fun readText(path: String): String = try {
        File(path).readText()
    } catch (e: Exception) {
        ""
    }
}
