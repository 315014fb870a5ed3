package navigator

/** 页面路由入口：PageNavigator.getInstance().build(path)...navigation(context)，即 ARouter 实例 */
typealias PageNavigator = router.RouterHelper
