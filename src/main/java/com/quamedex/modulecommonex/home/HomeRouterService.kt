package com.quamedex.modulecommonex.home

import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.nav.HomeTabRoute
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 首页模块对外服务（"/home/provider_service"）
 */
interface HomeRouterService : IProvider {
    fun showPayStateDialog(ft: FragmentManager, codes: ArrayList<*>, callbacks: (() -> Unit))

    fun updateName(name: String)

    fun isHomePageOpened(): Boolean

    fun navigateToHomePage(homeTabPage: HomeTabRoute)

    /**
     * 打开首页的 [name] 标签（[HomeTabRoute.route] 之一；其他名字为首页标签）
     */
    fun selectTab(name: String)

    fun openLinkUri(linkUri: Uri)
}
