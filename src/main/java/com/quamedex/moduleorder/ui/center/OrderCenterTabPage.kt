package com.quamedex.moduleorder.ui.center

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.OrderFragmentCenterTabBinding
import com.quamedex.moduleorder.ui.center.sale.OrderSaleTabPageSlice
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.ResourceUtils
import loginservice.LoginServiceLocator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider

/**
 * 首页的订单标签：租号订单和购买订单两个标签页。未登录时只显示登录入口
 */
@Route(path = "/order/order_center")
class OrderCenterTabPage :
    QuameDexAppFragment<QuameDexBaseViewModel, OrderFragmentCenterTabBinding>() {

    /**
     * titles and pages are parallel lists: index i in each belongs to the same tab.
     */
    private val titles = ArrayList<String>()
    private val pages = ArrayList<Fragment>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderFragmentCenterTabBinding {
        return OrderFragmentCenterTabBinding.inflate(inflater, container, false)
    }

    /**
     * 租号订单（全部状态）和购买订单；只建一次，登录状态变化时只切换显示
     */
    private fun loadTabs() {
        titles.add(ResourceUtils.getString(mContext, R.string.str_order_tab_rent))
        pages.add(OrderTabPageSlice.newInstance(""))
        titles.add(ResourceUtils.getString(mContext, R.string.str_order_tab_sale))
        pages.add(OrderSaleTabPageSlice.newInstance(""))

        val navigatorAdapter = object : TabNavigatorAdapter() {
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
                val titleView = ScaleTransitionPagerTitleView(
                    context,
                    ResourceUtils.getSp(context, 16f),
                    ResourceUtils.getSp(context, 16f),
                    ResourceUtils.getColor(context, R.color.color_df_text),
                    ResourceUtils.getColor(context, R.color.color_767680)
                )
                titleView.setText(titles[index])
                titleView.setTextSize(ResourceUtils.getSp(context, 16f))
                titleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return titleView
            }
        }
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.setAdapter(navigatorAdapter)
        binding.magicIndicator.setNavigator(commonNavigator)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }
        })
        // Keeps both tabs attached so switching does not recreate them.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = ViewPager2FragmentAdapter(childFragmentManager, lifecycle, pages)
        binding.viewPager.currentItem = 0
        binding.magicIndicator.onPageSelected(0)
    }

    private fun onLoginClick(view: View) {
        LoginServiceLocator.getService()?.navigateToLogin(
            eventCategory = JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
            modeName = "订单中心页-登陆/注册",
        )
    }

    /**
     * A non-empty user_token counts as logged in and shows the tabs, built on the first login;
     * otherwise only the empty widget with its login button is shown.
     */
    private fun refreshLoginState() {
        if (userCache.string("user_token").isNotEmpty()) {
            if (pages.isEmpty()) loadTabs()
            binding.emptyWidget.isGone = true
            binding.magicIndicator.isVisible = true
            binding.viewPager.isVisible = true
        } else {
            binding.emptyWidget.isVisible = true
            binding.magicIndicator.isGone = true
            binding.viewPager.isGone = true
        }
    }

    override fun initListeners() {
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            refreshLoginState()
        }
    }

    override fun initView() {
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
        refreshLoginState()
    }
}
