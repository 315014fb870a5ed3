package router

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 的入口：初始化与路由实例
 */
object RouterHelper {

    @JvmStatic
    fun init(application: Application?) {
        ARouter.init(application)
    }

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getRouter(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun router(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun arouter(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun instance(): ARouter = ARouter.getInstance()

    @get:JvmName("routerInstance")
    val router: ARouter get() = ARouter.getInstance()
}
