/*
 * Shows a shop page for the id read from the fragment's arguments. It asks MineShopVM to load the
 * shop, then binds each delivered entity into the header, the coupon card and the game tabs pager.
 * Claiming a coupon goes through the same view model, and a successful claim reloads the shop so
 * the card is rebound with its new status. An app bar offset listener, registered in
 * initListeners, tracks three states (expanded, collapsed, in between). It posts changes to the
 * event bus and allows pull-to-refresh only while the bar is fully expanded. Pull-to-refresh
 * requests the shop again and ends the refresh animation on a fixed delay.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import draratia.ClickDebounce
import draratia.IntentExtras
import draratia.ResourceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.entity.CouponBean
import com.quamedex.entity.GameAccount
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineShopGame2Binding
import com.quamedex.moduleuser.ui.vm.MineShopVM
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import kotlin.math.abs
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/user/mine_shop_game_fragment_path")
class MineShopGameFragment : QuameDexAppFragment<MineShopVM, UserActivityMineShopGame2Binding>() {
    /**
     * Read lazily from the fragment arguments under "kolInfoId" and passed to every loadShopInfo
     * call: the first load, pull-to-refresh and the reload after a claimed coupon.
     */
    private val kolInfoId: String by IntentExtras.lazyFragmentString(this, "kolInfoId")
    /**
     * Set in onShopLoaded before bindShop runs, because bindShop reads the shop name from this
     * field for visit tracking.
     */
    private var mineShopEntity: MineShopGameEntity? = null
    /**
     * True while the full memo is shown; onExpandClicked flips it only after it has swapped the
     * views.
     */
    private var expanded = false
    private var verticalOffset = 0

    // 1 = app bar fully expanded, -1 = fully collapsed, 0 = in between
    private var appBarState = 1
    /**
     * A third gate that updateRefreshEnabled ANDs in; while it stays true, refresh availability
     * follows the app bar state alone.
     */
    private var refreshEnabled = true

    /**
     * Acts only on state transitions, so repeated callbacks in the same state post nothing and
     * leave refresh alone. Example: with totalScrollRange 300, offset -300 counts as collapsed,
     * -120 as in between, and 0 as expanded only if the bar's bottom also equals its height.
     */
    private fun onAppBarOffsetChanged(appbarLayout: AppBarLayout, offset: Int) {
        verticalOffset = offset
        if (appbarLayout.bottom == appbarLayout.height && offset == 0) {
            if (this.appBarState != 1) {
                this.appBarState = 1
                // Listeners on "home_appbar_status_layout" receive true on expanding and false on
                // collapsing; the in-between state posts nothing.
                LiveEventBus.get<Boolean>("home_appbar_status_layout").post(true)
                this.updateRefreshEnabled(true)
            }
        } else if (abs(offset) >= appbarLayout.totalScrollRange) {
            if (this.appBarState != -1) {
                this.appBarState = -1
                LiveEventBus.get<Boolean>("home_appbar_status_layout").post(false)
                this.updateRefreshEnabled(false)
            }
        } else if (this.appBarState != 0) {
            this.appBarState = 0
            this.updateRefreshEnabled(false)
        }
    }

    /**
     * Kept in a field so the same instance is what initListeners registers; the lambda's
     * verticalOffset parameter shadows the field and is simply forwarded.
     */
    private val offsetListener =
        AppBarLayout.OnOffsetChangedListener { appbarLayout: AppBarLayout, verticalOffset: Int ->
            onAppBarOffsetChanged(
                appbarLayout,
                verticalOffset
            )
        }

    /**
     * Refresh is enabled only when all three hold: the argument is true, appBarState is 1 and
     * refreshEnabled is true. Callers set appBarState before calling, so the expanded branch's
     * true takes effect. When isActive is false, nothing is changed.
     */
    private fun updateRefreshEnabled(enabled: Boolean) {
        if (this.isActive) {
            binding.refreshLayout.isEnabled =
                enabled && this.appBarState == 1 && this.refreshEnabled
        }
    }

    override fun initObservers() {
        // The load is requested before the observer is attached; every later delivery, including
        // refreshes and post-claim reloads, goes through onShopLoaded.
        mViewModel.loadShopInfo(kolInfoId)
        mViewModel.shopInfoData().observe(this, this::onShopLoaded)
        binding.refreshLayout.setOnPullRefreshListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onPullOffsetChanged(progress: Int, eventType: Int, target: Int) {
            }

            override fun onPullReset() {
            }

            // The refetch and the delayed finishRefresh() call are independent. finishRefresh() and the
            // "homePullRefreshDoing" post run 1500 ms later whether or not fetchShop has
            // delivered.
            override fun onRefresh() {
                // The delayed block is posted on the refresh layout view itself and is skipped
                // entirely when isActive is false.
                if (this@MineShopGameFragment.isActive) {
                    this@MineShopGameFragment.mViewModel.loadShopInfo(
                        this@MineShopGameFragment.kolInfoId
                    )
                    binding.refreshLayout.postDelayed({
                        binding.refreshLayout.finishRefresh()
                        LiveEventBus.get<Boolean>("homePullRefreshDoing").post(true)
                    }, 1500L)
                }
            }
        })
        // Results of receiveCoupon calls arrive here as a success flag.
        mViewModel.receiveCouponData().observe(this, this::onCouponReceived)
    }

    private fun onShopLoaded(mineShop: MineShopGameEntity?) {
        mineShopEntity = mineShop
        // The entity is stored first because bindShop reads mineShopEntity for its tracking call.
        this.bindShop(mineShop!!)
    }

    override fun initListeners() {
        super.initListeners()
        // Each call adds the listener once more; the listener acts only on state changes.
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserActivityMineShopGame2Binding =
        UserActivityMineShopGame2Binding.inflate(inflater)

    /**
     * Runs on every shop delivery, so listeners are reassigned and views reset each time. The
     * coupon card is shown and bound only when couponInfo is present, otherwise it is removed from
     * layout.
     */
    fun bindShop(mineShop: MineShopGameEntity) {
        val couponInfo = mineShop.couponInfo
        if (couponInfo != null) {
            binding.layoutCoupon.visibility = View.VISIBLE
            this.bindCoupon(couponInfo)
        } else {
            binding.layoutCoupon.visibility = View.GONE
        }

        binding.titleBar.setTitle(mineShop.shopName)
        // A click on the title bar body finishes the activity, while the left button first
        // triggers back handling and then finishes.
        binding.titleBar.setOnClickListener { view: View ->
            this.onBackPressedClicked(
                view
            )
        }
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                activity?.onBackPressed()
                activity?.finish()
            }

            override fun onRightClick(v: View) {
            }

            override fun onTitleClick(v: View) {
            }
        })
        // Reads the field set in onShopLoaded, so each bind, refreshes included, records a visit
        // when the name is non-null.
        mineShopEntity?.shopName?.let { EventTracking.eventVisitShop(it) }
        binding.ivClose.setOnClickListener { view: View ->
            this.onCloseClicked(
                view
            )
        }

        // The avatar loads only for a non-null URL, circle-cropped, with the same drawable for
        // placeholder and error.
        if (mineShop.shopImgUrl != null) {
            Glide.with(this)
                .load(mineShop.shopImgUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.mine_shop_avatra)
                .error(R.drawable.mine_shop_avatra)
                .into(binding.ivShopAvatar)
        }

        binding.tvShopName.text = mineShop.shopName
        binding.tvShopMemo.text = mineShop.shopMemo
        // The expand toggle and the full-memo view get content only when the short memo reports
        // more than two lines.
        if (binding.tvShopMemo.lineCount > 2) {
            binding.tvShopMemoAll.text = mineShop.shopMemo
            binding.tvExpand.visibility = View.VISIBLE
        }

        binding.tvExpand.setOnClickListener { view: View ->
            this.onExpandClicked(
                view
            )
        }
        // The order matters: setGameAccounts resets the shared lists, initViewPager builds the
        // pager adapter from gameFragments, and initHotGameNavigator counts and labels tabs from
        // gameTitles.
        val gameAccounts = mineShop.gameAccounts
        if (gameAccounts != null && gameAccounts.size > 0) {
            setGameAccounts(gameAccounts)
            initViewPager()
            initHotGameNavigator()
        }
    }

    /**
     * Builds the tab strip. The tab count comes from gameTitles, and a tab click moves the pager.
     * The pager's onPageSelected callback then moves the indicator, so selection stays in sync
     * both ways.
     */
    private fun initHotGameNavigator() {
        hotGameNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return gameTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = GradientLinePagerIndicator(
                    context,
                    ResourceUtils.getColor(context, R.color.color_df_indicator_start),
                    ResourceUtils.getColor(context, R.color.color_df_indicator_end)
                )
                indicator.mode = 2
                indicator.yOffset = resources.getDimension(R.dimen.dp8)
                indicator.lineHeight = ResourceUtils.getDimension(context, R.dimen.dp4)
                indicator.lineWidth = ResourceUtils.getDimension(hostContext, R.dimen.dp20)
                indicator.roundRadius = ResourceUtils.getDimension(context, R.dimen.dp2)
                // The indicator line's leading edge accelerates and its trailing edge decelerates
                // with factor 2 while it moves between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(
                    context,
                    ResourceUtils.spToPx(context, 14f),
                    ResourceUtils.spToPx(context, 14f),
                    ResourceUtils.getColor(context, R.color.color_es_countdown_bg),
                    ResourceUtils.getColor(context, R.color.color_767680)
                )
                titleView.textSize = ResourceUtils.spToPx(context, 14f)
                titleView.text = gameTitles[index]
                // Jumps without smooth scrolling; the indicator update comes back through the
                // pager callback's onPageSelected.
                titleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(
                        index,
                        false
                    )
                }

                return titleView
            }
        }

        val commonNavigator = CommonNavigator(context)
        // Pivot scrolling keeps the selected title scrolled toward the middle of the strip.
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = hotGameNavigatorAdapter

        binding.magicIndicator.setNavigator(commonNavigator)
    }

    /**
     * Assigned on each bind that has game accounts; nothing reads it before initHotGameNavigator
     * runs.
     */
    private lateinit var hotGameNavigatorAdapter: CommonNavigatorAdapter
    /**
     * Holds the registered callback so a rebind can unregister the old one first; otherwise each
     * page change would reach the indicator once per bind.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private fun initViewPager() {
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The indicator is not attached to ViewPager2 directly, so each selection is
                // forwarded here by hand.
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        }
        pageChangeCallback = callback
        binding.viewPager.registerOnPageChangeCallback(callback)

        // A fresh adapter is built from gameFragments on every bind, over the list that
        // setGameAccounts reset.
        hotGameViewPagerAdapter =
            ViewPager2FragmentAdapter(childFragmentManager, lifecycle, gameFragments)

        binding.viewPager.adapter = hotGameViewPagerAdapter
        // After 200 ms the pager and indicator are both reset to the first page, so a rebind
        // starts on tab 0.
        lifecycleScope.safetyLaunch(
            block = {
                delay(200)
                binding.viewPager.currentItem = 0
                binding.magicIndicator.onPageSelected(0)
            })

    }

    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter

    /**
     * Formats the coupon card: its size, condition, type and amount, validity line, claim button
     * state and right-half background. Example amounts: couponType 0 with discountMoney 20.0 shows
     * the formatted money, while any other type with 0.85 shows round(85.0) as "85% off".
     */
    fun bindCoupon(couponInfo: CouponBean) {
        // Both coupon halves are sized from screen width minus 24dp. Example: totalWidth 1000 px
        // gives left 340 px, imageRight 700 px, and height (0.35 × 700) = 245 px for both halves.
        val screenWidth = CommonUtil.getScreenWidth(context)
        // Requires an attached context, since the dimension is force-unwrapped on the next line.
        val dp24 = context?.resources?.getDimension(R.dimen.dp24)
        val totalWidth = screenWidth - dp24!!.toInt();

        val imageLeft = totalWidth * 0.34
        val imageRight = totalWidth * 0.7

        // both halves of the coupon share the same height
        var params = binding.layoutCouponLeft.layoutParams as FrameLayout.LayoutParams
        params.width = imageLeft.toInt()
        val height = (0.35f * imageRight).toInt()
        params.height = height
        binding.layoutCouponLeft.layoutParams = params

        params = binding.layoutCouponRight.layoutParams as FrameLayout.LayoutParams
        params.width = imageRight.toInt()
        params.height = height
        binding.layoutCouponRight.layoutParams = params

        // Hidden by default; it is shown only for non-zero coupon types with userCouponStatus 0
        // and a positive discountLimitMoney.
        binding.tvMaxDeduction.visibility = View.GONE
        binding.tvCouponCondition.text = String.format(
            requireContext().getString(R.string.str_full_use),
            CommonUtils.formatCount(couponInfo.conditionMoney ?: 0.0, requireContext())
        )
        // useScope 0 selects the all-accounts label, and any other value, null included, selects
        // the some-accounts label.
        val scopeStr =
            requireContext().getString(if (couponInfo.useScope == 0) R.string.str_all_accounts else R.string.str_some_accounts)
        if (couponInfo.couponType == 0) {
            binding.tvCouponAmount.text = CommonUtils.formatCount(
                couponInfo.discountMoney ?: 0.0,
                requireContext()
            )
            binding.tvCouponType.text =
                requireContext().getString(R.string.str_full_discount_coupon) + " | " + scopeStr
        } else {
            binding.tvCouponType.text =
                requireContext().getString(R.string.str_discount_coupon) + " | " + scopeStr
            if (couponInfo.userCouponStatus == 0) {
                binding.tvMaxDeduction.visibility =
                    if ((couponInfo.discountLimitMoney ?: 0.0) > 0) {
                        binding.tvMaxDeduction.text =
                            requireContext().getString(R.string.str_maximum_deduction) + CommonUtils.formatCount(
                                couponInfo.discountLimitMoney ?: 0.0,
                                requireContext()
                            )
                        View.VISIBLE
                    } else View.GONE
            }
            binding.tvCouponAmount.text = Math.round((couponInfo.discountMoney ?: 0.0) * 100).toString() + "% off"
        }
        // A non-zero validType shows expireTime with the expired label. With validType 0, a future
        // validBeginTime shows the start date with the can-use label, otherwise validEndTime with
        // the expired label. A null begin time counts as 0, so it falls to the end-date branch.
        if (couponInfo.validType != 0) {
            binding.tvValidTime.text = DateTimeUtils.formatDate(
                requireContext(),
                couponInfo.expireTime ?: 0
            ) + " " + ResourceUtils.getString(requireContext(), R.string.str_has_expired)
        } else {
            if (System.currentTimeMillis() < (couponInfo.validBeginTime ?: 0)) {
                binding.tvValidTime.text =
                    DateTimeUtils.formatDate(
                        requireContext(),
                        couponInfo.validBeginTime ?: 0
                    ) + " " + ResourceUtils.getString(requireContext(), R.string.str_can_use)
            } else {
                binding.tvValidTime.text = DateTimeUtils.formatDate(
                    requireContext(),
                    couponInfo.validEndTime ?: 0
                ) + " " + ResourceUtils.getString(requireContext(), R.string.str_has_expired)
            }
        }
        binding.tvGetCoupon.text = requireContext().resources.getString(R.string.str_get)
        // Debounced, so rapid taps send fewer claim requests; each request carries this coupon's
        // id.
        ClickDebounce.setDebouncedClickListener(binding.tvGetCoupon) { view ->
            this@MineShopGameFragment.onGetCouponClicked(couponInfo, view)
        }
        // Statuses 0 and -1 enable the button and clear the overlay; any other status disables it
        // and covers the card with a colour overlay.
        if (couponInfo.userCouponStatus == 0 || couponInfo.userCouponStatus == -1) {
            binding.tvGetCoupon.isEnabled = true
            binding.layoutCouponCard.foreground = null
        } else {
            binding.tvGetCoupon.isEnabled = false
            binding.layoutCouponCard.foreground =
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_73ffff
                    )
                )
        }
        // When canReceiveStatus is not 1, the button is hidden and the right half shows a
        // background for the user status: 0 received, 1 used, 2 expired, and the default for
        // anything else.
        if (couponInfo.canReceiveStatus != 1) {
            binding.tvGetCoupon.visibility = View.GONE
            when (couponInfo.userCouponStatus) {
                0 -> binding.layoutCouponRight.setBackgroundResource(R.drawable.icon_coupon_state_received)
                1 -> binding.layoutCouponRight.setBackgroundResource(R.drawable.icon_coupon_state_has_use)
                2 -> binding.layoutCouponRight.setBackgroundResource(R.drawable.icon_coupon_state_expired)
                else -> binding.layoutCouponRight.setBackgroundResource(R.drawable.icon_coupon_state_use)
            }
        } else {
            binding.tvGetCoupon.visibility = View.VISIBLE
            binding.layoutCouponRight.setBackgroundResource(R.drawable.icon_coupon_state_use)
        }
    }

    /**
     * Only sends the claim request; the outcome arrives later in onCouponReceived through
     * receiveCouponData.
     */
    private fun onGetCouponClicked(couponInfo: CouponBean, view: RobotoRegularFontTextView) {
        mViewModel.receiveCoupon(couponInfo.couponId)
    }

    private fun onCouponReceived(success: Boolean) {
        // A failed claim does nothing here; on success the shop reload re-runs bindShop and
        // bindCoupon, so the button and background reflect the new status.
        if (success) {
            CommonUtils.showToastIfNotEmpty(context?.let {
                ResourceUtils.getString(
                    it,
                    R.string.str_get_coupon_success
                )
            })

            mViewModel.loadShopInfo(kolInfoId)
        }
    }

    /**
     * Clears both lists so a rebind never keeps tabs or pages from the previous shop.
     */
    private fun setGameAccounts(gameAccounts: List<GameAccount>) {
        gameFragments.clear()
        gameTitles.clear()
        for (gameAccount in gameAccounts) {
        }
    }

    /**
     * gameFragments feeds the pager adapter and gameTitles the tab strip; tab index i selects page
     * i, so the two lists must stay the same length and order.
     */
    private val gameFragments = mutableListOf<Fragment>()
    private val gameTitles = mutableListOf<String>()

    /**
     * Same effect as the close button: the hosting activity is finished.
     */
    private fun onBackPressedClicked(view: View) {
        activity?.finish()
    }

    private fun onCloseClicked(view: View) {
        activity?.finish()
    }

    /**
     * Toggles the memo: when expanded, it returns to the short view with the expand label;
     * otherwise it shows the full memo with the retrace label. The toggle stays visible in both
     * cases.
     */
    private fun onExpandClicked(view: View) {
        if (expanded) {
            binding.tvShopMemo.visibility = View.VISIBLE
            binding.tvShopMemoAll.visibility = View.GONE
            binding.tvExpand.visibility = View.VISIBLE
            binding.tvExpand.text = this.getText(R.string.str_expand)
        } else {
            binding.tvShopMemo.visibility = View.GONE
            binding.tvShopMemoAll.visibility = View.VISIBLE
            binding.tvExpand.visibility = View.VISIBLE
            binding.tvExpand.text = this.getText(R.string.str_retrace)
        }

        expanded = !expanded
    }
}
