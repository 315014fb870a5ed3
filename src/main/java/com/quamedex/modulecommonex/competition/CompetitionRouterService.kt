package com.quamedex.modulecommonex.competition

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 赛事模块对外服务（"/competition/provider_service"）
 */
interface CompetitionRouterService : IProvider {
    fun openCompetitionHome()

    fun openCompetitionDetail(competitionId: Long)
}
