/*
 * Shows one tab per game from a list the view model loads, with a MagicIndicator tab strip above a
 * ViewPager2 of HomeHotGameFragment pages. initView observes the tab list and starts the load, and
 * each non-empty result flows through fillTabs, which rebuilds the parallel titles and fragments
 * lists, then setupTabs, which builds the navigator and pager adapter from those lists. fillTabs
 * must run before setupTabs, because the adapters read the lists by index. A null or empty list
 * shows the empty widget instead, and a network error turns that widget into a refresh button that
 * reloads the tabs.
 */
package com.quamedex.modulerent.ui.gamelist.end

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import draratia.IntentExtras
import draratia.ResourceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.HotGame
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityEndGameListBinding
import com.quamedex.modulerent.ui.homepage.HomeHotGameFragment
import com.quamedex.modulerent.ui.homepage.HotGameVM
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/rent/end_game_list")
class EndGameListActivity : BaseAppCompatActivity<HotGameVM, ActivityEndGameListBinding>() {
    private val gameId: String? by IntentExtras.lazyActivityString(this, "gameId")
    /**
     * Shown as the title bar text in initEvent, and may be null if the extra is absent.
     */
    private val gameName: String? by IntentExtras.lazyActivityString(this, "gameName")

    /**
     * Parallel with fragments: index i of both lists comes from the same HotGame, so tab i selects
     * page i.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    private lateinit var navigatorAdapter: CommonNavigatorAdapter

    /**
     * Creates a new navigator and a new pager adapter from the current lists on every call, so it
     * must run after fillTabs has filled them.
     */
    private fun setupTabs() {
        navigatorAdapter = object : CommonNavigatorAdapter() {
            // Equals fragments.size too, since fillTabs adds exactly one title and one fragment
            // per game.
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simpleTitleView = ScaleTransitionPagerTitleView(
                    context,
                    ResourceUtils.dpToPx(context, 16F),
                    ResourceUtils.dpToPx(context, 16F),
                    ResourceUtils.getColor(context, R.color.color_df_text),
                    ResourceUtils.getColor(context, R.color.color_767680)
                )
                simpleTitleView.text = titles[index]
                // COMPLEX_UNIT_PX expects pixels, so 16dp is converted first, the same conversion
                // used for the sizes passed to the constructor.
                simpleTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.dpToPx(context, 16F).toFloat())
                simpleTitleView.setOnClickListener {
                    // Jumps to the page without smooth scrolling, and the page-change callback
                    // then moves the indicator to match.
                    binding.viewPager.setCurrentItem(index, false)
                }
                return simpleTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = GradientLinePagerIndicator(
                    context,
                    ResourceUtils.getColor(this@EndGameListActivity, R.color.color_df_indicator_start),
                    ResourceUtils.getColor(this@EndGameListActivity, R.color.color_df_indicator_end),
                )
                indicator.mode = 2
                indicator.offsetLeftAndRight(
                    30
                )
                indicator.lineHeight = ResourceUtils.getDimension(this@EndGameListActivity, R.dimen.dp4)
                indicator.lineWidth = ResourceUtils.getDimension(this@EndGameListActivity, R.dimen.dp18)
                indicator.roundRadius = ResourceUtils.getDimension(this@EndGameListActivity, R.dimen.dp2)
                return indicator
            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = navigatorAdapter

        binding.magicIndicator.navigator = commonNavigator
        // Nothing else in this code connects the indicator to the pager, so these three forwards
        // are what keep the tab strip following swipes and selections.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }
        })
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // recreated when switched back to.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
        binding.viewPager.currentItem = 0
        // Selects the first tab on the indicator directly, to match currentItem 0, rather than
        // waiting on a pager callback.
        binding.magicIndicator.onPageSelected(0)
    }

    /**
     * The incoming arguments are ignored, and fixed values (not dark, full screen, gray level 5
     * color) always go to the base class.
     */
    override fun overrideStatusBar(statusBarDark: Boolean, fullScreen: Boolean, colorRes: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun getViewBinding(): ActivityEndGameListBinding = ActivityEndGameListBinding.inflate(layoutInflater)

    override fun initEvent() {
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onBackClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
            }

            // Opens the search screen with empty keywords and the fixed sourceFrom value "4".
            override fun onSearchClick(v: View) {
                Log.i("BBBBBBB","EndGameList")
                ARouter
                    .getInstance()
                    .build("/rent/game_search")
                    .withString("keywords", "")
                    .withString("sourceFrom", "4")
                    .navigation()
            }
        })
        binding.titleBar.setTitle(gameName)
        // Only a true value changes the widget, to a transparent background, a no-network image
        // and a refresh button that calls loadEndGameTabs again; false is ignored.
        viewModel.networkError.observe(this, Observer {
            if (it) {
                binding.emptyWidget.apply {
                    setEmptyBackgroundColor(ResourceUtils.getColor(context, R.color.color_df_transparent))
                    setEmpty(R.drawable.img_network_null, this@EndGameListActivity.getString(R.string.str_no_network))
                    setButton(ResourceUtils.getString(context, R.string.str_refresh)) {
                        viewModel.loadEndGameTabs(context)
                    }
                }
            }
        })
    }

    override fun initView() {
        viewModel.endGameTabs.observe(this, Observer {
            // A null or empty list returns before fillTabs and setupTabs, so no tabs are built and
            // the empty widget shows the data-null image on a gray background.
            if (null == it || it.isEmpty()) {
                binding.emptyWidget.setVisibility(View.VISIBLE)
                binding.emptyWidget.setEmpty(R.drawable.img_data_null, this.getString(R.string.sorry_not_to_find))
                binding.emptyWidget.setEmptyBackgroundColor(ResourceUtils.getColor(this, R.color.color_df_gray_level5))
                return@Observer
            }

            binding.emptyWidget.setVisibility(View.GONE)
            fillTabs(it)
            setupTabs()

        })
        // Called after the observer is registered, so the result of this load reaches the observer
        // above.
        viewModel.loadEndGameTabs(this)
    }

    /**
     * Clears both lists, then appends in data order; for example, three games give titles and
     * fragments at indices 0 to 2. A null gameName falls back through orDefault for the title,
     * while the fragment receives the raw value.
     */
    private fun fillTabs(data: MutableList<HotGame>) {
        fragments.clear()
        titles.clear()
        for (hotGame in data) {
            val tabFragment = HomeHotGameFragment.newInstance(hotGame.gameId, hotGame.gameName)
            titles.add(hotGame.gameName.orDefault())
            fragments.add(tabFragment)
        }
    }

}
