package com.quamedex.modulecommonex.web

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 网页模块对外服务（"/web/provider_service"）
 */
interface WebRouterService : IProvider {
    fun openWebPage(url: String, title: String)
}
