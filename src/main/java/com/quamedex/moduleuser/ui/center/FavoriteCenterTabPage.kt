/*
 * Shows a routed screen with two router-built child pages, a favourites list and a footprint list,
 * under a tab indicator when a user token is cached, and a login prompt otherwise. initView sets
 * up the title bar and empty widget, then calls refreshLoginState. That method either rebuilds the
 * tabs through loadTabs or hides them, and a login/exit bus event runs the same check again.
 * loadTabs fills three parallel lists, links the indicator and pager in both directions, and posts
 * a status string on a per-tab bus channel whenever a page is selected.
 */
package com.quamedex.moduleuser.ui.center

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleorder.ui.center.FavoritePageSliceVM
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.FavoriteFragmentCenterTabBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.ResourceUtils
import router.RouterHelper
import loginservice.LoginServiceLocator
import userservice.UserServiceProvider
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider

@Route(path = "/user/favourite")
class FavoriteCenterTabPage :
    QuameDexAppFragment<FavoritePageSliceVM, FavoriteFragmentCenterTabBinding>() {


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FavoriteFragmentCenterTabBinding {
        // Inflated without the container, so the fragment machinery attaches the root view itself.
        return FavoriteFragmentCenterTabBinding.inflate(inflater)
    }

    /**
     * titles, statuses and pages are parallel lists: entry i of each belongs to tab i. They must
     * therefore be cleared and appended together, as loadTabs does.
     */
    private val titles = ArrayList<String>()
    private val statuses: MutableList<String> = ArrayList()
    private val pages = ArrayList<Fragment>()
    private lateinit var navigatorAdapter: TabNavigatorAdapter
    /**
     * Kept so a repeated loadTabs can unregister the previous callback before registering a new
     * one. Without this, each login refresh would add another callback to the same pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Rebuilds everything from scratch on each call, clearing the lists, building a new navigator
     * adapter, callback and pager adapter, and then selecting tab 0.
     */
    private fun loadTabs() {
        titles.clear()
        pages.clear()
        statuses.clear()

        // A tab is appended only when the router returns a Fragment. If this route gives none, the
        // footprint page moves to index 0.
        val page =
            RouterHelper.getRouter().build("/rent/person_footprint").withString("favorite_status","0").navigation() as? Fragment
        page?.let {
            statuses.add("0")
            titles.add(ResourceUtils.getString(mContext, R.string.str_favourite))
            pages.add(it)
        }
        val page2 =
            RouterHelper.getRouter().build("/rent/person_footprint").withString("favorite_status","1").navigation() as? Fragment
        page2?.let {
            statuses.add("1")
            titles.add(ResourceUtils.getString(mContext, R.string.str_footprint))
            pages.add(it)
        }
        // The adapter reads titles when the indicator asks for them, so its count and labels match
        // whatever loadTabs appended above.
        navigatorAdapter = object : TabNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IndicatorProvider {
                val indicator = GradientLinePagerIndicator(
                    context,
                    ResourceUtils.getColor(mContext, R.color.color_df_indicator_start),
                    ResourceUtils.getColor(mContext, R.color.color_df_indicator_end)
                )
                indicator.setMode(2)
                indicator.setLineHeight(ResourceUtils.getDimension(mContext, R.dimen.dp4))
                indicator.setLineWidth(ResourceUtils.getDimension(mContext, R.dimen.dp18))
                indicator.setRoundRadius(ResourceUtils.getDimension(mContext, R.dimen.dp2))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): TitleViewProvider {
                val titleView =
                    ScaleTransitionPagerTitleView(
                        context,
                        ResourceUtils.getSp(context, 16f),
                        ResourceUtils.getSp(context, 16f),
                        ResourceUtils.getColor(context, R.color.color_df_text),
                        ResourceUtils.getColor(context, R.color.color_767680)
                    )
                // index comes from the navigator and stays below getCount, which is titles.size.
                titleView.setText(titles[index])
                titleView.setTextSize(ResourceUtils.getSp(context, 16f))
                titleView.setOnClickListener {
                    // Jumps to the page without animation. The pager's onPageSelected then syncs
                    // the indicator and posts the bus event.
                    binding.viewPager.setCurrentItem(index, false)


                    var eventId = "ug_click_tab_collect"

                    // Any index other than 0 reports the footprint event; for example, index 1
                    // gives ug_click_tab_footprint and index 0 keeps ug_click_tab_collect.
                    if(index != 0){
                        //点击足迹
                        eventId = "ug_click_tab_footprint"
                    }

                    EventTracking.eventReport(event = eventId, params = mutableMapOf(),Bundle())
                }
                return titleView
            }

        }
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator .setAdapter(navigatorAdapter)
        binding.magicIndicator.setNavigator(commonNavigator)
        // Drops the callback from an earlier loadTabs before registering the new one below.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Forwards the pager's scroll state so the indicator line follows finger drags,
                // not only clicks.
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                binding.viewPager.setCurrentItem(position)
                // Position 0 posts statuses[0] ("0" when both pages exist) on favorite_list after
                // 200 ms, and position 1 posts statuses[1] on footprint_list. Any other position
                // posts nothing.
                when(position) {
                    0 -> {
                        LiveEventBus.get<String>("favorite_list").postDelay(
                            statuses[position],
                            200
                        )
                    }
                    1 -> {
                        LiveEventBus.get<String>("footprint_list").postDelay(
                            statuses[position],
                            200
                        )
                    }
                    else -> {}
                }
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
        // Setting the limit to the page count keeps every tab's page created once it has loaded.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = ViewPager2FragmentAdapter(
            childFragmentManager,
            lifecycle,
            pages
        )
        // Selects the first tab on both widgets, because the indicator is only told about
        // selection through the callback or this direct call.
        binding.viewPager.currentItem = 0
        binding.magicIndicator.onPageSelected(0)
        // Reports the collect-tab event for the initial selection, since no title click happens
        // for it.
        EventTracking.eventReport(event = "ug_click_tab_collect", params = mutableMapOf(),Bundle())
    }


    private fun onLoginClick(view: View) {
        // The safe call skips navigation when no login service is registered.
        LoginServiceLocator.getService()?.navigateToLogin(
            eventCategory = JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
            modeName = "订单中心页-登陆/注册",
        )
    }


    private fun refreshLoginState() {
        // A non-empty cached token counts as logged in. In that case the tabs are rebuilt and
        // shown; otherwise only the empty widget with the login button stays visible.
        val userToken = userCache.string("user_token")
        if (userToken.isNotEmpty()) {
            loadTabs()
            binding.emptyWidget.isGone = true
            binding.magicIndicator.isVisible = true
            binding.viewPager.isVisible = true
        } else {
            binding.emptyWidget.isVisible = true
            binding.magicIndicator.isGone = true
            binding.viewPager.isGone = true
        }

    }

    /**
     * The Boolean from the event is ignored; the state is read again from the cache.
     */
    private fun onLoginStateChanged(it: Boolean?) {
        refreshLoginState()
    }

    override fun initListeners() {
        binding.titleBar.setOnTitleBarListener(CenterTitleBarListener())
        // Observing with this fragment as lifecycle owner stops delivery when the fragment is
        // destroyed.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            onLoginStateChanged(it)
        }
    }


    override fun initView() {
        // The cast requires the title bar's parent to give it LinearLayout params. The top margin
        // of one status bar height pushes the bar below the status bar.
        binding.titleBar.layoutParams = (binding.titleBar.layoutParams as LinearLayout.LayoutParams).apply {
            this.topMargin = ResourceUtils.getStatusBarHeight()
        }
        // Sets up the logged-out view, whose button opens login through onLoginClick.
        binding.emptyWidget.apply {
            setEmptyBackgroundColor(ResourceUtils.getColor(mContext, R.color.color_df_transparent))
            setEmptyContent(
                R.drawable.img_not_login_in_order,
                getString(R.string.str_please_login_to_look_order)
            )
            setActionButton(
                ResourceUtils.getString(mContext, R.string.str_login_or_register),
                ::onLoginClick
            )
        }
        // Sets the first visible state, tabs or login prompt, when the view is created.
        refreshLoginState()
    }

    /**
     * Only the right click acts: it reports a click analytics event, then opens customer service
     * if a user service provider is present.
     */
    class CenterTitleBarListener : TitleBarListener {
        override fun onLeftClick(v: View) {

        }

        override fun onRightClick(v: View) {
            clickAnalytics(
                JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER,
                JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                mapOf(
                    "click_element" to "点击客服中心"
                )
            )
            UserServiceProvider.getService()?.openCustomerService()
        }

        override fun onTitleClick(v: View) {

        }
    }

    companion object
    
}
