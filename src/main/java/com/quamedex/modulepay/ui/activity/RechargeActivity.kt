/*
 * Runs the account recharge screen: it loads pay methods from the view model, turns each server
 * entry into one or more selectable sub-methods, and reshapes the layout for the one chosen
 * (preset amount grid, free amount input, card code inputs or operator grid). Submitting picks an
 * order-creation call on the view model by sub-code. The order result either opens a web page with
 * request code 16 or starts polling through RechargeLoopingVM, and polling ends when
 * rechargeResult emits success or failure. The listeners share selectedMethod, selectedAmount,
 * minAmount and payResultQueried, and setPayButtonsEnabled switches all three pay buttons
 * together.
 */
package com.quamedex.modulepay.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.entity.RechargeAmount
import com.quamedex.entity.RechargeConfig
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.MainThreadHandler
import com.quamedex.libcommon.utils.MaxValueInputFilter
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulepay.R
import com.quamedex.modulepay.adapter.RechargePresetAmountAdapter
import com.quamedex.modulepay.adapter.RechargeMethodAdapter
import com.quamedex.modulepay.adapter.SelectOperatorAdapter
import com.quamedex.modulepay.databinding.ActivityPayRechargeBinding
import com.quamedex.modulepay.ui.dialog.PhoneCardConfirmDialog
import com.quamedex.modulepay.ui.vm.RechargeLoopingVM
import com.quamedex.modulepay.ui.vm.RechargeVM
import com.quamedex.modulepay.vo.OperatorInfoVO
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.ScreenUtils
import com.noober.background.view.BLTextView
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import userservice.UserServiceProvider
import draratia.ClickDebounce
import draratia.IntentExtras
import draratia.ResourceUtils
import drawables.DrawableFactory
import router.RouterHelper
import payconfig.parsedMethodConfig
import postcard.EventTracker

import kotlinx.coroutines.delay

/**
 * 充值界面
 */
@Route(path = "/pay/pay_recharge_path", extras = 2)
class RechargeActivity : BaseAppCompatActivity<RechargeVM, ActivityPayRechargeBinding>(),
    View.OnClickListener {

    /**
     * Pixel size of the dp12 dimension, resolved on first use. The method list decoration in
     * initView splits it into two halves around each item.
     */
    private val itemSpacing: Int by lazy { ResourceUtils.getDimenPx(this, R.dimen.dp12) }
    /**
     * initEvent attaches click listeners to these adapters, so initView and
     * initOperatorAndAmountLists must assign them before initEvent runs. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rechargeWayAdapter: RechargeMethodAdapter
    private lateinit var rechargeMoneyAdapter: RechargePresetAmountAdapter
    private lateinit var mSelectOperatorAdapter: SelectOperatorAdapter
    /**
     * Assigned only in the orderResult observer. The follow-up dialog in onActivityResult reads
     * its tradeNo, so that dialog expects an order result to have arrived first.
     */
    private lateinit var mCreateRechargeInfo: CreateRechargeBean
    /**
     * Passed to every order-creation call as the page placement value.
     */
    private val rechargeFrom by IntentExtras.lazyActivityInt(this, "rechargeFrom")
    /**
     * Read only by updateAmountList, where it is the requested amount that becomes the single
     * preset in the isNewRecharge case.
     */
    private val rechargeAmount by IntentExtras.lazyActivityDouble(this,"recharge_amount")
    /**
     * When true, a successful result updates the cached balance, posts events and closes the
     * screen instead of opening RechargeSuccessActivity.
     */
    private val isNewRecharge by IntentExtras.lazyActivityBoolean(this, "isNewRecharge", false)
    private val isWebGame by IntentExtras.lazyBooleanExtra(this, "isWebGame")
    /**
     * Observed for payerMaxOrderResult and used to create phone card orders. Every other view
     * model call in this class goes through viewModel.
     */
    private val rechargeVM: RechargeVM by lazy { ViewModelProvider(this).get(RechargeVM::class.java) }
    private val TAG = "RechargeActivity"
    /**
     * Drives the repeated result queries. Any rechargeResult emission, success or failure, calls
     * cancel on it.
     */
    private val rechargeLoopingVM: RechargeLoopingVM by lazy {
        ViewModelProvider(this).get(RechargeLoopingVM::class.java)
    }
    /**
     * Sent as the operator in PhonecardPayInfo. It keeps this starting value until an operator
     * grid item is clicked, which replaces it with that item's uiName.
     */
    private var operatorName: String = "Viettel"
    private var defaultAmount = 10000
    private var selectedWayPosition = 0
    /**
     * Amount of the selected preset. inputAmount falls back to it when the text field is empty,
     * and resetAmountInput sets it to 0 once the free input takes focus.
     */
    private var selectedAmount: Int = 0
    /**
     * Current sub-method, or null until the pay ways load. submitRecharge shows a toast and stops
     * when it is null, and refreshMethodView does nothing.
     */
    private var selectedMethod: RechargeMethodItem? = null
    /**
     * Set by refreshMethodView from the selected method's amountMin. The text watcher and
     * checkAmountColor compare typed input against it.
     */
    private var minAmount = 0.0
    /**
     * Set when a method is selected. updateAmountList uses it as the floor for the single
     * isNewRecharge preset.
     */
    private var selectedMinAmount = 0.0
    private var phoneCardConfirmDialog: PhoneCardConfirmDialog? = null
    /**
     * Holds the selected item's name field, not its subPayCode. The enable checks compare it with
     * "PhoneCard" to decide whether the card fields must be filled.
     */
    private var selectedMethodName = ""
    /**
     * Filled in the 9004 branch of updateRechargeMethods and never cleared there. Each new pay-way
     * emission that contains that code appends another set of operators.
     */
    val phoneCardOperators: MutableList<OperatorInfoVO> = ArrayList()
    /**
     * Read once when the activity is constructed. A later change to the cached user_id does not
     * update this field, while onClick reads the cache again.
     */
    private val userId: String = userCache.string("user_id", "")
    override fun getViewBinding(): ActivityPayRechargeBinding =
        ActivityPayRechargeBinding.inflate(layoutInflater)


    /**
     * Ignores the caller's arguments and always passes false, true and the gray level-5 color to
     * the base implementation.
     */
    override fun overrideStatusBar(
        setOrangeBg: Boolean,
        configBlackText: Boolean,
        statusBarColor: Int
    ) {
        super.overrideStatusBar(
            false,
            true,
            ResourceUtils.getColor(this@RechargeActivity, R.color.color_df_gray_level5)
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A press anywhere outside inputArea clears the amount field's focus and hides the
        // keyboard. The focus listener then restores the placeholder and the method container. The
        // base dispatch still runs afterwards, so the touch reaches its own target.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val inputArea = binding.inputArea
            if (!isTouchInside(inputArea, ev)) {
                binding.etMoneyToRecharge.clearFocus()
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 延迟检查输入金额
     */
    private val amountCheckTask = Runnable {
        // Posted 50 ms after each edit by afterTextChanged. The callback is removed before each
        // repost, so only the last edit in a quick burst runs the colour and enable check.
        checkAmountColor()
    }

    /**
     * 初始化事件监听
     */
    override fun initEvent() {
        // Only a left click acts, and it behaves like the back key. Title and right clicks do
        // nothing.
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {

            }

            override fun onRightClick(v: View) {

            }
        })
        // Sets up the watchers and editor actions for the free amount, card code and phone card
        // fields before the list and button listeners below.
        bindAmountInput()
        bindAppotaInputs()
        bindPhoneCardInputs()

        rechargeMoneyAdapter.setOnItemClickListener { _, _, index ->
            binding.etMoneyToRecharge.setText("")
            binding.etMoneyToRecharge.setCursorVisible(false)
            selectedAmount = rechargeMoneyAdapter.data[index].amount
            rechargeMoneyAdapter.selectItem(index)
            if (selectedMethodName != "PhoneCard") {
                setPayButtonsEnabled(true)
            } else {
                setPayButtonsEnabled(
                    binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.text.isNotEmpty() &&
                            binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.text.isNotEmpty()
                )
            }
        }

        rechargeWayAdapter.setOnItemClickListener { _, _, index ->
            selectedMethod = rechargeWayAdapter.data[index]
            selectedMinAmount = selectedMethod?.parsedMethodConfig()?.amountMin ?: 0.0
            rechargeWayAdapter.selectItem(index)
            selectedWayPosition = index
            selectedMethodName = selectedMethod!!.name
            refreshMethodView()
        }

        // Adapter positions line up with phoneCardOperators indexes, as both come from the same
        // phoneCardRate list.
        mSelectOperatorAdapter.setOnItemClickListener { _, _, i ->
            mSelectOperatorAdapter.selectItem(i)
            operatorName = phoneCardOperators[i].uiName
        }

        // All three buttons share the tv_recharge id, so the single onClick branch handles each of
        // them. Only the layout for the current method is visible.
        binding.layoutRechargeBtn.tvRecharge.setOnClickListener(this)
        binding.layoutPhoneCard.layoutPhoneCardBtn.tvRecharge.setOnClickListener(this)
        binding.layoutAppotaCardBtn.tvRecharge.setOnClickListener(this)

        // 订阅充值渠道
        viewModel.payWayList.observe(this) {
            // Each emission rebuilds the method list and selects its first entry. The result is
            // dereferenced with !!, so a null emission throws.
            updateRechargeMethods(it!!)
        }
        //订阅 WebView 回调
        LiveEventBus.get("web_notify_recharge_event", String::class.java).observe(this) { orderNo ->
            startPayResultPolling(orderNo)
        }

        // A success result sets result code 234, stops polling and hides the loading view. It then
        // takes one of two paths, chosen by isNewRecharge.
        viewModel.rechargeResult.observe(this) {
            if (it is RechargeSuccessBean) {
                setResult(234)
                rechargeLoopingVM.cancel()
                viewModel.defUI.dismissLoading.call()

                if (isNewRecharge){
                    // In this path the cached balance is replaced with usableMoneyAfter. The
                    // post-card bundle is re-posted after 500 ms, and the screen closes without
                    // opening the success page.
                    userCache.put("user_money", it.usableMoneyAfter)//更新本地余额
                    LiveEventBus.get<Bundle>("pay_recharge_success_and_order_automatically")
                        .postDelay(EventTracker.paramPostCardBundle, 500)
                    LiveEventBus.get<Boolean>("charge_success").post(true)
                    finish()
                    return@observe
                }

                LiveEventBus.get<Boolean>("pay_recharge_success").post(true)

                // commit writes the rechargeSuccess flag synchronously, so the flag is stored
                // before the next screen starts.
                val prefs = getSharedPreferences("pppoe", MODE_PRIVATE)
                val editor = prefs?.edit()
                editor?.putBoolean("rechargeSuccess", true)
                editor?.commit()
                val intent = Intent(this, RechargeSuccessActivity::class.java)
                intent.putExtra("recharge_money", it.incomeAmount)
                // The fee is the gross total minus what was credited. For example, a rechargeTotal
                // of 105000 with an incomeAmount of 100000 sends 5000.
                intent.putExtra("handling_fee", it.rechargeTotal - it.incomeAmount) //手续费
                intent.putExtra("isWebGame", isWebGame) //是否是网页游戏充值
                intent.putExtra("recharge_type", selectedMethod?.payViaCode?.toString()) // 支付方式
                intent.putExtra(
                    "param_postCardPath", EventTracker.paramPostCardPath
                )
                intent.putExtra(
                    "param_postCardBundle", EventTracker.paramPostCardBundle
                )
                startActivity(intent)
                EventTracking.eventPurchase(it.incomeAmount, it.tradeNo)
                finish()
            } else {
                rechargeLoopingVM.cancel()
                // Clearing the flag after a failure lets a later web event or onResume start
                // polling again. It also lets the follow-up dialog in onActivityResult show.
                payResultQueried = false
                viewModel.defUI.dismissLoading.call()
                CommonUtils.showToastIfNotEmpty(ResourceUtils.getString(this, R.string.str_transaction_failed))
            }
        }

        // 订阅创建充值订单
        viewModel.orderResult.observe(this) { bean ->
            val selected = selectedMethod ?: return@observe
            // Kept so the follow-up dialog in onActivityResult can query this order again by its
            // tradeNo. Emissions are ignored while no method is selected.
            mCreateRechargeInfo = bean

            // Card orders need no web page. After refreshing user info and waiting 500 ms, they go
            // straight to polling.
            if (selected.subPayCode == "appota_card" || selected.subPayCode == "PhoneCard") {
                UserServiceProvider.getUserService()?.refreshUserInfo()
                lifecycleScope.safetyLaunch {
                    delay(500)
                    queryRechargeResult(bean.tradeNo, selected.payViaCode.toString())
                }

            } else if (selected.subPayCode == "momo_wallet" || selected.subPayCode == "zalo_wallet" ||
                selected.subPayCode == "vnpay" || selected.subPayCode == "atm_card") {
                // Wallet and bank sub-codes open codeUrl in a web page with request code 16, so
                // onActivityResult runs when it closes. vnpay uses the second web route. An empty
                // codeUrl opens nothing.
                if (!TextUtils.isEmpty(bean.codeUrl)) {
                    if (selected.subPayCode == "vnpay"){
                        RouterHelper.getInstance().build("/web/system_web2")
                            .withString("title", "")
                            .withString("url", bean.codeUrl)
                            .withBoolean("backCross", true)
                            .navigation(this@RechargeActivity,16)
                    }else{
                        RouterHelper.getInstance().build("/web/system_web")
                            .withString("title", "")
                            .withString("url", bean.codeUrl)
                            .withBoolean("backCross", true)
                            .navigation(this@RechargeActivity,16)
                    }
                }
            }
        }

        // The retry does nothing while the network is still down. Once it is back, it swaps the
        // offline view for the content and reloads the pay ways.
        binding.noNetworkViewPay.setMRefreshCallback {
            if (NetworkUtils.isAvailable(this)) {
                binding.scrollView.visibility = View.VISIBLE
                binding.noNetworkViewPay.visibility = View.GONE
                viewModel.loadRechargePayWays()
            }
        }
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        // Reports the page conversion event using the user id cached when the activity was
        // constructed.
        viewModel.reportGoodsToOrderStatistic(userId, EventCodeEnum.RECHARGE_CONVERSION_PAGE)

        // Copies the incoming post-card path and bundle into EventTracker so both success paths
        // can forward them. The bundle falls back to an empty Bundle, so postDelay and putExtra
        // always get a non-null value.
        EventTracker.paramPostCardPath =
            IntentExtras.lazyActivityString(this, "param_postCardPath").value
        EventTracker.paramPostCardBundle =
            IntentExtras.lazyActivityBundle(this, "param_postCardBundle").value ?: Bundle()

        rechargeWayAdapter = RechargeMethodAdapter()
        binding.rvRechargeWays.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvRechargeWays.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // The first item has no left inset, and every other item gets half the spacing on
                // each side. Neighbours are therefore one full gap apart. For example, with 12 px
                // spacing the first item gets 0 and 6 px, and each later item gets 6 and 6 px. A
                // position of -1 falls into the else branch.
                val position = parent.getChildAdapterPosition(view)

                when (position) {
                    0 -> { // 第一项
                        outRect.left = 0
                        outRect.right = itemSpacing / 2
                    }

                    else -> { // 其余项
                        outRect.left = itemSpacing / 2
                        outRect.right = itemSpacing / 2
                    }
                }
            }
        })
        binding.rvRechargeWays.adapter = rechargeWayAdapter

        binding.tvCurrencySymbol.text = PriceFormatter.getCurrencySymbol()

        rechargeMoneyAdapter = RechargePresetAmountAdapter()
        // Three-column grid of preset amounts. The same adapter instance is attached to the phone
        // card amount grid in initOperatorAndAmountLists.
        binding.rvRecharge.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvRecharge.addItemDecoration(SpaceItemDecoration(8, 8, 8, 8))
        binding.rvRecharge.setHasFixedSize(true)
        binding.rvRecharge.adapter = rechargeMoneyAdapter

        // Must run after rechargeMoneyAdapter is created, because it selects that adapter's first
        // item and attaches it to a second RecyclerView.
        initOperatorAndAmountLists()

        // The network check runs after the load request. When offline, only the views are swapped,
        // and the retry callback repeats the load later.
        viewModel.loadRechargePayWays()
        showOfflineViewIfNoNetwork()
        // The single-click wrapper passes the clicked view to onClearUserId.
        ClickDebounce.setOnSingleClickListener(binding.layoutRechargeBtn.tvClear) {
            onClearUserId(it)
        }
    }

    private fun onClearUserId(view: BLTextView) {
        // Empties the cached user_id after showing the toast. The next pay tap then finds it empty
        // and refreshes user info instead of submitting.
        CommonUtils.showToastIfNotEmpty("清成功")
        userCache.put("user_id","")
    }

    private fun isTouchInside(view: View?, ev: MotionEvent): Boolean {
        // A null view counts as outside, so the caller clears focus in that case.
        if (view == null) return false
        // Compares raw screen coordinates with the view's on-screen position and measured size,
        // including the edges. For example, a view at (100, 400) measuring 200 by 50 contains
        // every raw point with x from 100 to 300 and y from 400 to 450.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val width = view.measuredWidth
        val height = view.measuredHeight

        return ev.rawY >= y && ev.rawY <= y + height && ev.rawX >= x && ev.rawX <= x + width
    }

    /**
     * 查询充值结果
     */
    fun queryRechargeResult(orderNo: String?, codeType: String?) {
        // A null argument shows the timeout dialog at once. Callers pass
        // selectedMethod?.payViaCode.toString(), which yields the text "null" rather than null
        // when no method is set, so for them only a null orderNo reaches this branch.
        if (orderNo == null || codeType == null) {
            showQueryTimeoutDialog()
            return
        }

        CommonUtils.showToastIfNotEmpty(ResourceUtils.getString(this, R.string.str_please_wait_for_recharge_result))
        viewModel.defUI.showLoading.call()
        // Each tick asks the view model for the order result, and a result arriving through
        // rechargeResult cancels the loop. If the loop runs out, the stored external order id is
        // cleared so onResume stops restarting polling, and the timeout dialog appears.
        rechargeLoopingVM.startLooping(10, 2000L, { _ ->
            viewModel.pollPurchaseResult(orderNo)
        }, {
            appCache.put("google_pay_order_id", "")
            viewModel.defUI.dismissLoading.call()
            showQueryTimeoutDialog()
        })
    }

    fun showOfflineViewIfNoNetwork() {
        // Only hides the content. The refresh callback set in initEvent brings it back and reloads
        // the pay ways.
        if (!NetworkUtils.isAvailable(this)) {
            binding.scrollView.visibility = View.GONE
            binding.noNetworkViewPay.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 16 comes only from the wallet web pages opened in the orderResult observer. The
        // one-second wait gives a web notify event time to set payResultQueried. If none arrived,
        // the user is asked whether they paid: the positive action re-queries the stored trade
        // number, and the negative action only records a click event.
        if(requestCode == 16){
            lifecycleScope.safetyLaunch {
                delay(1000)
                if (!payResultQueried) {
                    UserServiceProvider.getUserService()?.refreshUserInfo()
                    DialogBasicStyle.generate {
                        setMessage(ResourceUtils.getString(this@RechargeActivity, R.string.str_query_recharge_result_statue_tips))
                        positiveAction(
                            ResourceUtils.getString(
                                this@RechargeActivity,
                                R.string.str_purchase_success
                            )
                        ) {
                            queryRechargeResult(mCreateRechargeInfo.tradeNo, selectedMethod?.payViaCode.toString())
                        }
                        negativeAction(
                            ResourceUtils.getString(
                                this@RechargeActivity,
                                R.string.str_purchase_cancel
                            )
                        ) {
                            clickAnalytics(JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE,
                                JJEventAnalytics.EventCategory.EC_RECHARGE,
                                mapOf("status" to "取消"))
                        }
                        setCancelable(false)
                    }.showDialog(supportFragmentManager)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_recharge -> {
                // Submitting needs a cached user id. Without one, user info is refreshed instead,
                // and the user has to tap again.
                if (userCache.string("user_id").isEmpty()){
                    retryUserInfo()
                    return
                }
                KeyboardUtils.hideSoftInput(this)
                submitRecharge()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val className = RechargeActivity::class.java.name
        // Ends the browse-time measurement started by the pageVisible and pageInvisible calls, and
        // reports the duration in the callback.
        PageBrowseDurationTracking.finishTracking(className) { duration ->
            browseAnalytics(JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_RECHARGE,
                JJEventAnalytics.EventCategory.EC_RECHARGE,
                mapOf("view_duration" to duration.toString())
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // After an external browser payment, the stored order id is still present on return, so
        // polling starts. payResultQueried stops repeat starts on later resumes until a failure
        // clears it. The timeout callback empties the id.
        val orderId = appCache.string("google_pay_order_id")
        if (orderId.isNotEmpty()) {
            startPayResultPolling(orderId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with pageInvisible in onStop so only visible time is counted.
        PageBrowseDurationTracking.pageVisible(RechargeActivity::class.java.name)
    }

    override fun onStop() {
        super.onStop()
        PageBrowseDurationTracking.pageInvisible(RechargeActivity::class.java.name)
    }

    private fun bindAmountInput() {
        binding.etMoneyToRecharge.apply {
            // Assigning filters replaces the whole array. For wallet methods, refreshMethodView
            // later swaps this 100_000_000 cap for the method's amountMax.
            val maxValueInputFilter = MaxValueInputFilter(100_000_000, 0)
            filters = arrayOf(maxValueInputFilter)
        }

        val textChangedListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text that is not a number counts as 0. For example, with minAmount 10000.0,
                // typing 9999 disables the buttons and 10000 enables them. An empty string leaves
                // the buttons to afterTextChanged.
                binding.tvHide.visibility = View.INVISIBLE
                try {
                    if (!TextUtils.isEmpty(s)) {
                        val typedAmount = s.toString().toIntOrNull() ?: 0
                        setPayButtonsEnabled(typedAmount >= minAmount)
                    }
                } catch (_: Exception) {
                }
            }

            override fun afterTextChanged(edt: Editable) {
                // An empty field shows the hint again, disables the buttons and restores the
                // default button label.
                val temp = edt.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(temp)) {
                    binding.tvHide.visibility = View.VISIBLE
                    setPayButtonsEnabled(false)
                    binding.layoutRechargeBtn.tvRecharge.setText(R.string.str_recharge)
                    return
                }
                val s = edt.toString()
                // Removes one leading zero from longer input, so "05" becomes "5" while a lone "0"
                // stays. The delete fires this watcher again with the shorter text.
                if (edt.toString().length > 1) {
                    if (s.startsWith("0")) {
                        edt.delete(0, 1)
                    }
                }
                // After the immediate check in onTextChanged, the debounced checkAmountColor
                // decides the final colour and enabled state.
                val instance = MainThreadHandler.getInstance()
                instance.removeCallbacks(amountCheckTask)
                instance.postDelayed(amountCheckTask, 50)
            }
        }
        binding.etMoneyToRecharge.apply {
            addTextChangedListener(textChangedListener)
            setOnEditorActionListener { v, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The keyboard's Done key submits with whatever amount inputAmount gives.
                    submitRecharge()
                    true
                } else {
                    false
                }
            }
            setOnClickListener {
                // Touching the field, or focusing it, moves control to the typed amount by
                // clearing the preset selection.
                resetAmountInput()
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // While the field has focus, the placeholder and the method list are hidden.
                    // Losing focus, through an outside touch or the keyboard closing, shows them
                    // again.
                    resetAmountInput()

                    binding.etMoneyToRecharge.setCursorVisible(true)
                    binding.inputAreaPlaceholderN.visibility = View.GONE
                    binding.rechargeWayContainer.visibility = View.GONE
                } else {
                    binding.etMoneyToRecharge.setCursorVisible(false)
                    binding.inputAreaPlaceholderN.visibility = View.VISIBLE
                    binding.rechargeWayContainer.visibility = View.VISIBLE
                }
            }
        }

        binding.etAppotaSerial.apply {
            setOnFocusChangeListener { v, hasFocus ->
                binding.etAppotaSerial.setCursorVisible(hasFocus)
            }
        }

        rechargeVM.payerMaxOrderResult.observe(this) {
            // The pair carries a flag and the order data. When the flag is set, the URL opens in
            // an external app and the trade number is stored so onResume polls on return.
            // Otherwise an in-app web page opens without a request code, so onActivityResult does
            // not run for it.
            if (it != null) {
                val (isGooglePay, data) = it
                val requestVo = data!!
                if (isGooglePay) {
                    openExternalUrl(this, requestVo.requestUrl)
                    appCache.put("google_pay_order_id", requestVo.tradeNo)
                } else {
                    RouterHelper.getInstance().build("/web/system_web").withString(
                        "url", requestVo.requestUrl
                    ).withBoolean("isReplaceToken", false)
                        .withBoolean("isShowRefreshIcon", false)
                        .withBoolean("backCross", false).navigation()
                }
            }
        }


        //键盘收起、打开监听回调
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {//隐藏键盘
                // A keyboard height of 0 clears focus from all five inputs, which runs the amount
                // field's focus-loss branch.
                binding.etMoneyToRecharge.clearFocus()

                binding.etAppotaCode.clearFocus()
                binding.etAppotaSerial.clearFocus()

                binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.clearFocus()
                binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.clearFocus()
            }
        }
    }

    private fun resetAmountInput() {
        // Buttons are disabled only while the field is empty. Otherwise the text watchers keep
        // control of them.
        selectedAmount = 0
        binding.etMoneyToRecharge.requestFocus()
        rechargeMoneyAdapter.clearSelection()
        if (binding.etMoneyToRecharge.text?.length == 0) {
            setPayButtonsEnabled(false)
        }
    }

    fun retryUserInfo() {
        this.launchUI {
            // The failure block calls this method again, so attempts repeat until one succeeds,
            // with no delay or count between them.
            safeCoroutine {
                UserServiceProvider.getUserService()?.refreshUserInfo()
            }
            onFail { e ->
                retryUserInfo()
            }
        }
    }

    private fun submitRecharge() {
        // Typed text wins, and the selected preset is used when the field is empty. The amount is
        // then widened to Double for the minimum checks.
        val payAmount = inputAmount.toDouble()
        val method = selectedMethod ?: run {
            CommonUtils.showToastIfNotEmpty(ResourceUtils.getString(this, R.string.str_choose_recharge_way))
            return
        }
        val config = method.parsedMethodConfig()
        when (method.subPayCode) {
            "zalo_wallet", "momo_wallet", "vnpay", "atm_card" -> {
                // Only this branch checks the minimum before ordering. For example, with amountMin
                // 10000.0, a payAmount of 5000.0 shows the limit toast with "10000.0" followed by
                // the currency symbol and creates no order.
                viewModel.reportGoodsToOrderStatistic(
                    userId,
                    EventCodeEnum.RECHARGE_CONVERSION_CLICK_CREATE_ORDER
                )
                if (payAmount < config.amountMin) {
                    CommonUtils.showToastIfNotEmpty(
                        getString(
                            R.string.str_recharge_min_limit_ss,
                            config.amountMin.toString() + PriceFormatter.getCurrencySymbol()
                        )
                    )
                    return
                }

                viewModel.createPyooRechargeOrder(
                    payAmount, method.payViaCode, method.subPayCode, rechargeFrom
                )
            }

            "PhoneCard" -> {
                // The phone card amount comes from selectedAmount, the preset grid, not from the
                // text field. PIN is checked before serial, and only the first empty field gets a
                // toast.
                val pinValue = binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.text.toString()
                val serialValue = binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.text.toString()
                if (pinValue.isEmpty()) {
                    CommonUtils.showToast(R.string.input_phone_card_secret)
                    return
                }
                if (serialValue.isEmpty()) {
                    CommonUtils.showToast(R.string.input_phone_card_number)
                    return
                }

                val phonecardPayInfo = PhonecardPayInfo(
                    operatorName,
                    selectedAmount.toString(),
                    serialValue,
                    pinValue,
                    method.payViaCode.toString(),
                    "VND",
                    selectedAmount.toString()
                )

                // The order is created only when the dialog is confirmed. Closing the dialog any
                // other way creates nothing, and setOutsideCancel(false) is applied before
                // showing.
                phoneCardConfirmDialog = PhoneCardConfirmDialog.newInstance(phonecardPayInfo)
                phoneCardConfirmDialog!!.setOutsideCancel(false)
                phoneCardConfirmDialog!!.show(supportFragmentManager, "phonecard_confirm")
                phoneCardConfirmDialog!!.setConfirmListener {
                    viewModel.reportGoodsToOrderStatistic(
                        userId, EventCodeEnum.RECHARGE_CONVERSION_CLICK_CREATE_ORDER
                    )
                    rechargeVM.createPhoneCardRechargeOrder(it, rechargeFrom)
                }
            }

            "appota_card" -> {}

            "MOMO_VIETQR" -> {
                // This code and the other 9005-derived code both call createPayerMaxOrder. Only
                // the second passes its subPayCode. Sub-codes without a branch here, and the empty
                // appota_card branch, do nothing on submit.
                viewModel.reportGoodsToOrderStatistic(
                    userId,
                    EventCodeEnum.RECHARGE_CONVERSION_CLICK_CREATE_ORDER
                )
                viewModel.createPayerMaxOrder(
                    payAmount, rechargePagePlacement = rechargeFrom
                )
            }

            "Google Pay" -> {
                viewModel.reportGoodsToOrderStatistic(
                    userId,
                    EventCodeEnum.RECHARGE_CONVERSION_CLICK_CREATE_ORDER
                )
                viewModel.createPayerMaxOrder(
                    payAmount, method.subPayCode, rechargeFrom
                )
            }
        }
    }

    private fun setPayButtonsEnabled(enabled: Boolean) {
        // All three buttons change together, whichever one is visible. The text stays white in
        // both states, so only the background drawable marks the difference.
        binding.layoutRechargeBtn.tvRecharge.isEnabled = enabled
        binding.layoutPhoneCard.layoutPhoneCardBtn.tvRecharge.isEnabled = enabled
        binding.layoutAppotaCardBtn.tvRecharge.isEnabled = enabled

        if (enabled) {
            binding.layoutRechargeBtn.tvRecharge.background = DrawableFactory.enabledButtonBg(this)
            binding.layoutRechargeBtn.tvRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_white
                )
            )

            binding.layoutPhoneCard.layoutPhoneCardBtn.tvRecharge.background = DrawableFactory.enabledButtonBg(this)
            binding.layoutPhoneCard.layoutPhoneCardBtn.tvRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_white
                )
            )

            binding.layoutAppotaCardBtn.tvRecharge.background = DrawableFactory.enabledButtonBg(this)
            binding.layoutAppotaCardBtn.tvRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_white
                )
            )
        } else {
            binding.layoutRechargeBtn.tvRecharge.background = DrawableFactory.disabledButtonBg(this)
            binding.layoutRechargeBtn.tvRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_white
                )
            )

            binding.layoutPhoneCard.layoutPhoneCardBtn.tvRecharge.background = DrawableFactory.disabledButtonBg(this)
            binding.layoutPhoneCard.layoutPhoneCardBtn.tvRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_white
                )
            )

            binding.layoutAppotaCardBtn.tvRecharge.background = DrawableFactory.disabledButtonBg(this)
            binding.layoutAppotaCardBtn.tvRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_white
                )
            )
        }
    }

    /**
     * A non-numeric entry yields 0. For example, with the 50000 preset selected and the field
     * empty the value is 50000, and typing 20000 makes it 20000.
     */
    private val inputAmount: Int
        get() = if (binding.etMoneyToRecharge.text.isEmpty()) {
            selectedAmount
        } else {
            binding.etMoneyToRecharge.text.toString().toIntOrNull() ?: 0
        }


    /**
     * 初始化支付方式列表
     */
    private fun updateRechargeMethods(items: List<RechargeMethodItem>) {
        // An empty list hides the method container and leaves any earlier selection unchanged.
        if (items.isEmpty()) {
            binding.rechargeWayContainer.visibility = View.GONE
            return
        }
        val rechargeMethods = mutableListOf<RechargeMethodItem>()
        items.forEach { item ->
            when (item.payViaCode) {
                // Each server entry is copied once per sub-code, in input order. For 9002, each
                // recognised payment type, matched ignoring case, adds one entry and unknown types
                // are skipped. For example, types "MOMO_WALLET", "vnpay" and "x" give two entries
                // with subPayCode "momo_wallet" and "vnpay". Codes other than 9002 to 9005 add
                // nothing.
                9002 -> {
                    val types = item.parsedMethodConfig().pyooPaymentType
                    types?.forEach {
                        when {
                            it.equals("momo_wallet", true) -> {
                                rechargeMethods += item.copy(subPayCode = "momo_wallet")
                            }
                            it.equals("atm_card", true) -> {
                                rechargeMethods += item.copy(subPayCode = "atm_card")
                            }
                            it.equals("vnpay", true) -> {
                                rechargeMethods += item.copy(subPayCode = "vnpay")
                            }
                            it.equals("zalo_wallet", true) -> {
                                rechargeMethods += item.copy(subPayCode = "zalo_wallet")
                            }
                        }
                    }
                }

                9003 -> {
                    rechargeMethods += item.copy(subPayCode = "appota_card")
                }

                // Besides the entry, this builds the notice text as "name rate " pairs and appends
                // one operator per rate to phoneCardOperators, with only the first checked.
                9004 -> {
                    rechargeMethods += item.copy(subPayCode = "PhoneCard")
                    val phoneCardConfig = item.parsedMethodConfig()
                    val toDisplay = StringBuilder().apply {
                        append(getText(R.string.phone_card_deposit_notice)).append("\n")

                        phoneCardConfig.phoneCardRate?.forEachIndexed { index, rate ->
                            append(rate.name).append(" ").append(rate.rate).append(" ")

                            // Only the first rate is marked checked. operatorName does not follow
                            // this mark until the user clicks an operator.
                            val isChecked = index == 0
                            val data = OperatorInfoVO(
                                rate.name, isChecked
                            )
                            phoneCardOperators.add(data)
                        }
                    }
                    binding.layoutPhoneCard.rate.text = toDisplay.toString()
                    mSelectOperatorAdapter.setList(phoneCardOperators)
                    binding.rechargeWayContainer.visibility = View.VISIBLE
                }

                9005 -> {
                    rechargeMethods += item.copy(subPayCode = "MOMO_VIETQR")
                    rechargeMethods += item.copy(subPayCode = "Google Pay")
                }
            }
        }
        // If no entry was recognised, the adapter keeps its previous list and the selection below
        // is skipped.
        if (rechargeMethods.isNotEmpty()) {
            rechargeWayAdapter.setList(rechargeMethods)
        }

        if (rechargeMethods.isNotEmpty()) {
            // 选中第一个可用支付方式
            selectedMethod = rechargeMethods.firstOrNull()
            selectedMethod ?: return

            // The first entry becomes the selection, with the same field updates as a click.
            // refreshMethodView then lays out the screen for it.
            selectedMinAmount = selectedMethod!!.parsedMethodConfig().amountMin
            selectedMethodName = selectedMethod!!.name
            rechargeWayAdapter.selectItem(0)
            refreshMethodView()
        }
    }

    private fun refreshMethodView() {
        // minAmount is refreshed from the config before the layout branch, so the amount checks
        // always use the selected method's minimum. A sub-code that matches no branch changes only
        // minAmount.
        val selected = selectedMethod ?: return
        val config = selected.parsedMethodConfig()
        minAmount = config.amountMin
        when (selected.subPayCode) {
            "MOMO_VIETQR", "ZALOPAY", "Google Pay" -> {
                // Fixed-preset layout: the free amount input is hidden, so inputAmount falls back
                // to the selected preset.
                binding.llPyooContainer.visibility = View.VISIBLE
                binding.viewPlaceHolder.visibility = View.VISIBLE
                binding.layoutRechargeBtn.llRechargeBtn.visibility = View.VISIBLE

                binding.llAppotaContainer.visibility = View.GONE
                binding.layoutPhoneCard.llPhoneCardContainer.visibility = View.GONE

                binding.inputArea.visibility = View.GONE
                binding.rechargeAmountContainerPlaceholder.visibility = View.GONE
                updateAmountList(config, selected.subPayCode)
            }

            "momo_wallet", "zalo_wallet", "vnpay", "atm_card" -> {
                // Free-input layout: both the preset grid and the amount field are shown. The
                // field's cap becomes the method's amountMax, replacing the earlier filter.
                Log.e("AAAAAA999999", selected.subPayCode.toString())
                binding.llPyooContainer.visibility = View.VISIBLE
                binding.viewPlaceHolder.visibility = View.VISIBLE
                binding.layoutRechargeBtn.llRechargeBtn.visibility = View.VISIBLE

                binding.llAppotaContainer.visibility = View.GONE
                binding.layoutPhoneCard.llPhoneCardContainer.visibility = View.GONE

                binding.inputArea.visibility = View.VISIBLE
                binding.rechargeAmountContainerPlaceholder.visibility = View.VISIBLE

                val maxValueInputFilter = MaxValueInputFilter(config.amountMax, 0)

                binding.etMoneyToRecharge.apply {
                    filters = arrayOf(maxValueInputFilter)
                }

                updateAmountList(config, selected.subPayCode)
            }
            "appota_card" -> {
                // Card-code layout: it uses its own button row and leaves the amount list
                // unchanged. The buttons are enabled only when both code and serial are filled.
                binding.layoutRechargeBtn.llRechargeBtn.visibility = View.GONE
                binding.layoutPhoneCard.llPhoneCardContainer.visibility = View.GONE
                binding.viewPlaceHolder.visibility = View.GONE

                binding.layoutAppotaCardBtn.llRechargeBtn.visibility = View.VISIBLE
                binding.llAppotaContainer.visibility = View.VISIBLE

                binding.llPyooContainer.visibility = View.GONE

                val isEnabled = binding.etAppotaCode.text.isNotEmpty()
                        && binding.etAppotaSerial.text.isNotEmpty()
                setPayButtonsEnabled(isEnabled)
            }

            "PhoneCard" -> {
                // Phone card layout: the amount grid is reloaded, which enables the buttons
                // through updateAmountList. The enable call below then applies the PIN and serial
                // rule.
                binding.llPyooContainer.visibility = View.GONE
                binding.llAppotaContainer.visibility = View.GONE
                binding.viewPlaceHolder.visibility = View.GONE
                binding.layoutRechargeBtn.llRechargeBtn.visibility = View.GONE

                binding.layoutPhoneCard.llPhoneCardContainer.visibility = View.VISIBLE
                binding.layoutPhoneCard.layoutPhoneCardBtn.llRechargeBtn.visibility = View.VISIBLE

                updateAmountList(config, selected.subPayCode)

                val isEnabled = binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.text.isNotEmpty() &&
                        binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.text.isNotEmpty()
                setPayButtonsEnabled(isEnabled)
            }
        }
    }

    private fun bindAppotaInputs() {
        binding.etAppotaCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Both watchers apply the same two-field rule, so the result does not depend on
                // which field is typed last.
                val isEnabled = binding.etAppotaCode.text.isNotEmpty()
                        && binding.etAppotaSerial.text.isNotEmpty()
                setPayButtonsEnabled(isEnabled)
            }
        })

        binding.etAppotaSerial.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val isEnabled = binding.etAppotaCode.text.isNotEmpty()
                        && binding.etAppotaSerial.text.isNotEmpty()
                setPayButtonsEnabled(isEnabled)
            }
        })


        binding.etAppotaSerial.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done submits, but submitRecharge's appota_card branch takes no action.
                submitRecharge()
                true
            } else {
                false
            }
        }


    }

    private fun bindPhoneCardInputs() {
        binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The same PIN and serial rule runs from both watchers, matching the checks in
                // initEvent and refreshMethodView.
                val isEnabled = binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.text.isNotEmpty() &&
                        binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.text.isNotEmpty()
                setPayButtonsEnabled(isEnabled)
            }
        })

        binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val isEnabled = binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.text.isNotEmpty() &&
                        binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.text.isNotEmpty()
                setPayButtonsEnabled(isEnabled)
            }
        })

        binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on the PIN field submits, and submitRecharge then checks both fields again
                // before showing the confirm dialog.
                submitRecharge()
                true
            } else {
                false
            }
        }
    }

    private fun initOperatorAndAmountLists() {
        mSelectOperatorAdapter = SelectOperatorAdapter()
        // The topMargin casts below need both section containers to sit in a LinearLayout. Any
        // other parent type throws ClassCastException.
        binding.layoutPhoneCard.layoutOperatorSection.tvFunctionName.setText(resources.getString(R.string.str_select_operator))
        (binding.layoutPhoneCard.layoutOperatorSection.container.layoutParams as LinearLayout.LayoutParams).topMargin =
            ScreenUtils.dip2px(this, 12f)
        // Two-column operator grid. Its positions match phoneCardOperators because setList
        // receives that same list.
        binding.layoutPhoneCard.layoutOperatorSection.rvSection.layoutManager =
            GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding.layoutPhoneCard.layoutOperatorSection.rvSection.addItemDecoration(SpaceItemDecoration(8, 8, 8, 8))
        binding.layoutPhoneCard.layoutOperatorSection.rvSection.setHasFixedSize(true)
        binding.layoutPhoneCard.layoutOperatorSection.rvSection.adapter = mSelectOperatorAdapter

        (binding.layoutPhoneCard.layoutAmountSection.container.layoutParams as LinearLayout.LayoutParams).topMargin =
            ScreenUtils.dip2px(this, 20f)
        binding.layoutPhoneCard.layoutAmountSection.rvSection.layoutManager =
            GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.layoutPhoneCard.layoutAmountSection.rvSection.addItemDecoration(SpaceItemDecoration(8, 8, 8, 8))
        binding.layoutPhoneCard.layoutAmountSection.rvSection.setHasFixedSize(true)

        // The shared preset adapter is attached to this grid as well, so a selection shows in both
        // grids and initEvent's click listener serves both.
        rechargeMoneyAdapter.selectItem(0)
        binding.layoutPhoneCard.layoutAmountSection.rvSection.adapter = rechargeMoneyAdapter
    }

    private fun updateAmountList(config: RechargeConfig, payCode: String) {
        val amounts = mutableListOf<RechargeAmount>()
        // For a new recharge on these two codes, one preset is built from the requested amount,
        // raised to the selected method's minimum and truncated to Int. For example, 15000.0
        // against a minimum of 20000.0 gives 20000. Otherwise every configured vnd value becomes a
        // preset.
        if (isNewRecharge && (payCode == "ZALOPAY" || payCode == "MOMO_VIETQR")) {
            val amount = if (rechargeAmount > selectedMinAmount) {rechargeAmount} else selectedMinAmount
            amounts.add(RechargeAmount(amount = amount.toInt()))
        } else {
            config.vnd?.forEach { s ->
                amounts.add(RechargeAmount(amount = s.toInt()))
            }
        }

        // With no amounts the buttons are disabled and the old list stays in the adapter.
        if (amounts.isEmpty()) {
            setPayButtonsEnabled(false)
            return
        }

        rechargeMoneyAdapter.setList(amounts)
        if (amounts.isNotEmpty()) {
            // Preselecting the first preset keeps selectedAmount in step with what the grid shows.
            rechargeMoneyAdapter.selectItem(0)
            selectedAmount = amounts[0].amount
        }

        if (selectedMethodName != "PhoneCard") {
            setPayButtonsEnabled(true)
        } else {
            setPayButtonsEnabled(
                binding.layoutPhoneCard.layoutCardInput.etPhoneCardPin.text.isNotEmpty() &&
                        binding.layoutPhoneCard.layoutCardInput.etPhoneCardSerial.text.isNotEmpty()
            )
        }
    }

    private fun showQueryTimeoutDialog() {
        // The dialog cannot be dismissed by back or an outside touch. Its only action closes the
        // activity.
        DialogBasicStyle.generate {
            setMessage(ResourceUtils.getString(this@RechargeActivity, R.string.str_query_recharge_result_timeout))
            positiveAction(
                ResourceUtils.getString(
                    this@RechargeActivity,
                    R.string.str_ok
                )
            ) { finish() }
            setCancelable(false)
        }.showDialog(supportFragmentManager)
    }

    /**
     * This flag is set when polling starts and cleared when a failed result arrives. So only one
     * order id at a time, from either the web event or onResume, starts polling. It also stops the follow-up dialog in
     * onActivityResult from showing.
     */
    private var payResultQueried = false

    private fun startPayResultPolling(orderId: String) {
        // The flag makes only the first order id start polling, whether it comes from the web
        // notify event in initEvent or from onResume. Others are dropped until a failure clears
        // the flag. After a user info refresh and a 500 ms wait, it queries with the current
        // method's code.
        if (!payResultQueried) {
            payResultQueried = true
            UserServiceProvider.getUserService()?.refreshUserInfo()
            lifecycleScope.safetyLaunch {
                delay(500)
                queryRechargeResult(orderId, selectedMethod?.payViaCode.toString())
            }
        }
    }

    //检查金额并改变颜色
    private fun checkAmountColor() {
        // Runs 50 ms after the last edit. For example, with minAmount 10000.0, "9000" turns the
        // text the money colour and disables the buttons, while "12000" uses the normal colour and
        // enables them.
        val temp = binding.etMoneyToRecharge.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(temp)) {
            return
        }
        val moneyToRecharge = temp.toDouble()
        if (moneyToRecharge < minAmount) {
            binding.etMoneyToRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_text_money
                )
            )
            setPayButtonsEnabled(false)
        } else {
            binding.etMoneyToRecharge.setTextColor(
                ResourceUtils.getColor(
                    this@RechargeActivity, R.color.color_df_text
                )
            )
            setPayButtonsEnabled(true)
        }
    }

    private fun openExternalUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        // 检查是否有应用可以处理此Intent
        if (intent.resolveActivity(context.packageManager) != null) {
            // Nothing opens and no message is shown when no installed app handles the view intent.
            context.startActivity(intent)  // 启动浏览器
        }
    }
}
