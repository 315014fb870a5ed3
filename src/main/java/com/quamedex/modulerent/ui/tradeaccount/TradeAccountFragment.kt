/*
 * Shows one pager page per hot game, with a matching scrollable tab strip above it, and a
 * pull-to-refresh wrapper around them. initObservers wires the refresh listener, asks the view
 * model for game tabs and observes the result. On each emission, bindTabs rebuilds the shared
 * tabTitles and tabFragments lists, initNavigator builds the tab strip from tabTitles, and
 * initViewPager attaches the pages from tabFragments. Because both builders read those lists,
 * bindTabs must run first. Tab taps move the pager, and the pager's page callback moves the tab
 * indicator back, so the two stay in step.
 */
package com.quamedex.modulerent.ui.tradeaccount

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.lazyFragmentString
import draratia.LazyClickListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.HotGame
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libcommon.extension.formatTabTitle
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.FragmentTradeAccountListBinding
import com.quamedex.modulerent.ui.homepage.HomeHotGameFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider
import draratia.ResourceUtils

/**
 * Routed fragment that hosts the per-game pages; its click overrides add nothing of their own.
 */
@Suppress("DEPRECATION")
@Route(path = "/rent/trade_account_list_fragment_path")
class TradeAccountFragment : QuameDexAppFragment<TradeAccountVM, FragmentTradeAccountListBinding>(),
    LazyClickListener {

    private val kolInfoIdArg: String by lazyFragmentString("kolInfoId")
    private var page = 1

    /**
     * Assigned only inside the gameTabs observer, so it must not be read before the first
     * emission.
     */
    private lateinit var hotGameNavigatorAdapter: TabNavigatorAdapter
    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter
    private var isFirstLoad = true
    /**
     * Shared by the navigator and the pager; its indices match tabFragments one to one because
     * bindTabs fills both in the same loop.
     */
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()
    /**
     * Keeps the registered page callback so the next rebuild can unregister it before adding a new
     * one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTradeAccountListBinding {
        return FragmentTradeAccountListBinding.inflate(inflater)
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun initObservers() {
        viewBinding.refreshLayout.setOnPullRefreshListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onPullOffsetChanged(offset: Int, percent: Int, state: Int) {}

            override fun onPullReset() {}

            override fun onRefresh() {
                // When canRefresh() is false, the refresh is finished at once and the delayed step
                // below is never scheduled.
                if (!canRefresh()) {
                    viewBinding.refreshLayout.finishRefresh()
                    return
                }
                // After 1.5 seconds the spinner is closed first, and then true is posted on the
                // "homePullRefreshDoing" channel for whoever listens to it.
                viewBinding.refreshLayout.postDelayed({
                    viewBinding.refreshLayout.finishRefresh()
                    LiveEventBus.get<Boolean>("homePullRefreshDoing").post(true)
                }, 1500)
            }
        })
        viewModel.getGameTabs()
        // Every emission tears down and rebuilds the tabs and pages; a null list is treated as
        // empty, which yields zero tabs.
        viewModel.gameTabs.observe(this) { games ->
            bindTabs(games.orEmpty())
            initNavigator()
            initViewPager()
        }
    }

    private fun initNavigator() {
        hotGameNavigatorAdapter = object : TabNavigatorAdapter() {
            // The count is read from tabTitles, so with three games the strip shows three titles,
            // indexed 0 to 2.
            override fun getCount() = tabTitles.size

            override fun getIndicator(context: Context): IndicatorProvider {
                val indicator = GradientLinePagerIndicator(
                    context,
                    ResourceUtils.getColor(context, R.color.color_df_indicator_start),
                    ResourceUtils.getColor(context, R.color.color_df_indicator_end)
                )
                indicator.setMode(2)
                indicator.setLineHeight(ResourceUtils.getDimension(context, R.dimen.dp4))
                indicator.setLineWidth(0f)
                indicator.setRoundRadius(ResourceUtils.getDimension(context, R.dimen.dp2))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): TitleViewProvider {
                val titleView = ScaleTransitionPagerTitleView(
                    context,
                    ResourceUtils.spToPx(context, 14f),
                    ResourceUtils.spToPx(context, 14f),
                    ResourceUtils.getColor(context, R.color.color_fe3f6d),
                    ResourceUtils.getColor(context, R.color.color_767680)
                )
                // Applies the same 14sp size in pixels so the title starts at the size that the
                // scale view is given.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.spToPx(context, 14f))
                titleView.text = tabTitles[index]
                titleView.setOnClickListener {
                    // The false argument jumps straight to the page without a smooth scroll; the
                    // pager's callback then updates the indicator.
                    viewBinding.viewPager.setCurrentItem(index, false)
                }
                return titleView
            }
        }
        val commonNavigator = CommonNavigator(context)
        // Pivot scroll keeps the selected tab scrolled toward the centre of the strip.
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = hotGameNavigatorAdapter
        viewBinding.tabIndicator.navigator = commonNavigator
    }

    private fun initViewPager() {
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Forwards swipes to the tab strip, which is the pager-to-tabs half of the sync.
                viewBinding.tabIndicator.onPageSelected(position)
            }

        }
        // Without this, each new emission would stack another callback, and the indicator would be
        // notified several times per page change.
        pageChangeCallback?.let { viewBinding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = callback
        viewBinding.viewPager.registerOnPageChangeCallback(callback)

        // A fresh adapter is built on every emission over the tabFragments list that bindTabs just
        // refilled.
        hotGameViewPagerAdapter = ViewPager2FragmentAdapter(
            childFragmentManager,
            lifecycle,
            tabFragments
        )
        viewBinding.viewPager.adapter = hotGameViewPagerAdapter

        // Select the first tab after a short delay
        lifecycleScope.safetyLaunch {
            delay(200)
            viewBinding.viewPager.setCurrentItem(0)
            // The indicator is told directly as well, because setCurrentItem(0) on a pager already
            // at page 0 may not dispatch onPageSelected.
            viewBinding.tabIndicator.onPageSelected(0)
        }
    }

    private fun bindTabs(games: List<HotGame>) {
        // Both lists are cleared together so that a shorter second result leaves no stale tabs
        // behind.
        tabFragments.clear()
        tabTitles.clear()
        games.forEachIndexed { index, game ->
            val fragment = HomeHotGameFragment().apply {
                arguments = Bundle().apply {
                    putString("gameId", game.gameId)
                    putString("gameName", game.gameName)
                    // Only the game at index 0 gets isFirstTab true; for example, with games A and
                    // B, only A's page is marked first.
                    putBoolean("isFirstTab", index == 0)
                    putBoolean("isSellAccount", true)
                    // The whole game object travels in the bundle, which requires HotGame to be
                    // Parcelable.
                    putParcelable("gameInfo", game)
                }
            }
            tabTitles.add(game.gameName.formatTabTitle())
            tabFragments.add(fragment)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    /**
     * The body is empty, so lazy clicks delivered through LazyClickListener have no effect in this
     * fragment.
     */
    override fun onLazyClick(v: View) {
    }

    override fun onPauseLoad() {
        super.onPauseLoad()
    }
}
