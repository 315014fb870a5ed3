package com.quamedex.moduleuser.ui.center

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.UserInfoBean
import com.quamedex.entity.UserVipInfo
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentCenterTabBinding
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.UserProfileActivity
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.jeremyliao.liveeventbus.LiveEventBus
import loginservice.LoginServiceLocator
import router.RouterHelper

/**
 * 首页的“我的”标签：登录用户的昵称、手机号和余额，以及个人页面的入口；未登录时只显示登录入口
 */
@Route(path = "/user/user_tab")
class UserCenterTabPage : QuameDexAppFragment<ProfileCenterVM, UserFragmentCenterTabBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentCenterTabBinding {
        return UserFragmentCenterTabBinding.inflate(inflater, container, false)
    }

    /**
     * 入口 → 页面路由
     */
    private fun entries(): List<Pair<View, String>> = listOf(
        binding.entryVip to "/vip/open_path",
        binding.entryRecharge to "/pay/pay_recharge_path",
        binding.entryMyAmount to "/money/my_amount",
        binding.entryCoupons to "/user/coupon_package_path",
        binding.entryRentAccounts to "/user/account_list",
        binding.entrySellAccounts to "/user/sell_account_list",
        binding.entryRentOrders to "/user/rent_order_list",
        binding.entrySellOrders to "/user/sell_account_order_list",
        binding.entryConsumer to "/user/consumer",
        binding.entryRentIncome to "/user/rent_money_detail",
        binding.entryWithdrawRecords to "/user/deposit_record_path",
    )

    override fun initView() {
        binding.loginButton.setOnClickListener {
            LoginServiceLocator.getService()?.navigateToLogin(
                eventCategory = JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                modeName = "个人中心-登陆/注册",
            )
        }
        // 个人中心的资料入口：昵称打开个人资料页
        binding.userName.setOnClickListener {
            startActivity(Intent(mContext, UserProfileActivity::class.java))
        }
        entries().forEach { (view, path) ->
            view.setOnClickListener {
                RouterHelper.getInstance().build(path).navigation(mContext)
            }
        }
        // 提现需先完成车主认证（账号类型 2：认证后进入提现页）
        binding.entryWithdraw.setOnClickListener {
            if (viewModel.ensureAuthenticated(2, 0)) {
                RouterHelper.getInstance().build(AccountOwnerAuthenticateActivity.depositRoute(mContext)).navigation(mContext)
            }
        }
        refreshLoginState()
    }

    override fun initListeners() {
        // The payload is ignored; the stored token alone decides what is shown.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            refreshLoginState()
        }
        LiveEventBus.get("refresh_person_info_event", Boolean::class.java).observe(this) {
            refreshLoginState()
        }
        LiveEventBus.get("open_vip_success", Boolean::class.java).observe(this) {
            refreshLoginState()
        }
    }

    override fun initObservers() {
        viewModel.userInfo.observe(viewLifecycleOwner) {
            showUser(it)
        }
        // The membership is kept where the VIP page reads it.
        viewModel.vipInfo.observe(viewLifecycleOwner) {
            val vip = it as UserVipInfo
            userCache.put("user_vip_status", vip.membershipStatus)
            userCache.put("vip_save_money", vip.saveMoney)
            userCache.put("end_time_year", vip.endTimeYear.orEmpty())
            userCache.put("end_time_month", vip.endTimeMonth.orEmpty())
            userCache.put("end_time_day", vip.endTimeDay.orEmpty())
        }
    }

    /**
     * A non-empty user_token counts as logged in: the cached user info is shown at once and then
     * fetched again. Otherwise only the login button is shown.
     */
    private fun refreshLoginState() {
        val loggedIn = userCache.string("user_token").isNotEmpty()
        binding.loginButton.isGone = loggedIn
        binding.userName.isVisible = loggedIn
        binding.userPhone.isVisible = loggedIn
        binding.userBalance.isVisible = loggedIn
        binding.entryList.isVisible = loggedIn
        if (loggedIn) {
            viewModel.getCachedUserInfo()?.let { showUser(it) }
            viewModel.loadUserInfo()
            viewModel.getUserVipInfo()
        }
    }

    /**
     * The nickname falls back to the phone number when it is empty.
     */
    private fun showUser(user: UserInfoBean) {
        binding.userName.text = user.nickName?.takeIf { it.isNotEmpty() } ?: user.phone.orEmpty()
        binding.userPhone.text = user.phone.orEmpty()
        binding.userBalance.text = SpanUtils().append(getString(R.string.balance))
            .append(AmountSpanFormatter.INSTANCE.createSpanUtils(user.usableMoney, -1, -1, 12, true, false).create())
            .create()
    }

    override fun onResumeVisible() {
        super.onResumeVisible()
        // The balance changes on other pages (recharge, orders), so it is fetched again each time
        // the tab is shown again; the first showing already fetched it in initView.
        if (userCache.string("user_token").isNotEmpty()) {
            viewModel.loadUserInfo()
        }
    }
}
