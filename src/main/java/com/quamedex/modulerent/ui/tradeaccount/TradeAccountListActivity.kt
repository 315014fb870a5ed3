/*
 * Lists hot games as swipeable tabs for selling accounts. initEvent asks the view model for the
 * game list, and each delivery rebuilds the fragment and title lists, then the tab navigator and
 * the pager over them. The navigator adapter and the pager adapter both read the shared tabTitles
 * and fragments lists, so populateTabs must fill them before either is built. Clicking a tab moves
 * the pager, and selecting a page moves the indicator. Publish status is checked in initView and
 * on every resume while a user id is cached, and the result is kept in a field.
 */
package com.quamedex.modulerent.ui.tradeaccount

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import draratia.ResourceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.HotGame
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.displayName
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulecommonex.user.UserRouterService
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.UserActivityTradeAccountListBinding
import com.quamedex.modulerent.ui.homepage.HomeHotGameFragment
import userservice.UserServiceProvider
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider

/**
 * Shows one tab per hot game, each a HomeHotGameFragment opened in sell-account mode.
 */
@Route(path = "/rent/trade_account_list_path")
class TradeAccountListActivity :
    BaseAppCompatActivity<TradeAccountVM, UserActivityTradeAccountListBinding>() {


    /**
     * Replaced on every gameTabs delivery, and reads tabTitles directly, so its count follows the
     * current list.
     */
    private lateinit var hotGameNavigatorAdapter: TabNavigatorAdapter
    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter

    /**
     * The title at index i belongs to the fragment at index i in fragments, and populateTabs fills
     * both in the same loop to keep them aligned.
     */
    private val tabTitles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()
    /**
     * Kept so that a rebuild can unregister the previous callback before registering a new one,
     * which stops callbacks piling up on the same pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Latest value from viewModel.publishStatus, which is null when the check fails or returns no
     * data.
     */
    private var publishStatus: CheckGamePublishBean? = null // 游戏发布校验结果


    private fun initNavigator() {
        hotGameNavigatorAdapter = object : TabNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IndicatorProvider {
                return GradientLinePagerIndicator(
                    context,
                    ResourceUtils.getColor(context, R.color.color_df_indicator_start),
                    ResourceUtils.getColor(context, R.color.color_df_indicator_end)
                ).apply {
                    mode = 2
                    lineHeight = ResourceUtils.getDimen(context, R.dimen.dp4).toFloat()
                    lineWidth =
                        ResourceUtils.getDimen(this@TradeAccountListActivity, R.dimen.dp20)
                            .toFloat()
                    roundRadius =
                        ResourceUtils.getDimen(context, R.dimen.dp2).toFloat()
                }
            }

            override fun getTitleView(context: Context, index: Int): TitleViewProvider {
                return ScaleTransitionPagerTitleView(
                    context,
                    ResourceUtils.getSp(context, 14f),
                    ResourceUtils.getSp(context, 14f),
                    ResourceUtils.getColor(context, R.color.color_es_countdown_bg),
                    ResourceUtils.getColor(context, R.color.color_767680)
                ).apply {
                    textSize = ResourceUtils.getSp(context, 14f).toFloat()
                    text = tabTitles[index]

                    // Clicking a title jumps straight to its page without a smooth scroll, and the
                    // pager callback then updates the indicator.
                    setOnClickListener {
                        binding.viewPager.setCurrentItem(
                            index,
                            false
                        )
                    }
                }
            }
        }


        val navigator = CommonNavigator(this).apply {
            setEnablePivotScroll(true)
            setReselectWhenLayout(false)
            adapter = hotGameNavigatorAdapter
        }



        // The navigator reads count and titles from the adapter, so tabTitles has to be filled
        // before this call.
        binding.indicator.setNavigator(navigator)
    }

    private fun initViewPager() {
        val callback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            // Forwarding every selection to the indicator keeps the highlight in step with both
            // swipes and title clicks.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
            }
        }
        // On a repeat delivery the old callback is removed first, so only one callback forwards
        // selections.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = callback
        binding.viewPager.registerOnPageChangeCallback(callback)

        // Takes the fragments list that populateTabs last filled, so the pages match the titles
        // built just before.
        hotGameViewPagerAdapter = ViewPager2FragmentAdapter(
            supportFragmentManager,
            lifecycle, fragments
        )

        binding.viewPager.adapter = hotGameViewPagerAdapter
        // The pager opens on the first page, and the indicator is set to 0 directly so it matches
        // without waiting for a callback.
        binding.viewPager.currentItem = 0
        binding.indicator.onPageSelected(0)
    }

    private fun populateTabs(games: List<HotGame>) {
        // Clearing both lists first makes a repeat delivery replace the tabs rather than append to
        // them, and an empty games list leaves no tabs at all.
        fragments.clear()
        tabTitles.clear()

        // 为每个游戏创建Fragment
        games.forEachIndexed { index, hotGame ->
            val fragment = HomeHotGameFragment()
            val args = Bundle()
            args.putString("gameId", hotGame.gameId)
            args.putString("gameName", hotGame.gameName)
            // Only the game at index 0 gets isFirstTab true, while every fragment gets
            // isSellAccount true.
            args.putBoolean("isFirstTab", index == 0)
            args.putBoolean("isSellAccount", true)
            args.putParcelable("gameInfo", hotGame)
            fragment.arguments = args

            tabTitles.add(hotGame.gameName.displayName())
            fragments.add(fragment)
        }
    }

    /**
     * Ignores the values passed in and always uses darkContent false, transparentStatusBar true
     * and the level-5 gray color.
     */
    override fun overrideStatusBar(darkContent: Boolean, transparentStatusBar: Boolean, color: Int) {
        super.overrideStatusBar(
            false,
            true,
            ResourceUtils.getColor(this, R.color.color_df_gray_level5)
        )
    }

    override fun initEvent() {
        // The request starts before the observer is attached, but LiveData hands its latest value
        // to a new active observer, so an early reply still arrives.
        viewModel.getGameTabs()
        viewModel.gameTabs.observe(this) {
            // A null list stops here and leaves any earlier tabs in place, and the three steps run
            // in this order because both adapters read the lists that populateTabs fills.
            populateTabs(it ?: return@observe)
            initNavigator()
            initViewPager()
        }
        viewModel.publishStatus.observe(this) {
            publishStatus = it
        }
    }

    override fun initView() {
        super.initView()

        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onRightClick(view: View) {
                UserServiceProvider.provide()?.openRoute()
            }

            override fun onCenterClick(view: View) {
            }
        })
        // The publish check runs only when the cached user id is non-empty, and onResume repeats
        // the same test.
        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublishStatus()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the check on every resume while a user id is cached, so publishStatus holds the
        // latest answer.
        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublishStatus()
        }
    }

    override fun getViewBinding(): UserActivityTradeAccountListBinding {
        return UserActivityTradeAccountListBinding.inflate(layoutInflater)
    }
}
