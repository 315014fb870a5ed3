package com.quamedex.modulecommonex.rent

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.ActivitiesDialogConfigBean

/**
 * 租号模块对外服务（"/rent/provider_service"）
 */
interface RentRouterService : IProvider {
    fun openGameTopicList(topicType: Int, type: Int, gameId: Int, gameName: String, originGameName: String, gameAttributeDataId: String, configType: Int, from: String, orderSource: Int)

    fun showActivitiesDialog(fm: FragmentManager, bean: ActivitiesDialogConfigBean, callback: ((ActivitiesDialogConfigBean) -> Unit)? = null, secondCallback: ((ActivitiesDialogConfigBean) -> Unit)? = null)
}
