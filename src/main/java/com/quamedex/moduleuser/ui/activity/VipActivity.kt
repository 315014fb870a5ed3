/*
 * Shows the VIP purchase screen: the user's current VIP state, a list of plans, a buy button
 * priced from the selected plan, and a countdown. initEvent subscribes to view-model LiveData and
 * app-wide events, initView fills header data from userCache and wires clicks, and loadData asks
 * the view model for the plan config. When the config arrives, the first plan is preselected and
 * the countdown starts. Pressing buy sends the selected plan's configId and price to the view
 * model. A balance shortfall sends the user to recharge, and the recharge-success events re-run
 * the purchase for whichever plan is still selected.
 */
package com.quamedex.moduleuser.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.VipInfoConfig
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.utils.AmountFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.ActivityVipBinding
import com.quamedex.moduleuser.ui.adapter.VipItemAdapter
import com.quamedex.moduleuser.ui.dialog.VipRuleAndPrivilegeDialog
import com.quamedex.moduleuser.ui.vm.VipInfoVM
import com.quamedex.moduleuser.vo.OrderLackBalance
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import router.RouterHelper
import draratia.ClickDebounce
import draratia.IntentExtras
import draratia.ResourceUtils
import kotlinx.coroutines.delay
import payservice.PayServiceLocator
import java.math.BigDecimal

@Route(path = "/vip/open_path")
class VipActivity : BaseAppCompatActivity<VipInfoVM, ActivityVipBinding>() {
    /**
     * Filled from the loaded config; while it is null or empty the title bar's rule button does
     * nothing.
     */
    var ruleContent: String? =
        null

    /**
     * At most one timer runs: startCountdown cancels the old one before replacing it, and
     * onDestroy cancels it so no tick touches views after the activity is gone.
     */
    var timer: CountDownTimer? = null

    val vipItemAdapter: VipItemAdapter = VipItemAdapter()

    /**
     * Read from the intent extra "from_type"; onOpenVipResult checks it against
     * "vip_from_game_detail".
     */
    private val fromType: String by IntentExtras.lazyActivityString("from_type")

    override fun overrideStatusBar(noTiled: Boolean, showPlaceHolderView: Boolean, height: Int) {
        // post runs the margin change after the title bar is attached, when its layoutParams are
        // available.
        binding.titleBar.post { applyTitleTopMargin(this) }
        // The caller's two flags are ignored and true, true is always passed, keeping only the
        // given height.
        super.overrideStatusBar(true, true, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun initEvent() {
        // Both recharge-success signals below resume the purchase of the plan currently selected
        // in the list; the Boolean and Bundle payloads are not read.
        LiveEventBus.get<Boolean>("charge_success").observe(this) { isSuccess ->
            onChargeSuccess(
                this,
                isSuccess
            )
        }
        EventBusHelper.observe(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this
        ) { data: Bundle -> onRechargeSuccess(this, data) }
        viewModel.purchaseResult.observe(this) { result: Boolean ->
            onOpenVipResult(
                this,
                result
            )
        }
        viewModel.orderLackBalance.observe(this) { lack: OrderLackBalance ->
            handleLackBalance(
                this,
                lack
            )
        }
        viewModel.vipInfo.observe(this) { vipInfoConfig: VipInfoConfig ->
            onVipConfigLoaded(
                this,
                vipInfoConfig
            )
        }
    }

    /**
     * countdown is in seconds. At zero or below, the countdown rows are hidden and the free hint
     * is shown. Otherwise the saved amount and the countdown rows are shown, and a timer ticks
     * once per second: 90 becomes a 90000 ms timer with 1000 ms ticks.
     */
    private fun startCountdown(countdown: Long) {
        if (countdown <= 0) {
            timer?.cancel()
            binding.layoutCountdownTitle.visibility = View.GONE
            binding.layoutCountdown.visibility = View.GONE
            binding.textSaveMoney.text =
                ResourceUtils.getString(this, R.string.vip_all_id_free_hint)
            return
        }
        val vipSaveMoney: String?
        val vipSaveMoneyString =
            userCache.double("vip_save_money", 0.0)
                .toString()
        vipSaveMoney = AmountFormatter.formatAmount(
            BigDecimal(vipSaveMoneyString),
            this,
            true
        )
        binding.textSaveMoney.text =
            Html.fromHtml(
                ResourceUtils.getString(
                    this,
                    R.string.vip_save_money,
                    vipSaveMoney
                )
            )
        binding.layoutCountdownTitle.visibility = View.VISIBLE
        binding.layoutCountdown.visibility = View.VISIBLE
        // Selecting another plan calls this again, so the old timer must stop or two timers would
        // write to the same text views.
        if (timer != null) {
            timer!!.cancel()
        }
        timer = object : CountDownTimer(countdown * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                // 倒计时结束后刷新一次价格信息
                viewModel.getVipInfoConfig()
            }
        }
        timer!!.start()
    }

    /**
     * type 1 opens the privilege view with no text; type 2 opens the rules with ruleContent.
     */
    private fun showRuleDialog(type: Int, contentText: String = "") {
        val dialogFragment = VipRuleAndPrivilegeDialog.VipRuleDialogFactory.newInstance(type, contentText)
        dialogFragment.showWithTimestampTag(supportFragmentManager)
    }

    override fun initView() {
        super.initView()
        // Status 1 or 2 shows the member layout with the expiry date; any other value, including
        // the default 0, shows the not-yet-member layout without the countdown.
        val userVipStatus = userCache.int("user_vip_status", 0)
        if (userVipStatus == 2 || userVipStatus == 1) {
            val endTimeYear = userCache.string("end_time_year", "")
            val endTimeMonth = userCache.string("end_time_month", "")
            val endTimeDay = userCache.string("end_time_day", "")
            // The string resource receives day, month, year in that order.
            binding.textExpireTime.text =
                ResourceUtils.getString(
                    this,
                    R.string.vip_expire_time_detail, endTimeDay, endTimeMonth, endTimeYear
                )
            binding.titleBar.title = ResourceUtils.getString(this, R.string.vip)
            binding.layoutVipInfo.visibility = View.VISIBLE
            binding.layoutNotVip.visibility = View.GONE
            binding.layoutCountdownTitle.visibility = View.VISIBLE
            binding.layoutCountdown.visibility = View.VISIBLE
        } else {
            binding.layoutCountdown.visibility = View.GONE
            binding.layoutCountdownTitle.visibility = View.GONE
            binding.layoutVipInfo.visibility = View.GONE
            binding.layoutNotVip.visibility = View.VISIBLE
            binding.titleBar.title = ResourceUtils.getString(this, R.string.mine_now_buy)
        }
        Glide.with(this).load(
            CommonUtils.normalizeUrl(
                userCache.string("user_photo_img")
            )
        )
            //圆形裁剪
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_user_default)
            .error(R.drawable.icon_user_default)
            .into(binding.imageAvatar)
        val userName = userCache.string("user_name")
        binding.textUserName.text = userName
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onBackClick(view: View) {
                finish()
            }

            override fun onRuleClick(view: View) {
                // This empty check also rules out null, so the !! on the next line cannot throw.
                if (TextUtils.isEmpty(ruleContent)) return
                showRuleDialog(2, ruleContent!!)
            }

            override fun onRightClick(view: View) {
            }
        })
        ClickDebounce.setDebouncedClickListener(
            binding.layoutPrivilege,
            onClick = { v -> onPrivilegeClick(this, v) })
        ClickDebounce.setDebouncedClickListener(binding.textButtonOpen, onClick = { v ->
            onOpenButtonClick(this, v)
        })
        binding.recyclerVip.adapter = vipItemAdapter
        val spaceItemDecoration = SpaceItemDecoration(0, 0, 20, 0)
        binding.recyclerVip.addItemDecoration(spaceItemDecoration)
        // Clicks go to onVipItemSelected, which keeps exactly one plan selected.
        vipItemAdapter.setOnItemClickListener { adapter, view, position ->
            onVipItemSelected(
                this,
                adapter,
                view,
                position
            )
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.getVipInfoConfig()
    }

    private fun updateCountdownText(millisUntilFinished: Long) {
        // millisUntilFinished is turned into whole seconds before formatting. The result must
        // split on ':' into at least three parts; fewer would throw IndexOutOfBoundsException.
        val splitRest =
            DateTimeUtils.instance.formatDuration(
                millisUntilFinished / 1000
            ).split(":")
        val h = splitRest[0]
        val m = splitRest[1]
        val ss = splitRest[2]
        binding.textHour.text = h
        binding.textMinute.text = m
        binding.textSecond.text = ss
    }

    /**
     * 为选中的VIP商品执行支付流程.
     */
    private fun payForSelectedVip() {
        // With no selected plan the purchase is skipped without any message.
        val selectedItem = vipItemAdapter.data.firstOrNull { it.isSelect } ?: return
        viewModel.openVipUserPurchaseSave(
            selectedItem.configId,
            selectedItem.price,
            this
        )
    }

    override fun getViewBinding(): ActivityVipBinding {
        return ActivityVipBinding.inflate(layoutInflater)
    }

    private fun onChargeSuccess(activity: VipActivity, isSuccess: Boolean) {
        activity.payForSelectedVip()
    }

    private fun onRechargeSuccess(activity: VipActivity, data: Bundle) {
        activity.payForSelectedVip()
    }

    private fun onOpenVipResult(activity: VipActivity, result: Boolean) {
        // A false result does nothing. On success the VIP event is always posted. From game
        // detail, a cached flag is set, a second event is posted after 500 ms, and finish is
        // called at once. Every success also schedules a finish after 500 ms.
        if (result) {
            // 发送VIP开通成功事件
            LiveEventBus.get<Boolean>("open_vip_success").post(true)
            if (activity.fromType == "vip_from_game_detail") {
                // 从游戏详情页打开VIP
                userCache.put("user_vip_opend", true)
                LiveEventBus.get<Boolean>("open_vip_success_rent_place_order").postDelay(true, 500)
                // 可以返回到上一个页面
                activity.finish()
            }
            // The delayed finish runs in the view model's scope, so it is tied to the view model
            // rather than to this method's return.
            activity.viewModel.viewModelScope.safetyLaunch {
                // 延迟500ms后关闭页面
                delay(500)
                activity.finish()
            }
        }
    }

    private fun onPrivilegeClick(activity: VipActivity, view: BLLinearLayout) {
        activity.showRuleDialog(1)
    }

    private fun onOpenButtonClick(activity: VipActivity, view: BLTextView) {
        // Same lookup as payForSelectedVip, with a debug log added; no selection means no
        // purchase.
        val selectedSubscription = activity.vipItemAdapter.data.firstOrNull { it.isSelect }
        if (selectedSubscription == null) return
        Log.d("VipActivity", "textButtonOpen:点击续费  ")
        activity.viewModel.openVipUserPurchaseSave(
            selectedSubscription.configId,
            selectedSubscription.price,
            activity
        )
    }

    private fun onVipItemSelected(
        activity: VipActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        pos: Int
    ) {
        // Clearing every flag before setting one keeps a single selected plan, which
        // payForSelectedVip and the buy button depend on.
        activity.vipItemAdapter.data.forEach { it.isSelect = false }
        activity.vipItemAdapter.data[pos].isSelect = true
        val selectedItem = activity.vipItemAdapter.data[pos]
        val price = selectedItem.price
        // Price goes through toString before BigDecimal, as with the saved amount, so the shown
        // figure matches its decimal text.
        val priceAmountString = AmountFormatter.formatAmount(
            BigDecimal(price.toString()),
            activity,
            true
        )
        val buttonText = ResourceUtils.getString(
            activity,
            R.string.vip_open_button_text,
            priceAmountString,
            selectedItem.days
        )
        activity.binding.textButtonOpen.text = Html.fromHtml(buttonText)
        //更新vipItemAdapter
        adapter.notifyDataSetChanged()
        // Each plan has its own countdown, so switching plans restarts the timer with that plan's
        // seconds.
        activity.startCountdown(selectedItem.countdown)
    }

    private fun onVipConfigLoaded(activity: VipActivity, config: VipInfoConfig) {
        activity.ruleContent = config.ruleContent
        // Takes the first plan as the default; an empty configItems list throws
        // IndexOutOfBoundsException here. The flag is set before setList so the adapter draws it
        // as selected.
        val item = config.configItems[0]
        item.isSelect = true
        activity.vipItemAdapter.setList(config.configItems)
        val price = item.price
        val priceStr = AmountFormatter.formatAmount(
            BigDecimal(price.toString()),
            activity,
            true
        )
        val text = ResourceUtils.getString(
            activity,
            R.string.vip_open_button_text,
            priceStr, item.days
        )
        activity.binding.textButtonOpen.text = Html.fromHtml(text)
        activity.binding.textPrivilegeHint.text =
            Html.fromHtml(
                ResourceUtils.getString(
                    activity,
                    R.string.vip_privilege_hint1
                )
            )
        activity.startCountdown(item.countdown)
    }

    private fun applyTitleTopMargin(activity: VipActivity) {
        val layoutParams =
            activity.binding.titleBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ResourceUtils.getStatusBarHeight()
        activity.binding.titleBar.layoutParams = layoutParams
    }

    private fun handleLackBalance(activity: VipActivity, lackBalance: OrderLackBalance) {
        // A payViaCode of 9006 skips the shortfall dialogs and opens the recharge page directly.
        if (lackBalance.payViaCode == 9006) {
            RouterHelper.getRouter().build("/billing/pay_recharge_path")
                .withInt("rechargeFrom", 11)
                .navigation()
            return
        }
        if (InputValidator.instance.isVietnamApp(activity)) {
            // The amount passed is the shortfall: an orderAmount of 100 with a balanceAmount of 30
            // asks for 70. The minAmount and the full orderAmount are passed too. A null service
            // means the ?. call does nothing.
            val payRouterService = PayServiceLocator.getPayRouterService()
            payRouterService?.navigateToRecharge(
                activity.supportFragmentManager,
                lackBalance.orderAmount - lackBalance.balanceAmount,
                lackBalance.minAmount,
                lackBalance.orderAmount,
                0,
                "/rent/game_video_rent_detail",
                Bundle().apply {
                    putBoolean("autoShow", true)
                    putBoolean("quick_recharge", true)
                },
                11
            )
            return
        }
        // In every other case the pay dialog is shown with the same shortfall and this screen's
        // own route, "/vip/open_path", with both flags set to true.
        val payRouterService = PayServiceLocator.getPayRouterService()
        payRouterService?.showPayDialog(
            activity.supportFragmentManager,
            lackBalance.orderAmount - lackBalance.balanceAmount,
            "/vip/open_path",
            Bundle().apply {
                putBoolean("autoShow", true)
                putBoolean("quick_recharge", true)
            },
            11
        )
    }
}
