package module

import contract.ManagerContract

/**
 * 已注册的模块管理器
 */
object AppModuleFacade {
    private val modules = linkedSetOf<Class<out ManagerContract>>()

    @JvmStatic
    fun register(module: Class<out ManagerContract>) {
        synchronized(modules) { modules.add(module) }
    }
}
