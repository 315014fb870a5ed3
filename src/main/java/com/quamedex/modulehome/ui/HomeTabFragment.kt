/*
 * Runs the home tab screen. It asks HomeTabVM for the top banners, the button grid, the hot game
 * tabs, the newcomer bar, the floating banner, the activity popups and the hot search words, then
 * draws each LiveData result into FragmentHomeTabNewBinding. Bus events (login finished, playmate
 * status, competition status, app bar requests) set a few pending flags, so a click that was
 * stopped for login can resume when a later status result arrives. An AppBarLayout offset listener
 * tracks whether the bar is expanded, idle or collapsed, and pull-to-refresh is allowed only while
 * it is expanded. Before showBanners binds the top banners, it may put one native ad from Pangle
 * or Google Mobile Ads in front of them, chosen by cached keys.
 */
package com.quamedex.modulehome.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.entity.BannerItem
import com.quamedex.entity.ContestCompetitionBean
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.HotAnchor
import com.quamedex.entity.HotGame
import com.quamedex.entity.NewComerActivitiesBean
import com.quamedex.entity.PlaymateStatusBean
import com.quamedex.entity.RewardVideoBean
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.utils.AppConfig
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.safeText
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ClickUtils
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.widget.CustomDrawableIndicator
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulehome.R
import com.quamedex.modulehome.adapter.BtnContentAdapter
import com.quamedex.modulehome.adapter.TopAdsBannerAdapter
import com.quamedex.modulehome.databinding.FragmentHomeTabNewBinding
import com.quamedex.modulehome.databinding.LayoutSearchHotWordViewBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.appbar.AppBarLayout
import com.hw.ycshareelement.transition.ShareElementInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.ToastUtils
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.garronia.box.SandBoxHelper
import com.volcengine.cloudgame.VeGameEngine
import com.youth.banner.listener.OnPageChangeListener
import e7.HotGameNavigatorAdapter
import router.RouterHelper
import drawables.createGradientDrawable
import logging.LogUtils2
import draratia.DisplayUtils
import draratia.LazyClickListener
import draratia.setDebouncedClickListener
import spans.ColorSizeSpan
import spans.DrawableBackgroundSpan
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.json.JSONObject
import app.navigation.JumpDispatcher
import app.navigation.LinkNavigator
import pa.ShareElementHelper
import q7.ActiveServiceLocator
import app.ads.AdsHelper
import s7.CompetitionServiceLocator
import loginservice.LoginServiceLocator
import order.service.OrderServiceProvider
import x7.PlayServiceLocator
import app.login.RentRouterProvider as RentServiceLocator
import b8.WebServiceLocator
import kotlin.math.abs

/**
 * 首页Tab Fragment
 * 管理首页的各个子Tab，包括顶部的banner，金刚位
 */
@Route(path = "/home/home_tab")
class HomeTabFragment : QuameDexAppFragment<HomeTabVM, FragmentHomeTabNewBinding>(), LazyClickListener {

    /**
     * Static helpers that let outside code reach this fragment's binding and its private banner
     * click path without holding other references.
     */
    companion object {
        fun getBinding(fragment: HomeTabFragment): FragmentHomeTabNewBinding = fragment.binding

        /**
         * Goes through handleBannerClick, so an outside caller gets the same throttle, analytics
         * and login gating as a tap inside the banner adapter.
         */
        fun dispatchBannerClick(fragment: HomeTabFragment, item: BannerItem) = fragment.handleBannerClick(item)
    }

    /**
     * A single main-thread Handler carries the delayed app bar collapse and the delayed activities
     * dialog, so onDestroy can drop both with one removeCallbacksAndMessages(null) call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Drives the newcomer bar countdown. It is created on first use, cancelled before every new
     * startCountDown and cancelled again in onDestroyView.
     */
    private val countDownViewModel: CountDownViewModel by lazy {
        CountDownViewModel()
    }

    private lateinit var hotGameNavigatorAdapter: HotGameNavigatorAdapter
    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter
    private var topAdsAdapter: TopAdsBannerAdapter? = null
    /**
     * The latest reward video result, or null until loadRewardVideo reports. Active-list banner
     * clicks and openRewardTarget do nothing while it is null.
     */
    private var rewardVideo: RewardVideoBean? = null
    /**
     * Kept so a banner click that needed login can be reopened by onRewardVideoChanged once the
     * login refresh brings a new reward result.
     */
    private var clickedBanner: BannerItem? = null
    private var clickedAnchor: HotAnchor? = null
    /**
     * isPlaymate and playmateAuthId come from the check_user_playmate_status event and decide
     * where a play_list banner leads.
     */
    private var isPlaymate = false
    private var playmateAuthId: String? = null
    /**
     * Starts at 1 (expanded), so the first listener callback at offset 0 finds no change and posts
     * no events.
     */
    private var appBarState = 1 // -1: collapsed, 0: idle, 1: expanded
    /**
     * Raw offset from the last listener callback. It is zero or negative, and isAppBarCollapsed
     * compares its absolute value with totalScrollRange.
     */
    private var appBarOffset = 0
    /**
     * Set by pull-to-refresh so that handleAppBarChange swallows the next handleHomePageAppbar
     * event instead of collapsing the bar during the refresh.
     */
    private var ignoreAppBarChange = false
    /**
     * Third condition that updateRefreshEnabled ANDs into refreshLayout.isEnabled, next to the
     * requested value and the expanded state.
     */
    private var refreshEnabled = true
    /**
     * Set when a login refresh event arrives with true. The next onRewardVideoChanged consumes it
     * and resumes a banner or anchor click waiting for login.
     */
    private var loginRefreshPending = false
    /**
     * Same pairing as loginRefreshPending, but consumed by the next onPlaymateStatusChanged to
     * resume a play_list click.
     */
    private var playmateRefreshPending = false
    /**
     * Set when an active_list banner is tapped while logged out. It is cleared when it is resumed
     * in onRewardVideoChanged or when the login page finishes.
     */
    private var pendingLoginForBanner = false
    /**
     * Set when a play_list banner is tapped while logged out. It is resumed in
     * onPlaymateStatusChanged or cleared when the login page finishes.
     */
    private var pendingLoginForPlay = false
    /**
     * Assigned only in updateActiveBottomImage, so onActiveBottomClick checks isInitialized before
     * reading it.
     */
    private lateinit var activitiesDialogConfigBean: ActivitiesDialogConfigBean
    /**
     * The first item of the latest floating banner list. It is the target of onFloatingBannerClick
     * and is not cleared when a later list is empty.
     */
    private var floatingBanner: BannerItem? = null
    /**
     * When enabledStatus is 1, the zero-enter entrance owns the bottom area, and both the
     * active-bottom click and its image update return early.
     */
    private var zeroEnterConfig: ZeroEnterBean? = null
    /**
     * countdownShown makes the first under-24-hour tick in the four-field format reset
     * countdownStylesReady once. That format has one more number than the three-field one, so the
     * span lists must be rebuilt.
     */
    private var countdownShown = false
    private var countdownStylesReady = false
    /**
     * Character width of the " : " separator between countdown numbers. setCountdownText uses it
     * to step span offsets.
     */
    private val charSpacing = 3
    /**
     * Span objects reused on every countdown tick: one background span per number and one colour
     * span per separator, rebuilt only when countdownStylesReady is false.
     */
    private val colorSpans = mutableListOf<ColorSizeSpan>()
    private val drawableSpans = mutableListOf<DrawableBackgroundSpan>()
    /**
     * Makes handleAppBarChange ignore the very first handleHomePageAppbar event after creation.
     */
    private var skipFirstResume = true

    /**
     * Backing list handed to BtnContentAdapter at creation. Later updates clear and refill this
     * same list, so notifyDataSetChanged shows the new items.
     */
    private val btnContentItems = ArrayList<HotAnchor>()
    /**
     * Copy of the banners on screen, including any prepended ad. Page-selected reporting indexes
     * into it, and onResume reports from it.
     */
    private val bannerItems = ArrayList<BannerItem>()

    /**
     * Kept in a field so onDestroyView can remove the same listener instance it added.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
        onAppBarOffsetChanged(layout, offset)
    }

    /**
     * Parallel lists: index i of the titles matches index i of the fragments, because
     * loadHotGameTabs appends to both only when the route gives a Fragment.
     */
    private val hotGameTitles = mutableListOf<String>()
    private val hotGameFragments = mutableListOf<Fragment>()
    /**
     * Keyword passed to the search page. It is empty until the hot word flipper first animates a
     * word in, and then follows the word shown.
     */
    private var searchKeyword = ""

    /**
     * First data load. The (false, true) flags here match the retry click and the login refresh
     * event, while pull-to-refresh passes (true, false).
     */
    override fun initData() {
        super.initData()
        viewModel.loadHomeData(appContext(), false, true)
        viewModel.loadHotSearchKeys()
    }

    override fun initListener() {
        // When the login page reports true, any click waiting for login is dropped: the banner and
        // anchor are cleared and record_reward_state is reset, so onRewardVideoChanged will not
        // reopen them.
        LiveEventBus.get("finish_login_page", Boolean::class.java).observe(this) {
            if (it) {
                if (pendingLoginForBanner) {
                    clickedBanner = null
                    clickedAnchor = null
                    pendingLoginForBanner = false
                    getAppCache().put("record_reward_state", false)
                }
                if (pendingLoginForPlay) {
                    playmateAuthId = null
                    pendingLoginForPlay = false
                }
            }
        }
        // A false entitlement reloads the zero-enter or bottom-banner state through
        // refreshActiveStatus.
        LiveEventBus.get("has_entitled", Boolean::class.java).observe(this) {
            if (!it) refreshActiveStatus()
        }
        // Reloads home data for any value, and only a true value also tells the view model the
        // login state changed. registerLiveEventBus observes the same key as well, so both
        // observers run for each post.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            if (it) viewModel.onLoginStateChanged()
            viewModel.loadHomeData(appContext(), false, true)
        }
        // Writes the install guide flag false only while it still reads true, so the cache write
        // happens once per install.
        LiveEventBus.get("home_notify_home_tab_resume", Boolean::class.java).observe(this) {
            EventTracking.setUserIdToTrackingLibs()
            if (getAppCache().boolean("app_show_home_guide_after_install", true)) {
                getAppCache().put("app_show_home_guide_after_install", false)
            }
        }
        // Pull-to-refresh reloads home data and the floating banner, re-queries reward video and
        // playmate status, and broadcasts homePullRefreshDoing.
        binding.refreshLayout.setOnPullRefreshListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onPullOffsetChanged(left: Int, top: Int, right: Int) {}

            override fun onRefresh() {
                ignoreAppBarChange = true
                // The error layout is hidden only when the network is up. Otherwise it stays until
                // showBanners or a contentVisible result hides it.
                if (NetworkUtils.isAvailable(context)) {
                    binding.networkErrorLayout.visibility = View.GONE
                }
                viewModel.loadHomeData(appContext(), true, false)
                viewModel.loadFloatingBanner()
                refreshUserStatus()
                refreshPlayStatus()
                LiveEventBus.get<Boolean>("homePullRefreshDoing").post(true)
            }

            override fun onPullReset() {}
        })

        // Activity popups, the invite popup, the bottom banner and the zero-enter entrance all
        // come from view model LiveData observed for the fragment's lifetime.
        viewModel.activitiesDialogConfig.observe(this) { showActivitiesDialog(it) }
        viewModel.inviteDialogConfig.observe(this) { onInviteDialog(it) }
        binding.ivActiveBottom.setOnClickListener { onActiveBottomClick(it) }

        viewModel.activeBottomConfig.observe(this) { updateActiveBottomImage(it) }
        LiveEventBus.get("countdown_finish", Boolean::class.java).observe(this) { onCountdownFinish(it) }
        viewModel.zeroEnter.observe(this) { onZeroEnterChanged(it) }
        // Initial floating banner request. Pull-to-refresh repeats it, and onBannerListUpdated
        // draws the result.
        viewModel.loadFloatingBanner()
        binding.floatingBannerLayout.setDebouncedClickListener { onFloatingBannerClick() }
        viewModel.floatingBannerList.observe(this) { onBannerListUpdated(it) }
        viewModel.couponReceived.observe(this) { onCouponReceived(it) }
        LiveEventBus.get("orderSuccessReportLog", JSONObject::class.java).observe(this) { onOrderSuccess(it) }
        binding.tvSearchHint.setDebouncedClickListener { onHotSearchClick() }
        binding.searchLayout.setDebouncedClickListener { onSearchBarClick() }
        // These three views send taps to onLazyClick, which acts only on the
        // R.id.newcomer_activities_login and R.id.btn_go ids.
        binding.retryButton.setOnClickListener(this)
        binding.newcomerActionView.setOnClickListener(this)
        binding.newcomerActivitiesLayout.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        // Sizes the content area before any data arrives, so the layout has its height before
        // banners and tabs fill it.
        adjustBannerHeight()
        // This transition name pairs with the shared element that openSearch passes to the search
        // page.
        ViewCompat.setTransitionName(binding.searchLayout, "app_game_search_area")
        // Registers the state listener. Without it appBarState never changes and pull-to-refresh
        // stays as first set.
        binding.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        observeHomeData()
        registerLiveEventBus()
        scheduleSandboxInit()
        // getInstance is called with a safe call on the result. The engine's debug mode is
        // switched off and it is prepared with the application context.
        val veGameEngine = VeGameEngine.getInstance()
        VeGameEngine.setDebug(false)
        veGameEngine?.prepare(appContext().applicationContext)
    }

    /**
     * Most observers follow viewLifecycleOwner. hotGameList, searchHotKey and rewardVideo follow
     * the fragment itself, so they stay registered across view recreation.
     */
    private fun observeHomeData() {
        viewModel.topBannerList.observe(viewLifecycleOwner) {
            // Cast to MutableList because the ad loaders insert an ad at index 0 of this same list
            // before showing it.
            loadBannerAds(it as MutableList<BannerItem>)
        }
        viewModel.btnContentList.observe(viewLifecycleOwner) { updateBtnContent(it) }
        // Order matters: loadHotGameTabs refills the shared title and fragment lists first, then
        // the tab and pager setup either build their adapters or, on later results, only notify
        // them.
        viewModel.hotGameList.observe(this) {
            loadHotGameTabs(it)
            setupHotGameTabs()
            setupHotGamePager()
        }
        viewModel.newComerActivities.observe(viewLifecycleOwner) { updateNewComerBar(it) }
        // Every contentVisible result ends the refresh spinner. true shows the content and hides
        // the error layout, and false only hides the content.
        viewModel.contentVisible.observe(viewLifecycleOwner) { show ->
            binding.refreshLayout.finishRefresh()
            if (show) {
                binding.homeContentLayout.visibility = View.VISIBLE
                binding.networkErrorLayout.visibility = View.GONE
            } else {
                binding.homeContentLayout.visibility = View.GONE
            }
        }
        // On a network error every content section is hidden, the error layout is shown and a
        // toast explains it.
        viewModel.networkError.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.homeContentLayout.visibility = View.GONE
            binding.networkErrorLayout.visibility = View.VISIBLE
            binding.topBanner.visibility = View.GONE
            binding.btnContentLayout.visibility = View.GONE
            binding.hotGameIndicator.visibility = View.GONE
            binding.hotCommendViewpager.visibility = View.GONE
            ToastUtils.s(appContext(), appContext().getText(R.string.str_here_no_network_please_check).toString())
        }
        // The hot word shown by the flipper becomes the search keyword
        binding.hotWordFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
            // At in-animation start the flipper's currentView is already the incoming word, so its
            // text becomes the search keyword.
            override fun onAnimationStart(animation: Animation?) {
                val currentView = binding.hotWordFlipper.currentView
                if (currentView != null) {
                    val view = currentView.findViewById<RobotoRegularFontTextView>(R.id.hotWordView)
                    searchKeyword = view.text.toString().trim()
                }
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewModel.searchHotKey.observe(this) { showHotSearchWords(it) }
        viewModel.rewardVideo.observe(this) { onRewardVideoChanged(it) }
    }

    /**
     * 注册LiveEventBus监听
     */
    private fun registerLiveEventBus() {
        // Bus subscriptions bound to this fragment's lifecycle through EventBusHelper.
        EventBusHelper.observe("handleHomePageAppbar", Boolean::class.java, this) {
            handleAppBarChange(it)
        }
        // Second observer on the login refresh key. It acts only on true and marks both status
        // refreshes as pending before starting them.
        EventBusHelper.observe("login_or_exit_refresh_event", Boolean::class.java, this) {
            onLoginRefreshEvent(it)
        }
        EventBusHelper.observe("refresh_video_request", Boolean::class.java, this) {
            onRefreshVideoRequest(it)
        }
        EventBusHelper.observe("check_user_playmate_status", PlaymateStatusBean::class.java, this) {
            onPlaymateStatusChanged(it)
        }
        EventBusHelper.observe(
            "competition_status_data", ContestCompetitionBean::class.java, this
        ) { onCompetitionStatus(it) }
    }

    /**
     * 延迟初始化沙盒
     */
    private fun scheduleSandboxInit() {
        // Sandbox init and preload run one second after initView, on the looper of the calling
        // thread.
        Handler(Looper.myLooper()!!).postDelayed({
            SandBoxHelper.initSandbox(appContext())
            SandBoxHelper.preloadSandbox(appContext())
        }, 1000L)
    }

    /**
     * AppBar状态变化处理
     */
    private fun handleAppBarChange(isHandle: Boolean) {
        // The first event after creation is consumed without effect.
        if (skipFirstResume) {
            skipFirstResume = false
            return
        }
        // An event that arrives after a pull-to-refresh is consumed once, so a refresh does not
        // collapse the bar.
        if (ignoreAppBarChange) {
            ignoreAppBarChange = false
            return
        }
        // Collapse is requested only when the bar is not already fully collapsed, and it runs 500
        // ms later through mainHandler.
        if (!isAppBarCollapsed()) {
            scheduleCollapseAppBar()
        }
    }

    /**
     * 登录刷新事件处理
     */
    private fun onLoginRefreshEvent(fromPullRefresh: Boolean) {
        // The pending flags are set before the refresh calls, so the asynchronous results know
        // they may resume a click that waited for login.
        if (fromPullRefresh) {
            loginRefreshPending = true
            refreshUserStatus()
            playmateRefreshPending = true
            refreshPlayStatus()
        }
    }

    /**
     * 刷新视频请求处理
     */
    private fun onRefreshVideoRequest(refresh: Boolean) {
        if (refresh) {
            refreshUserStatus()
        }
    }

    /**
     * Always stores the new status. A stored play_list click resumes only when this result answers
     * a login refresh and that click was waiting for login.
     */
    private fun onPlaymateStatusChanged(bean: PlaymateStatusBean) {
        playmateAuthId = bean.playmateAuthId
        isPlaymate = bean.isPlaymate
        if (playmateRefreshPending) {
            playmateRefreshPending = false
            if (pendingLoginForPlay) {
                pendingLoginForPlay = false
                // A playmate with a null auth id gets no navigation, and a non-playmate is sent to
                // the apply page.
                if (isPlaymate) {
                    val authId = playmateAuthId
                    if (authId != null) {
                        PlayServiceLocator.getPlayService()?.openPlaymateHome(authId)
                    }
                } else {
                    PlayServiceLocator.getPlayService()?.openPlaymateApply()
                }
            }
        }
    }

    /**
     * A finished competition only shows a toast. Otherwise the detail page opens when an id is
     * present.
     */
    private fun onCompetitionStatus(bean: ContestCompetitionBean) {
        if (bean.competitionEnd()) {
            showToastIfNotEmpty("比赛已结束")
        } else {
            val competitionId = bean.contestCompetitionId
            if (competitionId != null) {
                CompetitionServiceLocator.getCompetitionService()?.openCompetitionDetail(competitionId.toLong())
            }
        }
    }

    /**
     * Announces that the home tab is shown whenever it becomes visible.
     */
    override fun onVisible() {
        super.onVisible()
        EventBusHelper.post("SWITCH_TAB_TO_HOME_SHOW", true)
    }

    /**
     * Every visible resume re-queries reward video and playmate status, so banner targets follow
     * account changes made elsewhere.
     */
    override fun onResumeVisible() {
        super.onResumeVisible()
        refreshUserStatus()
        refreshPlayStatus()
    }

    override fun onTabChanged() {
        reportTabVisibility()
    }

    /**
     * With an invite id set and the first-invite flag still true, the invite popup is loaded.
     * onInviteDialog clears that flag, so later lazy loads take the active-status path.
     */
    override fun onLazyLoad() {
        if (AppConfig.getInviteId().isNotEmpty() && getAppCache().boolean("ACTIVITY_INVITE_ID_FIRST", true)) {
            viewModel.loadInviteActivity()
        } else {
            refreshActiveStatus()
        }
    }

    /**
     * 判断AppBar是否完全折叠
     */
    fun isAppBarCollapsed(): Boolean = abs(appBarOffset) >= binding.appBarLayout.totalScrollRange

    /**
     * 滚动到顶部
     */
    fun scrollToTop(expand: Boolean = true) {
        // Expands or collapses with animation and tells the embedded lists to scroll to their top.
        binding.appBarLayout.setExpanded(expand, true)
        EventBusHelper.post("homeRecyclerviewItemScrollToTop", expand)
    }

    /**
     * 刷新活动状态
     */
    fun refreshActiveStatus() {
        // zero_active is reset to -1 in the cache before the active state is reloaded.
        getAppCache().put("zero_active", -1)
        // When isVietnamApp is true, the zero-enter config is loaded, and onZeroEnterChanged
        // itself loads the bottom banner and dialog when it is not enabled.
        if (InputValidator.isVietnamApp(requireContext())) viewModel.loadZeroEnter()
        else {
            viewModel.loadActiveBottom()
            viewModel.loadActivitiesDialog()
        }
    }

    /**
     * Inflates the binding without a parent.
     */
    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeTabNewBinding =
        FragmentHomeTabNewBinding.inflate(inflater)

    /**
     * Sorts each offset into one of three states. With totalScrollRange 300: offset 0 with bottom
     * equal to height is expanded, -300 is collapsed, and -120 is idle. Events post only on a
     * state change.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        appBarOffset = offset
        // bottom equal to height together with a zero offset means no part of the bar is scrolled
        // away.
        if (appBarLayout.bottom == appBarLayout.height && offset == 0) {
            // Expand
            if (appBarState != 1) {
                appBarState = 1
                binding.topBgView.setBackgroundResource(R.drawable.img_home_top_bg)
                LiveEventBus.get<Boolean>("home_appbar_status_layout").post(true)
                LiveEventBus.get<Boolean>("home_appbar_filter_layout").post(false)
                // Passing true takes effect here only because appBarState was just set to 1.
                updateRefreshEnabled(true)
            }
        } else if (abs(offset) >= appBarLayout.totalScrollRange) {
            // Collapse
            if (appBarState != -1) {
                appBarState = -1
                binding.topBgView.setBackgroundResource(R.drawable.iv_top_bg_new)
                LiveEventBus.get<Boolean>("home_appbar_status_layout").post(false)
                LiveEventBus.get<Boolean>("home_appbar_filter_layout").post(true)
                updateRefreshEnabled(false)
            }
        } else {
            // Idle
            if (appBarState != 0) {
                appBarState = 0
                binding.topBgView.setBackgroundResource(R.drawable.img_home_top_bg)
                LiveEventBus.get<Boolean>("home_appbar_filter_layout").post(false)
                // Idle posts only the filter event, so the status layout event keeps its last
                // value from expanded or collapsed.
                updateRefreshEnabled(false)
            }
        }
    }

    private fun collapseAppBar() {
        // Animated collapse. Called only from scheduleCollapseAppBar's delayed runnable.
        binding.appBarLayout.setExpanded(false, true)
    }

    /**
     * Pull-to-refresh is only enabled while the AppBar is fully expanded
     */
    private fun updateRefreshEnabled(enabled: Boolean) {
        // Guarded by isViewAttached because showBanners calls this from asynchronous ad callbacks
        // that may arrive after the view is gone.
        if (isViewAttached()) {
            // All three must hold. For example, showBanners asks for true while the bar is
            // collapsed, and refresh stays off because appBarState is -1.
            binding.refreshLayout.isEnabled = enabled && appBarState == 1 && refreshEnabled
        }
    }

    /**
     * Delay to collapse AppBar
     */
    private fun scheduleCollapseAppBar() {
        // Runs on mainHandler so onDestroy removes a collapse that is still pending.
        mainHandler.postDelayed({ collapseAppBar() }, 500L)
    }

    /**
     * Sizes the content area from the screen size
     */
    private fun adjustBannerHeight() {
        // The checks run in order and the last match wins. Every width replaces 1800: width 1080
        // gives 1242 (1080 × 1.15), 2100 gives 2300, 2400 gives 2450 and 2600 gives 3000.
        binding.homeContentLayout.visibility = View.VISIBLE
        val lp = binding.homeContentLayout.layoutParams
        lp.height = 1800
        if (DisplayUtils.getScreenWidthPx() <= 2000) {
            lp.height = (DisplayUtils.getScreenWidthPx() * 1.15).toInt()
        }
        if (DisplayUtils.getScreenWidthPx() > 2000) {
            lp.height = 2300
        }
        if (DisplayUtils.getScreenWidthPx() > 2200) {
            lp.height = 2450
        }
        if (DisplayUtils.getScreenWidthPx() > 2500) {
            lp.height = 3000
        }
        binding.homeContentLayout.layoutParams = lp
    }

    private fun updateBtnContent(list: List<HotAnchor>) {
        // An empty list hides the whole grid.
        if (list.isEmpty()) {
            binding.btnContentLayout.visibility = View.GONE
        } else {
            binding.btnContentLayout.visibility = View.VISIBLE
        }
        // The scroll indicator shows for more than 4 items except exactly 7 or 8. For example, 5
        // shows it, 8 hides it and 10 shows it.
        if (list.size > 4) {
            if (list.size !in 7..8) {
                binding.btnIndicatorTrack.visibility = View.VISIBLE
                binding.btnIndicatorThumb.visibility = View.VISIBLE
            } else {
                binding.btnIndicatorTrack.visibility = View.GONE
                binding.btnIndicatorThumb.visibility = View.GONE
            }
        } else {
            binding.btnIndicatorTrack.visibility = View.GONE
            binding.btnIndicatorThumb.visibility = View.GONE
        }
        // While the backing list is empty, a horizontal grid manager, a scroll listener and the
        // adapter are created. After that the list is refilled in place and only the span count is
        // adjusted.
        if (btnContentItems.size == 0) {
            btnContentItems.addAll(list)
            // More than 6 items use 2 rows, otherwise 1 row, scrolling horizontally.
            val manager = GridLayoutManager(context, if (btnContentItems.size > 6) 2 else 1)
            manager.orientation = GridLayoutManager.HORIZONTAL
            binding.rvBtnContent.layoutManager = manager
            binding.rvBtnContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val extent = recyclerView.computeHorizontalScrollExtent()
                    val range = recyclerView.computeHorizontalScrollRange()
                    // Scroll fraction from 0 at the start to 1 at the end. With offset 150, range
                    // 900 and extent 600 it is 0.5, so the thumb moves half of (track width −
                    // thumb width).
                    val ratio = recyclerView.computeHorizontalScrollOffset().toFloat() / (range - extent)
                    val trackWidth = binding.btnIndicatorTrack.width - binding.btnIndicatorThumb.width
                    binding.btnIndicatorThumb.translationX = trackWidth * ratio
                }
            })
            val adapter = BtnContentAdapter(appContext(), btnContentItems, childFragmentManager)
            binding.rvBtnContent.adapter = adapter
            // Grid taps go to onAnchorSelected, which remembers the anchor.
            adapter.setOnItemClick { onAnchorSelected(it) }
        } else {
            btnContentItems.clear()
            btnContentItems.addAll(list)
            // The cast relies on the GridLayoutManager installed by the first branch.
            val manager = binding.rvBtnContent.layoutManager as GridLayoutManager
            val spanCount = if (btnContentItems.size > 6) 2 else 1
            if (manager.spanCount != spanCount) {
                manager.spanCount = spanCount
            }
            binding.rvBtnContent.adapter?.notifyDataSetChanged()
        }
        // A reward result that arrived before the adapter existed is pushed in now.
        // onRewardVideoChanged covers results that arrive later.
        if (rewardVideo != null) {
            (binding.rvBtnContent.adapter as BtnContentAdapter).setRewardVideo(rewardVideo)
        }
    }

    private fun onAnchorSelected(hotAnchor: HotAnchor) {
        // Always remembered, so onRewardVideoChanged can reopen the reward target after login when
        // record_reward_state is set. Only a type-0 anchor with a competition link navigates here.
        clickedAnchor = hotAnchor
        if (hotAnchor.anchorType == 0 && hotAnchor.jumpLink.contains("/competition/competition_home")) {
            openCompetitionHome()
        }
    }

    /**
     * Rebuilds both lists from scratch. Each game becomes a routed fragment with its id, name,
     * index, the game itself, and a first-tab flag true only for index 0.
     */
    private fun loadHotGameTabs(list: List<HotGame>) {
        hotGameFragments.clear()
        hotGameTitles.clear()
        list.forEachIndexed { index, game ->
            val target = RouterHelper.getRouter().build("/rent/home_hot_game2")
                .withString("gameId", game.gameId)
                .withString("gameName", game.gameName)
                .withBoolean("isFirstTab", index == 0)
                .withBoolean("isSellAccount", false)
                .withParcelable("gameInfo", game)
                .withInt("index", index)
                .navigation()
            // A route that does not give a Fragment is skipped for both lists, which keeps titles
            // and fragments aligned.
            val fragment = target as? Fragment
            if (fragment != null) {
                hotGameTitles.add(game.gameName.safeText())
                hotGameFragments.add(fragment)
            }
        }
    }

    /**
     * 加载热游映射 Tab
     */
    private fun setupHotGamePager() {
        // On later results the adapter already holds the refilled fragment list, so notifying it
        // is enough, and the spinner is ended here.
        if (::hotGameViewPagerAdapter.isInitialized) {
            hotGameViewPagerAdapter.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
            return
        }

        binding.hotCommendViewpager.visibility = View.VISIBLE

        // The adapter receives the shared hotGameFragments list itself, so later refills in
        // loadHotGameTabs reach it.
        hotGameViewPagerAdapter = ViewPager2FragmentAdapter(childFragmentManager, lifecycle, hotGameFragments)
        binding.hotCommendViewpager.adapter = hotGameViewPagerAdapter
        if (hotGameFragments.size >= 1) {
            // The offscreen limit equals the page count, so every game page stays alive once
            // created. Page 0 is selected and announced on the bus.
            binding.hotCommendViewpager.offscreenPageLimit = hotGameFragments.size
            binding.hotCommendViewpager.currentItem = 0
            EventBusHelper.post("homeSelectedRecommendGameTab", 0)
        }
        // Forwards pager scroll and selection to the tab indicator, and posts each selected index
        // so the game pages can react.
        binding.hotCommendViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.hotGameIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.hotGameIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.hotGameIndicator.onPageSelected(position)
                EventBusHelper.post("homeSelectedRecommendGameTab", position)
            }
        })
        binding.refreshLayout.finishRefresh()
    }

    /**
     * 设置热游分类Tab
     */
    private fun setupHotGameTabs() {
        if (::hotGameNavigatorAdapter.isInitialized) {
            hotGameNavigatorAdapter.notifyDataSetChanged()
            // After a data change, the indicator highlight is resynced to the pager's current
            // page.
            binding.hotGameIndicator.onPageSelected(binding.hotCommendViewpager.currentItem)
            return
        }
        binding.hotGameIndicator.visibility = View.VISIBLE
        // The navigator adapter reads the same hotGameTitles list, which loadHotGameTabs refills.
        hotGameNavigatorAdapter = HotGameNavigatorAdapter(hotGameTitles, binding.hotCommendViewpager)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = hotGameNavigatorAdapter
        binding.hotGameIndicator.navigator = commonNavigator
    }

    /**
     * A null bean does nothing. Each non-empty item adds one flipper view. A null or empty item
     * list adds a single default word from R.string.str_wangzhe.
     */
    private fun showHotSearchWords(bean: SearchHotKeyBean?) {
        if (bean == null) return
        val items = bean.items
        if (!items.isNullOrEmpty()) {
            for (content in items) {
                val hotWordBinding = LayoutSearchHotWordViewBinding.inflate(LayoutInflater.from(requireActivity()))
                hotWordBinding.hotWordView.text = content.searchContent ?: ""
                binding.hotWordFlipper.addView(hotWordBinding.root)
            }
            return
        }
        val hotWordBinding = LayoutSearchHotWordViewBinding.inflate(LayoutInflater.from(requireActivity()))
        hotWordBinding.hotWordView.setText(R.string.str_wangzhe)
        binding.hotWordFlipper.addView(hotWordBinding.root)
    }

    private fun onRewardVideoChanged(rewardVideoBean: RewardVideoBean?) {
        // Always stored first, so the resumed navigation below reads the new result.
        rewardVideo = rewardVideoBean
        // Runs only after a login refresh: first the banner waiting for login, then an anchor
        // flagged through record_reward_state, which opens with an empty title.
        if (loginRefreshPending) {
            loginRefreshPending = false
            if (pendingLoginForBanner) {
                pendingLoginForBanner = false
                val banner = clickedBanner
                if (banner != null) openRewardTarget(banner.title ?: "")
            }
            if (getAppCache().boolean("record_reward_state", false) && clickedAnchor != null) {
                getAppCache().put("record_reward_state", false)
                openRewardTarget("")
            }
        }
        // The grid adapter gets every new result, including null.
        if (binding.rvBtnContent.adapter != null) {
            val btnContentAdapter = binding.rvBtnContent.adapter as BtnContentAdapter
            btnContentAdapter.setRewardVideo(rewardVideo)
        }
    }

    /**
     * Opens the reward activity list when qualified, otherwise its web page
     */
    private fun openRewardTarget(title: String) {
        // A null reward result does nothing. A qualified one opens the active list, passing
        // account set ids only when partShelf is true. Otherwise the subject web page opens with
        // the given title.
        val reward = rewardVideo
        if (reward != null) {
            if (reward.hasQualification()) {
                EventReportManager.report(
                    requireContext(), "ug_enter_incentive_land",
                    mutableMapOf("useid" to getUserCache().string("user_id", ""))
                )
                RouterHelper.getRouter()
                    .build("/ads/active_list")
                    .withStringArrayList("accountSetIds", if (reward.partShelf()) reward.convertToStringList() else null)
                    .navigation()
            } else {
                val subjectUrl = reward.subjectUrl ?: ""
                val postcard = RouterHelper.getRouter()
                    .build("/web/system_web")
                    .withString("title", title)
                    .withString("url", reward.subjectUrl ?: "")
                // LinkNavigator adds the subject URL's query parameters to the postcard before it
                // navigates.
                LinkNavigator.applyQueryParams(subjectUrl, postcard).navigation()
            }
        }
    }

    /**
     * Open Game Reservation Page
     */
    fun openCompetitionHome() {
        CompetitionServiceLocator.getCompetitionService()?.openCompetitionHome()
    }

    /**
     * Unify the "Refresh Play User Status" logic
     */
    fun refreshPlayStatus() {
        // Asynchronous. The result comes back through the check_user_playmate_status event into
        // onPlaymateStatusChanged.
        PlayServiceLocator.getPlayService()?.checkPlaymateStatus()
    }

    fun refreshUserStatus() {
        // Reward video is requested only when a user token exists and isIndonesiaApp is true.
        // Otherwise rewardVideo keeps its previous value.
        if (getUserCache().string("user_token").isNotEmpty()) {
            if (InputValidator.isIndonesiaApp(requireContext())) {
                viewModel.loadRewardVideo()
            }
        }
    }

    private fun updateNewComerBar(bean: NewComerActivitiesBean) {
        // showStatus 1 shows the bar with a 200 ms fade-in, and visibility is set when that fade
        // starts. Any other status fades it out over 300 ms, then sets GONE.
        if (bean.showStatus == 1) {
            if (binding.newcomerActivitiesLayout.visibility != View.VISIBLE) {
                binding.newcomerActivitiesLayout.animate().alpha(1.0f).setDuration(200L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            binding.newcomerActivitiesLayout.visibility = View.VISIBLE
                        }
                    }).start()
            }
            var title = bean.activityTitle.safeText()
            // Text from the "{pmoney" placeholder onward is dropped. For example, "Save {pmoney}"
            // becomes "Save ".
            if (title.contains("{pmoney")) {
                title = title.substring(0, title.indexOf("{pmoney"))
            }
            // The price becomes a separate span, appended after two spaces.
            val priceText = AmountSpanFormatter.INSTANCE.createSpanUtils(bean.activityPrice, -1, -1, 14, true, false)
                .setForegroundColor(ContextCompat.getColor(appContext(), R.color.color_ffef3e)).create()
            binding.tvNewcomerTitle.text = SpanUtils().append(title).append("  ").append(priceText).create()
            // A positive remaining time shows the countdown instead of the action view. Zero or
            // less shows the action view.
            if (bean.activityRemainTime > 0L) {
                binding.newcomerCountdownLayout.visibility = View.VISIBLE
                binding.newcomerActionView.visibility = View.GONE
                binding.tvNewcomerCountdown.visibility = View.VISIBLE
                binding.tvNewcomerCountdown.movementMethod = LinkMovementMethod.getInstance()
                // The previous countdown is cancelled so only one ticks. The new one ticks every
                // 100 ms.
                countDownViewModel.cancel()
                countDownViewModel.startCountDown(bean.activityRemainTime, 100L, object : CountDownListener {
                    override fun finish() {
                        // When time runs out the bar fades out and ends GONE.
                        if (binding.newcomerActivitiesLayout.visibility != View.GONE) {
                            binding.newcomerActivitiesLayout.animate().alpha(0.0f).setDuration(300L)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        binding.newcomerActivitiesLayout.visibility = View.GONE
                                    }
                                }).start()
                        }
                    }

                    override fun tick(millisUntilFinished: Long) {
                        // Days are folded into hours. For example, 1 day 3 h gives 27, which uses
                        // the three-field format.
                        val parts = DateTimeUtils.splitDuration(millisUntilFinished)
                        val days = parts[0]
                        var hours = parts[1]
                        val minutes = parts[2]
                        val seconds = parts[3]
                        val tenths = parts[4]
                        if (days > 0) {
                            hours += days * 24
                        }
                        val text: String
                        // Under 24 hours, when isVietnamApp is true, tenths are added: 5 h 4 m 3 s
                        // 7 tenths gives "05 : 04 : 03 : 7", and otherwise "05 : 04 : 03".
                        if (hours < 24) {
                            if (InputValidator.isVietnamApp(requireContext())) {
                                // The first four-field tick rebuilds the spans once, because the
                                // number count grows from three to four.
                                if (!countdownShown) {
                                    countdownStylesReady = false
                                    countdownShown = true
                                }
                                text = String.format("%02d : %02d : %02d : %d", hours, minutes, seconds, tenths)
                            } else {
                                text = String.format("%02d : %02d : %02d", hours, minutes, seconds)
                            }
                        } else {
                            text = String.format("%02d : %02d : %02d", hours, minutes, seconds)
                        }
                        setCountdownText(text)
                    }
                })
            } else {
                binding.newcomerCountdownLayout.visibility = View.GONE
                binding.newcomerActionView.visibility = View.VISIBLE
            }
        } else if (binding.newcomerActivitiesLayout.visibility != View.GONE) {
            binding.newcomerActivitiesLayout.animate().alpha(0.0f).setDuration(300L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.newcomerActivitiesLayout.visibility = View.GONE
                    }
                }).start()
        }
    }

    /**
     * Draws every number of the countdown on a background and colours the separators
     */
    private fun setCountdownText(text: String) {
        // Any exception while building spans is logged, and the text is left as it was.
        try {
            val numbers = DateTimeUtils.splitTrimmed(text)
            val separators = DateTimeUtils.stripDigitsToChars(text)
            // Spans are built only when styles are not ready. One background span per number and
            // one colour span per separator, all sharing one drawable instance.
            if (!countdownStylesReady) {
                colorSpans.clear()
                drawableSpans.clear()
                val background = ContextCompat.getDrawable(appContext(), R.drawable.home_ic_time_coundown)
                for (i in numbers.indices) {
                    val span = DrawableBackgroundSpan(background!!)
                    span.setDrawableBounds(
                        DisplayUtils.getDimensionPx(appContext(), R.dimen.dp18),
                        DisplayUtils.getDimensionPx(appContext(), R.dimen.dp23)
                    )
                    span.setTextColor(DisplayUtils.getColor(appContext(), R.color.color_df_white))
                    span.setTextSize(DisplayUtils.spToPx(appContext(), 12.0f))
                    drawableSpans.add(span)
                }
                for (i in separators.indices) {
                    colorSpans.add(ColorSizeSpan(Color.parseColor("#FF385A"), DisplayUtils.spToPx(appContext(), 12.0f)))
                }
                countdownStylesReady = true
            }
            val builder = SpannableStringBuilder(text)
            for (i in 0 until drawableSpans.size) {
                // Each number is assumed to be as long as the others, with separators of
                // charSpacing between them. In "05 : 04 : 03", i = 1 starts at 5 and covers "04".
                // A one-character number is pinned to the last character, for example 15 in a
                // 16-character text.
                var start = numbers[i].length * i + charSpacing * i
                if (numbers[i].length == 1) {
                    start = text.length - 1
                }
                val end = numbers[i].length + start
                builder.setSpan(drawableSpans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The colour span covers the charSpacing characters right after each number that
                // has a matching separator.
                if (i < colorSpans.size) {
                    builder.setSpan(colorSpans[i], end, charSpacing + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvNewcomerCountdown.text = builder
        } catch (e: Exception) {
            LogUtils2.e(e, "")
        }
    }

    /**
     * banner dispatch click
     */
    private fun handleBannerClick(banner: BannerItem) {
        // Type-3 items are the inserted Pangle ads, which are not handled by this click path.
        if (banner.anchorType == 3) return
        // Taps that ClickUtils throttles are dropped before any analytics.
        if (ClickUtils.isThrottled()) {
            return
        }

        val category = JJEventAnalytics.EventCategory.EC_HOMEPAGE
        clickAnalytics(
            JJEventAnalytics.EventLabel.EL_CLICK_IN_HOMEPAGE,
            category,
            mapOf("click_element" to "点击banner")
        )
        val params = mutableMapOf("bannerName" to (banner.title ?: ""))
        val bundle = Bundle()
        bundle.putString("bannerName", banner.title ?: "")

        EventTracking.eventReport("ug_click_banner", params, bundle)
        // Every accepted tap reports a click conversion for the banner's advertisement id.
        reportGoodsToOrder(
            banner.advertisementId,
            EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_USER_CLICK
        )
        // Remembered before the URL check, so a login that interrupts this tap can resume it.
        clickedBanner = banner
        val anchorUrl = banner.anchorUrl
        if (anchorUrl.isNullOrEmpty()) return
        // Targets are chosen by substring in this order: active_list, then play_list, then the
        // competition home, and anything else goes to the generic link navigator.
        if (anchorUrl.contains("active_list")) {
            // Logged-out users are sent to login with the tap marked pending. onRewardVideoChanged
            // resumes it after the login refresh.
            if (getUserCache().string("user_token").isEmpty()) {
                pendingLoginForBanner = true
                LoginServiceLocator.getLoginService()?.toLogin(category, "banner")
                return
            }
            // Same target choice as openRewardTarget, using the banner title for the web page. A
            // null reward result does nothing.
            val reward = rewardVideo
            if (reward != null) {
                if (reward.hasQualification()) {
                    EventReportManager.report(
                        requireContext(), "ug_enter_incentive_land",
                        mutableMapOf("useid" to getUserCache().string("user_id", ""))
                    )
                    RouterHelper.getRouter()
                        .build("/ads/active_list")
                        .withStringArrayList("accountSetIds", if (reward.partShelf()) reward.convertToStringList() else null)
                        .navigation()
                } else {
                    val subjectUrl = reward.subjectUrl ?: ""
                    val postcard = RouterHelper.getRouter()
                        .build("/web/system_web")
                        .withString("title", banner.title ?: "")
                        .withString("url", reward.subjectUrl ?: "")
                    LinkNavigator.applyQueryParams(subjectUrl, postcard).navigation()
                }
            }
        } else if (anchorUrl.contains("play_list")) {
            // Logged out: login with the play tap marked pending, resumed by
            // onPlaymateStatusChanged.
            if (getUserCache().string("user_token").isEmpty()) {
                pendingLoginForPlay = true
                LoginServiceLocator.getLoginService()?.toLogin(category, "banner")
                return
            }

            // Uses the last playmate status received. A playmate with no auth id gets no
            // navigation.
            if (isPlaymate) {
                val authId = playmateAuthId
                if (authId != null) {
                    PlayServiceLocator.getPlayService()?.openPlaymateHome(authId)
                }
            } else {
                PlayServiceLocator.getPlayService()?.openPlaymateApply()
            }
        } else if (anchorUrl.contains("/competition/competition_home")) {
            openCompetitionHome()
        } else {
            // Any other link is handled by LinkNavigator with the banner title.
            LinkNavigator.goToWebOrNative(anchorUrl, banner.title ?: "")
        }
    }

    /**
     * With an activity, the search page opens with the search bar as a shared element. Without
     * one, it opens with no transition options.
     */
    private fun openSearch(keyWord: String, sourceFrom: String) {
        val current = activity
        if (current != null) {
            val options = ShareElementHelper.buildOptions(current) { getSharedElements() }
            RouterHelper.getRouter()
                .build("/rent/game_search")
                .withString("keywords", keyWord)
                .withString("sourceFrom", sourceFrom)
                .withOptionsCompat(options)
                .navigation(current)
        } else {
            RouterHelper.getRouter()
                .build("/rent/game_search")
                .withString("keywords", keyWord)
                .withString("sourceFrom", sourceFrom)
                .navigation()
        }
    }

    private fun getSharedElements(): Array<ShareElementInfo<Parcelable>> {
        return arrayOf(ShareElementInfo<Parcelable>(binding.searchLayout))
    }

    /**
     * With pangle_open_key off, the banners show as they are. Otherwise ads_message_key (default
     * 2) picks the ad source: 1 Google, 2 Pangle, 3 the Unity loader. Other values call none of
     * them.
     */
    private fun loadBannerAds(data: MutableList<BannerItem>) {
        if (!getAppCache().boolean("pangle_open_key")) {
            showBanners(data)
            return
        }
        val channel = getAppCache().int("ads_message_key", 2)
        Log.d("PBL", "loadBannerAds: channel==>$channel")
        when (channel) {
            1 -> loadAdmobBanners(data)
            2 -> loadPangleBanners(data)
            3 -> loadUnityVideoBanners(data)
        }
    }

    private fun loadUnityVideoBanners(data: MutableList<BannerItem>) {
        Log.d("PBL", "loadBannerAdsUnityVideo: ")
    }

    /**
     * Loads one Pangle native ad. Both success and error end in showBanners, so the banners appear
     * either way.
     */
    private fun loadPangleBanners(data: MutableList<BannerItem>) {
        val request = PAGNativeRequest()
        PAGNativeAd.loadAd(AdsHelper.getAnalyticsAppId(appContext()), request, object : PAGNativeAdLoadListener {
            override fun onAdLoaded(ad: PAGNativeAd?) {
                // The ad goes in front of the data as a type-3 item, which handleBannerClick
                // ignores.
                data.add(0, BannerItem(anchorType = 3, pangleNativeAd = ad))
                showBanners(data)
                Log.d("PangleAdsUtil", "nativeAd:title " + ad?.nativeAdData?.title)
                Log.d("PangleAdsUtil", "nativeAd:description" + ad?.nativeAdData?.description)
            }

            override fun onError(code: Int, message: String) {
                showBanners(data)
                Log.d("PangleAdsUtil", "onError: code===>$code  message===>$message")
            }
        })
    }

    /**
     * Shows the list, the one given or the one with an ad prepended, and enables refresh when the
     * bar is expanded.
     */
    private fun showBanners(data: MutableList<BannerItem>) {
        if (bannerItems.isNotEmpty()) {
            bannerItems.clear()
        }

        // The stored copy is what onPageSelected and onResume index into.
        bannerItems.addAll(data)
        binding.networkErrorLayout.visibility = View.GONE
        binding.topBanner.visibility = View.VISIBLE
        updateRefreshEnabled(true)
        val adapter = topAdsAdapter
        // Once the adapter exists, later lists only replace its data, and the first-setup steps
        // and single-banner report are skipped.
        if (adapter != null) {
            adapter.setDatas(data)
            return
        }
        // First-time setup: lifecycle binding, adapter, indicator, click routing and page-change
        // reporting.
        binding.topBanner.addBannerLifecycleObserver(this)
        topAdsAdapter = TopAdsBannerAdapter(appContext(), data)
        binding.topBanner.setAdapter(topAdsAdapter)
        reportSingleBannerPage(data)
        binding.topBanner.setIndicator(
            CustomDrawableIndicator(context, R.drawable.jingang_indicator_white, R.drawable.jingang_indicator_red)
        )
        topAdsAdapter?.setOnBannerClickListener(::handleBannerClick)
        binding.topBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Bounds check against the stored copy, so a page index outside bannerItems
                // reports nothing.
                if (position in bannerItems.indices) {
                    reportGoodsToOrder(
                        bannerItems[position].advertisementId,
                        EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_PAGE
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun loadAdmobBanners(data: MutableList<BannerItem>) {
        Log.d("PBL", "loadAdmobAdsBanner: ")
        val unitId = AdsHelper.getInterstitialUnitId(appContext())
        // A loaded native ad goes to onAdmobNativeLoaded. A load failure shows the banners without
        // it.
        val adLoader = AdLoader.Builder(appContext(), unitId)
            .forNativeAd { nativeAd -> onAdmobNativeLoaded(data, nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("PBL", "onAdFailedToLoad:$adError ")
                    // Show the banners without the ad
                    showBanners(data)
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Reports the page conversion when only one banner is shown
     */
    private fun reportSingleBannerPage(data: List<BannerItem>) {
        // Reports the first item's page conversion only when the list holds exactly one banner and
        // the adapter exists. Called at first adapter setup and on every onResume.
        val adapter = topAdsAdapter
        if (adapter != null && data.isNotEmpty() && data.size == 1) {
            reportGoodsToOrder(
                adapter.getData(0).advertisementId,
                EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_PAGE
            )
        }
    }

    private fun onAdmobNativeLoaded(data: MutableList<BannerItem>, nativeAd: NativeAd) {
        Log.d("PBL", "forNativeAd ")
        // If the activity is already destroyed, the ad is destroyed and the banners are not
        // updated.
        if ((appContext() as Activity).isDestroyed) {
            nativeAd.destroy()
            return
        }
        // The Google ad goes in front as a type-5 item.
        data.add(0, BannerItem(anchorType = 5, admobNativeAd = nativeAd))
        showBanners(data)
    }

    private fun showActivitiesDialog(bean: ActivitiesDialogConfigBean) {
        // The popup appears remainSeconds after the config arrives, for example 3 gives 3000 ms.
        // It is skipped if the fragment is no longer added by then.
        if (bean.canShow == true) {
            val remainSeconds = bean.remainSeconds
            if (remainSeconds != null) {
                val seconds = remainSeconds.toInt()
                mainHandler.postDelayed({
                    if (isAdded) {
                        RentServiceLocator.getRentService()?.showActivitiesDialog(
                            childFragmentManager,
                            bean,
                            { config ->
                                if (!TextUtils.isEmpty(config.popupId)) {
                                    // First callback: reports the popup when it has an id.
                                    viewModel.reportPopup(config.popupId!!, config.popUpBusiness!!)
                                }
                            },
                            { config ->
                                if (getUserCache().string("user_token").isEmpty()) {
                                    // Second callback: logged-out users go to login. Logged-in
                                    // users with biz ids receive the coupon and the dialog is
                                    // closed, and onCouponReceived shows the result message.
                                    LoginServiceLocator.getLoginService()?.toLogin(
                                        JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                                        "弹窗-" + bean.pageTitle + "-登陆/注册"
                                    )
                                } else {
                                    val bizIdsParam = config.bizIdsParam
                                    if (bizIdsParam != null) {
                                        viewModel.receiveCoupon(bizIdsParam)
                                        EventBusHelper.post("close_activities_dialog", true)
                                    }
                                }
                            }
                        )
                    }
                }, seconds * 1000L)
            }
        }
    }

    private fun onInviteDialog(bean: ActivitiesDialogConfigBean) {
        if (bean.canShow == true) {
            // Clears the first-invite flag before showing, so onLazyLoad switches to
            // refreshActiveStatus afterwards.
            getAppCache().put("ACTIVITY_INVITE_ID_FIRST", false)
            RentServiceLocator.getRentService()?.showActivitiesDialog(childFragmentManager, bean)
        }
    }

    private fun onActiveBottomClick(view: View) {
        // Ignored while zero-enter is enabled or before any bottom config arrived.
        val zeroEnter = zeroEnterConfig
        if (zeroEnter != null && zeroEnter.enabledStatus == 1) {
            return
        }
        if (::activitiesDialogConfigBean.isInitialized) {
            // popUpBusiness 1 opens the page: type 0 through JumpDispatcher, type 1 as a web page.
            // popUpBusiness 2 starts login.
            val popUpBusiness = activitiesDialogConfigBean.popUpBusiness
            if (popUpBusiness == 1) {
                val type = activitiesDialogConfigBean.type
                if (type == 0) {
                    val pageJumpUrl = activitiesDialogConfigBean.pageJumpUrl
                    if (pageJumpUrl != null) {
                        JumpDispatcher.jump(pageJumpUrl, childFragmentManager)
                    }
                } else if (type == 1) {
                    WebServiceLocator.getWebService()?.openWebPage(
                        activitiesDialogConfigBean.pageJumpUrl ?: "",
                        activitiesDialogConfigBean.pageTitle ?: ""
                    )
                }
            } else if (popUpBusiness == 2) {
                LoginServiceLocator.getLoginService()?.toLogin(
                    JJEventAnalytics.EventCategory.EC_NEW_ACTIVE_PAGE,
                    "底部横幅-登陆/注册"
                )
            }
        }
    }

    private fun updateActiveBottomImage(config: ActivitiesDialogConfigBean) {
        // While zero-enter is enabled the whole update is skipped, so the stored config and the
        // banner stay as before.
        val zeroEnter = zeroEnterConfig
        if (zeroEnter != null && zeroEnter.enabledStatus == 1) {
            return
        }
        activitiesDialogConfigBean = config
        if (config.canShow == true) {
            binding.activeBottomLayout.visibility = View.VISIBLE
            // Only the first page image URL is loaded, with a placeholder.
            binding.ivActiveBottom.loadImage(
                appContext(),
                config.pageImageUrl?.get(0),
                0,
                R.drawable.image_place_holder
            )
        } else {
            binding.activeBottomLayout.visibility = View.GONE
        }
    }

    private fun onCountdownFinish(finished: Boolean) {
        if (finished) {
            // When the countdown_finish event is true, the active state is reloaded.
            refreshActiveStatus()
        }
    }

    private fun onZeroEnterChanged(bean: ZeroEnterBean) {
        zeroEnterConfig = bean
        // When not enabled, the entrance is hidden and the bottom banner and activity popup are
        // loaded instead.
        if (bean.enabledStatus != 1) {
            binding.zeroEnterLayout.visibility = View.GONE
            viewModel.loadActiveBottom()
            viewModel.loadActivitiesDialog()
            return
        }
        // The zero-enter dialog shows at most once per calendar day. If the last show was
        // yesterday or never, it shows and stores now; if it was today, it is skipped.
        val lastShowTime = getAppCache().long("same_date", 0L)
        val now = System.currentTimeMillis()
        // Logged out: only the daily dialog check. Logged in with no remaining time: the bottom
        // banner and popup also load. Logged in with time left: the daily dialog check.
        if (getUserCache().string("user_token").isEmpty()) {
            if (lastShowTime == 0L || !DateTimeUtils.isSameDayMillis(now, lastShowTime)) {
                getAppCache().put("same_date", now)
                ActiveServiceLocator.getActiveService()?.showZeroEnterDialog(parentFragmentManager, bean)
            }
        } else if (bean.remainTime!! == 0L) {
            viewModel.loadActiveBottom()
            viewModel.loadActivitiesDialog()
        } else if (lastShowTime == 0L || !DateTimeUtils.isSameDayMillis(now, lastShowTime)) {
            getAppCache().put("same_date", now)
            ActiveServiceLocator.getActiveService()?.showZeroEnterDialog(parentFragmentManager, bean)
        }
        // In every enabled case the entrance replaces the bottom banner.
        binding.zeroEnterLayout.visibility = View.VISIBLE
        binding.activeBottomLayout.visibility = View.GONE
        binding.tvZeroEnterText.text = bean.entranceText ?: ""
        // The event name is set on each click by content type: 2 opens zero purchase and 3 opens
        // first-recharge discount.
        var eventName = ""
        binding.zeroEnterLayout.setDebouncedClickListener {
            val params = mutableMapOf("clickPosition" to "新用户首充活动首页底部横幅")
            val bundle = Bundle()
            bundle.putString("clickPosition", "新用户首充活动首页底部横幅")
            val contentType = bean.activityContentType
            if (contentType == 2) {
                params["toPage"] = "新人活动首充0元购"
                bundle.putString("toPage", "新人活动首充0元购")
                eventName = "ugm_new_bottomguide_click"
                ActiveServiceLocator.getActiveService()?.openZeroPurchase()
            } else if (contentType == 3) {
                params["toPage"] = "新人活动首充折扣"
                bundle.putString("toPage", "新人活动首充折扣")
                eventName = "ugm_new_suspensionball_click"
                ActiveServiceLocator.getActiveService()?.openFirstRechargeDiscount()
            }
            EventTracking.eventReport(eventName, params, bundle)
        }
        // With no remaining time, the not-logged-in image shows and there is no countdown.
        // Otherwise the logged-in image shows and the countdown is styled and started.
        if (bean.remainTime!! == 0L) {
            binding.zeroEnterCountDown.visibility = View.GONE
            val notLoginImgUrl = bean.entranceNotLoginImgUrl
            if (notLoginImgUrl != null) {
                Glide.with(requireContext())
                    .load(notLoginImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.image_place_holder)
                    .into(binding.ivZeroEnter)
            }
        } else {
            val loginImgUrl = bean.entranceLoginImgUrl
            if (loginImgUrl != null) {
                Glide.with(requireContext())
                    .load(loginImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.image_place_holder)
                    .into(binding.ivZeroEnter)
            }
            binding.zeroEnterTipView.visibility = View.GONE
            binding.zeroEnterCountDown.visibility = View.VISIBLE
            binding.zeroEnterCountDown.setFromTimeVisible(true)
            binding.zeroEnterCountDown.setColonTextSize(10.0f)
            binding.zeroEnterCountDown.setCountTimerTextSize(12.0f)
            binding.zeroEnterCountDown.setColonTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_E94E5C)
            )
            binding.zeroEnterCountDown.setCountTimerPadding(
                resources.getDimension(R.dimen.dp1).toInt(),
                resources.getDimension(R.dimen.dp5).toInt(),
                resources.getDimension(R.dimen.dp1).toInt(),
                resources.getDimension(R.dimen.dp5).toInt()
            )
            binding.zeroEnterCountDown.setColonMargin(
                resources.getDimension(R.dimen.dp1).toInt(), 0,
                resources.getDimension(R.dimen.dp1).toInt(), 0
            )
            binding.zeroEnterCountDown.applyStyle()
            binding.zeroEnterCountDown.setCountTimerTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_df_white)
            )
            binding.zeroEnterCountDown.setCountTimerBackground(
                createGradientDrawable(requireContext(), R.dimen.dp4, R.color.color_FF5941, R.color.color_FF385A)
            )
            // The countdown starts from remainTime converted to Int.
            binding.zeroEnterCountDown.initCountDownTime(bean.remainTime!!.toInt())
            // Without a day field, right padding is added. With one, padding is cleared.
            if (!binding.zeroEnterCountDown.hasDayText()) {
                binding.zeroEnterCountDown.setPadding(0, 0, resources.getDimension(R.dimen.dp20).toInt(), 0)
            } else {
                binding.zeroEnterCountDown.setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun onFloatingBannerClick() {
        // A null floating banner or URL does nothing. A competition link opens the competition
        // home, and anything else opens the web page with the link's query parameters.
        val item = floatingBanner
        if (item != null) {
            val anchorUrl = item.anchorUrl
            if (anchorUrl != null) {
                if (anchorUrl.contains("/competition/competition_home")) {
                    openCompetitionHome()
                } else {
                    val postcard = RouterHelper.getRouter()
                        .build("/web/system_chage_web")
                        .withString("title", item.title)
                        .withString("url", item.anchorUrl)
                    LinkNavigator.applyQueryParams(anchorUrl, postcard).navigation()
                }
            }
        }
    }

    private fun onBannerListUpdated(list: List<BannerItem>?) {
        // Hidden first. It is shown only when the first item has a non-empty image URL.
        binding.floatingBannerLayout.visibility = View.GONE
        if (list != null) {
            if (list.isNotEmpty()) {
                floatingBanner = list[0]
                val item = list[0]
                val imgUrl = item.imgUrl
                if (imgUrl != null && imgUrl.isNotEmpty()) {
                    binding.floatingBannerLayout.visibility = View.VISIBLE
                    // Content type 1 is a Lottie animation loaded from the URL, and any other type
                    // is an image loaded through Glide with a placeholder.
                    if (item.contentType == 1) {
                        binding.floatingLottieView.visibility = View.VISIBLE
                        binding.floatingImageView.visibility = View.GONE
                        // Loads asynchronously. Both listeners check that the view is still
                        // attached before touching it.
                        val task = LottieCompositionFactory.fromUrl(context, item.imgUrl)
                        task.addListener { onLottieLoaded(it) }
                        task.addFailureListener { onLottieError(it) }
                    } else {
                        binding.floatingImageView.visibility = View.VISIBLE
                        binding.floatingLottieView.visibility = View.GONE
                        Glide.with(this)
                            .load(item.imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.lottie_placeholder)
                            .into(binding.floatingImageView)
                    }
                }
            } else {
                binding.floatingBannerLayout.visibility = View.GONE
            }
        } else {
            binding.floatingBannerLayout.visibility = View.GONE
        }
        // Reported after visibility is settled, so the bus gets the final shown or hidden state.
        reportTabVisibility()
    }

    private fun onLottieLoaded(composition: LottieComposition?) {
        if (composition != null && isViewAttached()) {
            binding.floatingLottieView.setComposition(composition)
        }
    }

    private fun onLottieError(error: Throwable?) {
        // On a Lottie failure the static image view shows the placeholder instead.
        if (isViewAttached()) {
            binding.floatingLottieView.visibility = View.GONE
            binding.floatingImageView.visibility = View.VISIBLE
            binding.floatingImageView.setImageResource(R.drawable.lottie_placeholder)
        }
    }

    private fun onCouponReceived(bean: CouponReceivedBean) {
        // The coupon result message is shown as a toast when it is not empty.
        showToastIfNotEmpty(bean.receiveMsg)
    }

    private fun onOrderSuccess(jsonObject: JSONObject) {
        // Passes the order fields to the order service with defaults for missing keys, plus the
        // sandbox game info for the same game id.
        val orderRouterService = OrderServiceProvider.getOrderService()
        if (orderRouterService != null) {
            orderRouterService.reportOrderInfo(
                jsonObject.optString("orderId", ""),
                jsonObject.optBoolean("isSystemRoot", false),
                jsonObject.optString("gameId", ""),
                jsonObject.optInt("interceptStatus", 0),
                jsonObject.optInt("interceptType", 1),
                SandBoxHelper.getSandboxGameInfo(appContext(), jsonObject.optString("gameId", ""))
            )
        }
    }

    private fun onHotSearchClick() {
        // Source "2" marks the hot word entry and "1" the search bar. Both pass the word currently
        // shown.
        openSearch(searchKeyword, "2")
    }

    private fun onSearchBarClick() {
        openSearch(searchKeyword, "1")
    }

    /**
     * A visible floating banner posts HIDE, otherwise SHOW.
     */
    private fun reportTabVisibility() {
        if (binding.floatingBannerLayout.visibility == View.VISIBLE) {
            EventBusHelper.post("SWITCH_TAB_TO_HOME_HIDE", true)
        } else {
            EventBusHelper.post("SWITCH_TAB_TO_HOME_SHOW", true)
        }
    }

    /**
     * Every report uses the banner page location and the event code's numeric code.
     */
    fun reportGoodsToOrder(advertisementId: String?, eventCode: EventCodeEnum) {
        EventTracking.goodsToOrderStatistic(
            DFContextHolder.getCurrentContext(),
            GoodsToOrderReportBean(
                advertisementId,
                eventCode = eventCode.code,
                pageLocation = "banner区"
            )
        )
    }

    override fun onLazyClick(v: View?) {
        val id = v?.id
        // R.id.newcomer_activities_login starts login and R.id.btn_go reloads home data. Other ids
        // do nothing.
        if (id == R.id.newcomer_activities_login) {
            LoginServiceLocator.getLoginService()?.toLogin(
                JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                "首页-拉新活动"
            )
        } else if (id == R.id.btn_go) {
            viewModel.loadHomeData(appContext(), false, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending app bar collapse or delayed activities dialog.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // The listener and the countdown are released before super, while the binding is still valid.
        binding.appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        countDownViewModel.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The hot word flipper runs only while the fragment is resumed.
        if (binding.hotWordFlipper.isFlipping) {
            binding.hotWordFlipper.stopFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!binding.hotWordFlipper.isFlipping) {
            binding.hotWordFlipper.startFlipping()
        }
        // On every resume, a single banner's page conversion is reported again.
        reportSingleBannerPage(bannerItems)
    }
}
