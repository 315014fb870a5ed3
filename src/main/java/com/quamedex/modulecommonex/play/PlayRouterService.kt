package com.quamedex.modulecommonex.play

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 陪玩模块对外服务（"/play/provider_service"）
 */
interface PlayRouterService : IProvider {
    /**
     * 查询当前用户的陪玩状态，结果以 "check_user_playmate_status"(PlaymateStatusBean) 发出
     */
    fun checkPlaymateStatus()

    fun openPlaymateHome(playmateAuthId: String)

    fun openPlaymateApply()
}
