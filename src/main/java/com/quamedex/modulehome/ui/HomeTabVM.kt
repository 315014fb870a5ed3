package com.quamedex.modulehome.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.api.RentalApiService
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.entity.BannerItem
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.HotAnchor
import com.quamedex.entity.HotGame
import com.quamedex.entity.NewComerActivitiesBean
import com.quamedex.entity.RewardVideoBean
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.utils.AppConfig
import com.quamedex.modulehome.R
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import gameapi.GameApi
import network.JsonRequestBody

/**
 * 首页Tab的数据：顶部banner、金刚位、热门游戏Tab、新人活动条、搜索热词、悬浮与底部横幅、
 * 0元购入口、活动弹窗与邀请弹窗
 */
class HomeTabVM : QuameDexBaseViewModel() {

    companion object {
        /** banner 位置：首页顶部轮播 */
        const val POSITION_HOME_TOP = 5001

        /** banner 位置：首页右下悬浮 */
        const val POSITION_HOME_FLOATING = 5002

        /** 弹窗位置：首页弹窗 */
        const val POPUP_HOME_DIALOG = "HOME_DIALOG"

        /** 弹窗位置：首页底部横幅 */
        const val POPUP_HOME_BOTTOM = "HOME_BOTTOM"
    }

    val topBannerList = MutableLiveData<List<BannerItem>>()
    val btnContentList = MutableLiveData<List<HotAnchor>>()
    val hotGameList = MutableLiveData<List<HotGame>>()
    val newComerActivities = MutableLiveData<NewComerActivitiesBean>()

    /** 一次首页数据加载结束（true：内容可见） */
    val contentVisible = MutableLiveData<Boolean>()

    /** 无网络或首页数据加载失败 */
    val networkError = MutableLiveData<Boolean>()

    val searchHotKey = MutableLiveData<SearchHotKeyBean?>()
    val rewardVideo = MutableLiveData<RewardVideoBean?>()
    val floatingBannerList = MutableLiveData<List<BannerItem>?>()
    val zeroEnter = MutableLiveData<ZeroEnterBean>()
    val activeBottomConfig = MutableLiveData<ActivitiesDialogConfigBean>()
    val activitiesDialogConfig = MutableLiveData<ActivitiesDialogConfigBean>()
    val inviteDialogConfig = MutableLiveData<ActivitiesDialogConfigBean>()
    val couponReceived = MutableLiveData<CouponReceivedBean>()

    /** 上一次发出的热门游戏，刷新时游戏没变就不再发（各游戏页自己随下拉刷新） */
    private var lastHotGames: List<HotGame>? = null

    /**
     * 加载首页数据：banner、金刚位、热门游戏与新人活动条
     *
     * @param isRefresh 下拉刷新；热门游戏与上次相同时不再发出
     * @param showLoading 请求期间显示加载框
     */
    fun loadHomeData(context: Context, isRefresh: Boolean, showLoading: Boolean) {
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        launchUI {
            loadingUI(if (showLoading) defUI else null)
            safeCoroutine {
                val banners = ApiService.service().fetchBanner(
                    JsonRequestBody.ofParams(mapOf("enabledStatus" to 1, "position" to POSITION_HOME_TOP))
                )
                // 列表由页面在前面插入广告项，所以发可修改的副本
                topBannerList.postValue(ArrayList(if (banners.isSuccessful) banners.data?.list.orEmpty() else emptyList()))

                val anchors = ApiService.service().fetchHotAnchors(JsonRequestBody.ofParams(mapOf("enabledStatus" to 1)))
                btnContentList.postValue(if (anchors.isSuccessful) anchors.data?.items.orEmpty() else emptyList())

                val games = GameApi.holder.getApi().getClientPositionGames(
                    JsonRequestBody.ofParams(mapOf("positionCode" to "UA001", "categoryType" to 1, "tradeType" to 0))
                )
                if (games.isSuccessful) {
                    val list = games.data?.games.orEmpty()
                    if (!isRefresh || list != lastHotGames) {
                        lastHotGames = list
                        hotGameList.postValue(list)
                    }
                } else {
                    showToastIfNotEmpty(games.message)
                }

                val newComer = ApiService.service().fetchNewComerActivities(JsonRequestBody.ofParams())
                newComer.data?.takeIf { newComer.isSuccessful }?.let { newComerActivities.postValue(it) }

                contentVisible.postValue(true)
            }
            onFail {
                networkError.postValue(true)
            }
        }
    }

    /**
     * 搜索框轮播的热词；失败时发 null，页面不改动
     */
    fun loadHotSearchKeys() {
        launchUI {
            safeCoroutine {
                val result = GameApi.holder.getApi().getSearchTopList(JsonRequestBody.ofParams(mapOf("pageSize" to 10)))
                searchHotKey.postValue(if (result.isSuccessful) result.data else null)
            }
            onFail {
                searchHotKey.postValue(null)
            }
        }
    }

    fun loadFloatingBanner() {
        launchUI {
            safeCoroutine {
                val result = ApiService.service().fetchBanner(
                    JsonRequestBody.ofParams(mapOf("enabledStatus" to 1, "position" to POSITION_HOME_FLOATING))
                )
                floatingBannerList.postValue(if (result.isSuccessful) result.data?.list else null)
            }
            onFail {
                floatingBannerList.postValue(null)
            }
        }
    }

    /**
     * 新人 0 元购入口；失败时不发，页面保持原样
     */
    fun loadZeroEnter() {
        launchUI {
            safeCoroutine {
                val result = ApiService.service().fetchZeroEnter(JsonRequestBody.ofParams())
                result.data?.takeIf { result.isSuccessful }?.let { zeroEnter.postValue(it) }
            }
        }
    }

    fun loadActiveBottom() {
        launchUI {
            safeCoroutine {
                loadPopupConfig(POPUP_HOME_BOTTOM)?.let { activeBottomConfig.postValue(it) }
            }
        }
    }

    fun loadActivitiesDialog() {
        launchUI {
            safeCoroutine {
                loadPopupConfig(POPUP_HOME_DIALOG)?.let { activitiesDialogConfig.postValue(it) }
            }
        }
    }

    private suspend fun loadPopupConfig(pageLocation: String): ActivitiesDialogConfigBean? {
        val result = GameApi.holder.getApi().getPopupConfig(
            JsonRequestBody.ofParams(
                mapOf("pageLocation" to pageLocation, "deviceCode" to ApiClientConfig.deviceInfo.deviceInstanceId)
            )
        )
        return if (result.isSuccessful) result.data else null
    }

    /**
     * 通过邀请安装时，邀请人的邀请活动弹窗
     */
    fun loadInviteActivity() {
        launchUI {
            safeCoroutine {
                val result = ApiService.service().fetchInviteActivity(
                    JsonRequestBody.ofParams(mapOf("inviteId" to AppConfig.getInviteId()))
                )
                if (result.isSuccessful) {
                    inviteDialogConfig.postValue(
                        ActivitiesDialogConfigBean(result.data, R.drawable.icon_default_active_placeholder)
                    )
                }
            }
        }
    }

    fun loadRewardVideo() {
        launchUI {
            safeCoroutine {
                val result = ApiService.service().fetchRewardVideo(JsonRequestBody.ofParams())
                rewardVideo.postValue(if (result.isSuccessful) result.data else null)
            }
        }
    }

    /**
     * 上报弹窗已展示，同一弹窗不再下发
     */
    fun reportPopup(popupId: String, popUpBusiness: Int) {
        launchUI {
            safeCoroutine {
                GameApi.holder.getApi().reportPopup(
                    JsonRequestBody.ofParams(
                        mapOf(
                            "popupId" to popupId,
                            "popUpBusiness" to popUpBusiness,
                            "deviceCode" to ApiClientConfig.deviceInfo.deviceInstanceId
                        )
                    )
                )
            }
        }
    }

    /**
     * 领取弹窗上的优惠券
     */
    fun receiveCoupon(bizIds: List<String>) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val result = RentalApiService.instance().saveCouponReceived(JsonRequestBody.ofParams(mapOf("bizIds" to bizIds)))
                if (result.isSuccessful) {
                    result.data?.let { couponReceived.postValue(it) }
                } else {
                    showToastIfNotEmpty(result.message)
                }
            }
        }
    }

    /**
     * 登录或退出后：退出时清掉只属于登录用户的激励视频状态
     */
    fun onLoginStateChanged() {
        if (getUserCache().string("user_token").isEmpty()) {
            rewardVideo.postValue(null)
        }
    }
}
