package com.quamedex.modulehome.ui

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.nav.HomeTabRoute
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityHomePageBinding
import router.RouterHelper

/**
 * 首页：底部五个标签，各标签页按路由取得；extra "tab" 为 [HomeTabRoute.route] 之一
 */
@Route(path = "/home/app_homepage")
class HomePageActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityHomePageBinding>() {

    /**
     * 标签 → 标签页的路由
     */
    private val tabs: List<Pair<HomeTabRoute, String>> = listOf(
        HomeTabRoute.HomeRoute to "/home/home_tab",
        HomeTabRoute.MoneyRoute to "/money/money_tab",
        HomeTabRoute.OrderRoute to "/order/order_center",
        HomeTabRoute.CollectRoute to "/user/favourite",
        HomeTabRoute.UserRoute to "/user/user_tab",
    )

    private val pages = mutableMapOf<String, Fragment>()

    override fun getViewBinding() = ActivityHomePageBinding.inflate(layoutInflater)

    private fun tabView(route: HomeTabRoute): TextView = when (route) {
        HomeTabRoute.HomeRoute -> binding.tabHome
        HomeTabRoute.MoneyRoute -> binding.tabMoney
        HomeTabRoute.OrderRoute -> binding.tabOrder
        HomeTabRoute.CollectRoute -> binding.tabCollect
        HomeTabRoute.UserRoute -> binding.tabUser
    }

    override fun initView() {
        tabs.forEach { (route, _) -> tabView(route).setOnClickListener { selectTab(route.route()) } }
        selectTab(intent.getStringExtra("tab"))
        // 其他页面要求切到第几个标签（如赚钱页的"玩游戏"切到首页）
        EventBusHelper.observe("SWITCH_TAB_SHOW_WHICH", Int::class.javaObjectType, this) { index ->
            tabs.getOrNull(index)?.let { selectTab(it.first.route()) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent.getStringExtra("tab"))
    }

    /**
     * 显示该标签的页面；未知的标签为首页。页面路由找不到时（该页面尚不在程序中）保持当前页面
     */
    private fun selectTab(tab: String?) {
        val (route, path) = tabs.firstOrNull { it.first.route() == tab } ?: tabs.first()
        tabs.forEach { (_, p) -> if (p !in pages) supportFragmentManager.findFragmentByTag(p)?.let { pages[p] = it } }
        val page = pages[path] ?: (RouterHelper.getRouter().build(path).navigation() as? Fragment)?.also { pages[path] = it }
            ?: return
        tabs.forEach { (r, _) -> tabView(r).isSelected = r == route }
        val transaction = supportFragmentManager.beginTransaction()
        pages.values.filter { it !== page && it.isAdded }.forEach { transaction.hide(it) }
        if (page.isAdded) transaction.show(page) else transaction.add(R.id.homeContainer, page, path)
        transaction.commitAllowingStateLoss()
        // 赚钱页在切到它时才加载数据
        if (route == HomeTabRoute.MoneyRoute) binding.root.post { EventBusHelper.post("home_Switch_Make_Money", true) }
    }
}
