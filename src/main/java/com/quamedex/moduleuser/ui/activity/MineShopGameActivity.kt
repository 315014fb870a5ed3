/*
 * Shows one shop's page for the kolInfoId passed in the intent, using MineShopVM for loading shop
 * info and claiming coupons. initEvent starts the first load, and each shop result goes through
 * bindShopEntity, which fills the header and the coupon card. On the first result that yields
 * fragments, it also builds the tab fragments, then the ViewPager2, then the tab indicator. The
 * claim button reads the couponId that bindCoupon stored in its tag, and a successful claim
 * reloads the shop. Pull-to-refresh reloads without a loading indicator and works only while the
 * app bar is fully expanded.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.entity.CouponBean
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.utils.ClipboardUtils
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.libcommon.utils.ShareCodeUtils
import com.quamedex.libcommon.widget.AppBarStateChangeListener
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.statusbar.StatusBarHelper
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineShopGameBinding
import com.quamedex.moduleuser.ui.vm.MineShopVM
import com.google.android.material.appbar.AppBarLayout
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.ResourceUtils
import draratia.intentExtra
import draratia.setDebouncedClickListener
import e7.HotGameNavigatorAdapter as TabNavigatorAdapter
import router.RouterHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/user/mine_shop_game_path")
class MineShopGameActivity : BaseAppCompatActivity<MineShopVM, UserActivityMineShopGameBinding>(),
    QMUIPullRefreshLayout.RefreshListener {

    /**
     * Read lazily from the intent. The same id drives every shop load, the share word, the cached
     * "user_kol_info_id" and the account tab's arguments.
     */
    private val kolInfoId: String by intentExtra("kolInfoId")

    /**
     * Kept index-aligned with pageFragments: the title at position i labels the fragment at
     * position i, and only loadTabFragments adds to either list.
     */
    private val pageTitles = ArrayList<String>()

    /**
     * An empty list tells bindShopEntity that the tabs have not been built yet.
     */
    private val pageFragments = ArrayList<Fragment>()

    /**
     * Whatever flags the caller passes, both translucency and dark mode are forced to true; only
     * the colour is passed through.
     */
    override fun overrideStatusBar(enableTranslucentStatusBar: Boolean,enableDarkStatusBar: Boolean,statusBarColor: Int) {
        super.overrideStatusBar(true, true, statusBarColor)
    }

    override fun initEvent() {
        viewModel.loadShopInfo(kolInfoId)
        viewModel.shopInfoData().observe(this) {
            // Called on every result, including the first non-pull load, so the refresh indicator
            // stops whichever path started the load.
            binding.refreshLayout.finishRefresh()
            bindShopEntity(it!!)
        }
        // Only a true result acts: it shows the success toast and reloads the shop so bindCoupon
        // redraws the card with the new coupon status.
        viewModel.receiveCouponData().observe(this) {
            if (it) {
                showToastIfNotEmpty(ResourceUtils.getString(this, R.string.str_get_coupon_success))
                viewModel.loadShopInfo(this.kolInfoId)
            }
        }
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.applyToolbar(binding.toolbar)
        StatusBarHelper.applyImage(binding.ivShopHead)
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {

            }

            // The shop name is taken from the already bound text view and joined to the encoded id
            // with "##". The success toast appears only when copying works, but the share sheet
            // opens either way.
            override fun onRightClick(v: View) {
                getUserCache().put("user_kol_info_id", kolInfoId)
                val shareWord =
                    "${getString(R.string.str_copy_coupon_word, binding.tvShopName.text)}##${ShareCodeUtils.encode(kolInfoId)}"
                if (ClipboardUtils.copyToClipboard(v.context, shareWord)) {
                    ToastUtils.show(R.string.str_copy_word_success)
                }
                IntentUtils.shareText(v.context, shareWord, "\u5206\u4eab\u53e3\u4ee4")
            }

        })
        binding.refreshLayout.setRefreshListener(this)
        binding.appBarLayout.addOnOffsetChangedListener(appBarListener)
        binding.tvShopMemo.typeface = Typeface.createFromAsset(this.assets, "Roboto_Regular.ttf")
        // The tag holds the couponId that bindCoupon writes. The button sits inside couponLayout,
        // which is visible only after a coupon has been bound.
        binding.tvReceiveCoupon.setDebouncedClickListener {
            viewModel.receiveCoupon(it.tag.toString())
        }
    }

    override fun getViewBinding(): UserActivityMineShopGameBinding {
        return UserActivityMineShopGameBinding.inflate(layoutInflater)
    }

    /**
     * Above 10% progress the toolbar turns white and the title dark; at or below it both become
     * transparent. For example, 0.05 keeps the header clear and 0.2 shows the white bar.
     */
    private val appBarListener = object : AppBarStateChangeListener() {
        override fun onProgressChanged(percentage: Float) {
            if (percentage > 0.1) {
                binding.toolbar.setBackgroundColor(Color.WHITE)
                binding.titleBar.setTitleColor(Color.parseColor("#333333"))
            } else {
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                binding.titleBar.setTitleColor(Color.TRANSPARENT)
            }
        }

        // Refresh is enabled only when fully expanded and disabled when fully collapsed.
        // Intermediate states leave the last setting in place.
        override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
            when (state) {
                State.EXPANDED -> binding.refreshLayout.isEnabled = true
                State.COLLAPSED -> binding.refreshLayout.isEnabled = false
                else -> {}
            }
        }
    }

    override fun onRefresh() {
        // showLoading is false because the pull indicator already shows progress.
        viewModel.loadShopInfo(kolInfoId, showLoading = false)
        // Also notifies any subscriber of "shopPullRefreshDoing" that a pull refresh has started.
        LiveEventBus.get<Boolean>("shopPullRefreshDoing").post(true)
    }

    private fun bindShopEntity(entity: MineShopGameEntity) {
        // 绑定优惠券信息
        entity.couponInfo?.let {
            binding.couponLayout.visibility = View.VISIBLE
            bindCoupon(it)
        } ?: run { binding.couponLayout.visibility = View.GONE }

        binding.titleBar.setTitle(entity.shopName)
        Glide.with(this)
            .load(entity.shopImgUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.mine_shop_avatra)
            .error(R.drawable.mine_shop_avatra)
            .into(binding.ivShopHead)
        binding.tvShopName.text = entity.shopName
        binding.tvShopMemo.setContent(entity.shopMemo)

        // Tabs are built once. Later results, from a pull refresh or a coupon claim, update only
        // the header and coupon, so changes to isPlaymate or accountSeatIds in those results do
        // not rebuild the tabs. If no route returns a Fragment, the list stays empty and the next
        // result tries again.
        if (pageFragments.isEmpty()) {
            loadTabFragments(entity)
            setupViewPager()
            setupTabs()
        }
    }

    /**
     * Produces at most two tabs: the playmate list, only when isPlaymate is true, and then the
     * account tab. A route result is used only if it is a Fragment, and its title is added with it
     * so both lists stay aligned.
     */
    private fun loadTabFragments(entity: MineShopGameEntity) {
        pageTitles.clear()
        pageFragments.clear()

        if (entity.isPlaymate) {
            RouterHelper.getInstance()
                .build("/play/play_shop_list").withString(
                    "shopUserId",
                    entity.shopUserId
                ).navigation()?.takeIf { it is Fragment }?.let { fragment ->
                pageTitles.add(getString(R.string.str_play_mate))
                pageFragments.add(fragment as Fragment)
            }

        }

        RouterHelper.getInstance().build("/rent/mine_shop_game")
            .withString("kolInfoId", kolInfoId)
            .withString("shopName", entity.shopName)
            .withStringArrayList("accountSeatIds", entity.accountSeatIds)
            .navigation()?.takeIf { it is Fragment }?.let { fragment ->
                pageTitles.add(getString(R.string.str_account))
                pageFragments.add(fragment as Fragment)
            }

    }

    private fun bindCoupon(bean: CouponBean) {
        binding.tvCouponCondition.text =
            getString(
                R.string.str_full_use,
                (bean.conditionMoney ?: 0.0).formatCount(this)
            )//满XXX可用
        // useScope 0 selects the all-accounts label; any other value selects the some-accounts
        // label.
        val accountLimit =
            if (bean.useScope == 0) R.string.str_all_accounts else R.string.str_some_accounts
        // couponType 0 is shown as a fixed amount. Any other type is shown as a percentage.
        if (bean.couponType == 0) {
            binding.tvCouponDiscount.text = (bean.discountMoney ?: 0.0).formatCount(this)
            binding.tvCouponType.text =
                String.format(
                    "%s | %s",
                    getString(R.string.str_full_discount_coupon),
                    getString(accountLimit)
                )
        } else {
            // discountMoney is a fraction here. For example, 0.5 * 100 gives "50% off", rounded
            // to a whole percent.
            binding.tvCouponDiscount.text = "${Math.round((bean.discountMoney ?: 0.0) * 100)}% off"
            binding.tvCouponType.text =
                String.format(
                    "%s | %s",
                    getString(R.string.str_discount_coupon),
                    getString(accountLimit)
                )
            // The maximum-deduction line is touched only when userCouponStatus is 0. It appears
            // only when the limit is positive, so a limit of 0.0, or a missing one, hides it. For
            // other statuses the view keeps its previous text and visibility.
            if (bean.userCouponStatus == 0) {
                binding.tvMaxDiscount.text =
                    getString(R.string.str_maximum_deduction) + (bean.discountLimitMoney ?: 0.0).formatCount(this)
                binding.tvMaxDiscount.visibility =
                    (if ((bean.discountLimitMoney ?: 0.0) > 0) View.VISIBLE else View.GONE)
            }
        }

        // For validType 0 the coupon has a begin/end window. Before validBeginTime the begin date
        // is shown with the can-use label; otherwise the end date is shown with the expired label.
        // Any other validType shows expireTime with the expired label.
        if (bean.validType == 0) {
            if (System.currentTimeMillis() < bean.validBeginTime ?: 0L) { //还没到开始时间 显示可用时间
                binding.tvCouponTime.text =
                    "${DateTimeUtils.formatDate(
                        this@MineShopGameActivity,
                        bean.validBeginTime ?: 0L
                    )} ${
                        ResourceUtils.getString(this@MineShopGameActivity, R.string.str_can_use)
                    }"
            } else {
                binding.tvCouponTime.text =
                    "${DateTimeUtils.formatDate(
                        this@MineShopGameActivity,
                        bean.validEndTime ?: 0L
                    )} ${
                        ResourceUtils.getString(this@MineShopGameActivity, R.string.str_has_expired)
                    }"
            }
        } else {
            binding.tvCouponTime.text =
                "${DateTimeUtils.formatDate(
                    this@MineShopGameActivity,
                    bean.expireTime ?: 0L
                )} ${
                    ResourceUtils.getString(this@MineShopGameActivity, R.string.str_has_expired)
                }"
        }

        binding.tvReceiveCoupon.tag = bean.couponId
        // Enabled only for userCouponStatus 0 or -1.
        binding.tvReceiveCoupon.isEnabled = bean.userCouponStatus == 0 || bean.userCouponStatus == -1
        // When the coupon cannot be claimed directly, the button is hidden and the icon reflects
        // userCouponStatus: 0 received, 1 used, 2 expired, and any other value uses the default
        // coupon icon.
        if (bean.canReceiveStatus != 1) { //不能直接领取
            binding.tvReceiveCoupon.visibility = View.GONE
            when (bean.userCouponStatus) {
                0 -> binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_received)
                1 -> binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_has_use)
                2 -> binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_expired)
                else -> binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_use)
            }
        } else {
            binding.tvReceiveCoupon.visibility = View.VISIBLE
            binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_use)
        }
    }

    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter

    /**
     * The adapter is handed the pageFragments list itself, so this must run after loadTabFragments
     * has filled it. The page callbacks forward every event to magicIndicator so the tabs follow
     * the pager.
     */
    private fun setupViewPager() {
        //ViewPager2
        hotGameViewPagerAdapter =
            ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, pageFragments)
        binding.mineShopViewpager.adapter = hotGameViewPagerAdapter
        binding.mineShopViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Scroll offsets are forwarded so the indicator tracks a swipe as it
                // happens.
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Forwarding the selected position keeps the highlighted tab in step when the user
            // swipes rather than taps.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Uses the same pageTitles list as the pager's fragments, so tab i labels page i. In
     * bindShopEntity it runs after setupViewPager, so the pager it receives already has its
     * adapter.
     */
    private fun setupTabs() {
        //Tab指示器
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isEnablePivotScroll = true //可滑动
        // With reselect-on-layout turned off, the selection comes from the explicit onPageSelected
        // calls.
        commonNavigator.isReselectWhenLayout = false
        val tabNavigatorAdapter =
            TabNavigatorAdapter(
                pageTitles,
                binding.mineShopViewpager
            )
        commonNavigator.adapter = tabNavigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        // Marks the first tab as selected to match the pager's starting page.
        binding.magicIndicator.onPageSelected(0)
    }
}
