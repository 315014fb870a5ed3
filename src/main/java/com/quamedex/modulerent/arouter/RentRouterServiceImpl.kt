/*
 * Serves rent-module requests from other modules. It opens the game topic list page by route path
 * with its arguments, and shows the activities dialog with its callbacks.
 */
package com.quamedex.modulerent.arouter

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.modulecommonex.rent.RentRouterService
import com.quamedex.modulerent.ui.rent.dialog.ActivitiesDialog

import router.RouterHelper

/**
 * Registers this implementation under this ARouter path so callers can look it up.
 */
@Route(path = "/rent/provider_service")
class RentRouterServiceImpl : RentRouterService {

    /**
     * No setup is needed when the service is initialised.
     */
    override fun init(context: Context?) {}

    override fun openGameTopicList(
        topicType: Int,
        type: Int,
        gameId: Int,
        gameName: String,
        originGameName: String,
        gameAttributeDataId: String,
        configType: Int,
        from: String,
        orderSource: Int
    ) {
        // Extras are keyed by name for the target page: from goes under good_type, and
        // gameAttributeDataId goes under data_id.
        RouterHelper.getInstance().build("/rent/game_topic_list")
            .withInt("topic_type", topicType)
            .withInt("type", type)
            .withInt("game_id", gameId)
            .withString("game_name", gameName)
            .withString("origin_game_name", originGameName)
            .withString("data_id", gameAttributeDataId)
            .withInt("config_type", configType)
            .withString("good_type", from)
            .withInt("orderSource", orderSource)
            .navigation()
    }

    override fun showActivitiesDialog(
        fm: FragmentManager,
        bean: ActivitiesDialogConfigBean,
        callback: ((ActivitiesDialogConfigBean) -> Unit)?,
        secondCallback: ((ActivitiesDialogConfigBean) -> Unit)?
    ) {
        val dialogFragment = ActivitiesDialog.newInstance(bean)
        dialogFragment.setCallback(callback)
        dialogFragment.setSecondCallback(secondCallback)
        // Callbacks are attached before showing, and the dialog is shown only when it reports that
        // it is not already showing.
        if (!dialogFragment.isShowing()) {
            dialogFragment.showDialog(fm)
        }
    }
}
