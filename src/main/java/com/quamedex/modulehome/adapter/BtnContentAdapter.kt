package com.quamedex.modulehome.adapter

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.navigation.JumpDispatcher
import app.navigation.LinkNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.HotAnchor
import com.quamedex.entity.RewardVideoBean
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulehome.R
import loginservice.LoginServiceLocator
import router.RouterHelper

/**
 * 首页金刚位：图标 + 名称。点击先交给页面（[setOnItemClick]），再按入口类型跳转：
 * anchorType 0 为链接（网页或 deeplink），其它为 JumpDispatcher 的 JSON 跳转参数；
 * 激励视频入口（链接含 active_list）要求登录，未登录时记下 record_reward_state，登录后由页面打开
 */
class BtnContentAdapter(
    private val mContext: Context,
    items: ArrayList<HotAnchor>,
    private val fragmentManager: FragmentManager
) : BaseQuickAdapter<HotAnchor, BaseViewHolder>(R.layout.home_item_btn_content, items) {

    private var onItemClick: ((HotAnchor) -> Unit)? = null
    private var rewardVideo: RewardVideoBean? = null

    init {
        setOnItemClickListener { _, _, position -> onAnchorClick(getItem(position)) }
    }

    fun setOnItemClick(listener: (HotAnchor) -> Unit) {
        onItemClick = listener
    }

    fun setRewardVideo(bean: RewardVideoBean?) {
        rewardVideo = bean
    }

    override fun convert(holder: BaseViewHolder, item: HotAnchor) {
        holder.setText(R.id.tvBtnName, item.anchorName ?: "")
        holder.getView<ImageView>(R.id.ivBtnIcon).loadImage(mContext, item.imgUrl)
    }

    private fun onAnchorClick(anchor: HotAnchor) {
        onItemClick?.invoke(anchor)
        val link = anchor.jumpLink
        when {
            // 赛事首页由页面打开
            link.contains("/competition/competition_home") -> Unit
            link.contains("active_list") -> openRewardVideo(anchor)
            anchor.anchorType == 0 -> LinkNavigator.goToWebOrNative(link, anchor.anchorName ?: "")
            else -> JumpDispatcher.jump(link, fragmentManager)
        }
    }

    private fun openRewardVideo(anchor: HotAnchor) {
        if (getUserCache().string("user_token").isEmpty()) {
            getAppCache().put("record_reward_state", true)
            LoginServiceLocator.getLoginService()?.toLogin(JJEventAnalytics.EventCategory.EC_HOMEPAGE, "金刚位")
            return
        }
        val reward = rewardVideo ?: return
        if (reward.hasQualification()) {
            RouterHelper.getRouter()
                .build("/ads/active_list")
                .withStringArrayList("accountSetIds", if (reward.partShelf()) reward.convertToStringList() else null)
                .navigation()
        } else {
            LinkNavigator.goToWebOrNative(reward.subjectUrl ?: "", anchor.anchorName ?: "")
        }
    }
}
