/*
 * A bottom-sheet dialog that lists payment channels, creates a recharge for the chosen one and
 * then polls until the backend reports a result. Loaded methods are expanded into one row per
 * sub-channel, the first row is preselected, and the hint under the list is rebuilt whenever the
 * selection changes. Wallet and bank rows create the recharge right away and then open a web page
 * for request code 16, while card rows first open an input dialog. A web-event notification, the
 * returning activity result or the query dialog's confirm button leads to
 * loopRequestRechargeStatus. It polls through RechargeLoopingVM until rechargeResult reports
 * success (balance cached, events posted, dialog dismissed) or failure. resultNotified and
 * mCreateRechargeInfo are the state these paths share.
 */
package com.quamedex.modulepay.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.coroutine.safetyLaunch
import draratia.argument
import draratia.dimenPx
import draratia.optionalArgument
import draratia.resString
import draratia.stringArgument
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.toast
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AmountSpanUtils
import com.quamedex.libcommon.utils.RouterUtils
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogQuickRecharge2Binding
import com.quamedex.modulepay.ui.vm.RechargeLoopingVM
import com.quamedex.modulepay.ui.vm.RechargeVM
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import payconfig.payConfig
import postcard.PostCardStore
import service.TransactionServices

class QuickRechargeDialog :
    QuameDexAppDialogFragment<DialogQuickRecharge2Binding>() {


    /**
     * Read from the fragment arguments under "order_amount". It is shown in the appota card hint
     * and handed to PhoneCardRechargeDialog.
     */
    private val orderAmount: Double by argument("order_amount")
    /**
     * Amount the caller asks to recharge. It is compared with each channel's payConfig minimum
     * both when creating a recharge and in the hint.
     */
    private val rechargeAmount: Double by argument("recharge_amount")

    /**
     * Lazy because it needs a context. It is used only as the top offset of the first list row.
     */
    private val topMarginPx by lazy { fragmentContext().dimenPx(R.dimen.dp6) }

    /**
     * Scoped to this dialog's own viewModelStore, so it lives as long as the dialog fragment.
     * bindToDialog runs once, on first access, which happens in initView.
     */
    private val rechargeVm: RechargeVM by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        )[RechargeVM::class.java].apply { bindToDialog(this@QuickRechargeDialog) }
    }

    /**
     * Same store as rechargeVm but not bound to the dialog. It is used only to start polling and
     * to cancel it once a result arrives.
     */
    private val loopingVm: RechargeLoopingVM by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        )[RechargeLoopingVM::class.java]
    }

    /**
     * Assigned in initView before any observer is registered, so updateRechargeWays can always
     * reach it.
     */
    private lateinit var rechargeWayAdapter: QuickRechargeWayAdapter

    /**
     * Set by a row click, or defaulted to the first row by updateRechargeWays. Its subPayCode
     * picks the branch in the createRechargeResult observer, and its payViaCode becomes the appVia
     * text for polling.
     */
    private var selectedRechargeMethod: RechargeMethodItem? = null
    /**
     * Kept across openings of InputAppotaCardDialog so the inputs come back prefilled.
     */
    private var cardCode: String? = null
    private var cardSerial: String? = null

    /**
     * Kept so the createRechargeResult observer can close the phone card dialog after a recharge
     * is created.
     */
    private var phoneCardDialog: PhoneCardRechargeDialog? = null
    /**
     * Replaced on every createRechargeResult emission. handleRechargeResultNotification and the
     * query dialog in onActivityResult read it, so both rely on a recharge having been created
     * first.
     */
    private lateinit var mCreateRechargeInfo: CreateRechargeBean

    // 是否已处理过交易通知（避免重复处理）
    private var resultNotified: Boolean = false



    /**
     * Anchors the dialog to the bottom edge with the bottom-sheet animation style.
     */
    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 16 matches the navigateForResult(16) calls that open the payment web pages.
        if (requestCode == 16) {
            lifecycleScope.safetyLaunch {
                // The one-second wait lets a web notification arrive first. If
                // handleRechargeResultNotification already set resultNotified, polling has started
                // and no query dialog is shown.
                delay(1000L)
                if (!resultNotified) {
                    TransactionServices.getService()?.refreshUserInfo()
                    DialogBasicStyle.generate {
                        setInputText(
                            fragmentContext().resString(R.string.str_query_recharge_result_statue_tips)
                        )
                        // Confirm polls using the stored recharge. toString() on a null method
                        // yields the text "null", so appVia here is never null.
                        setConfirmTextString(fragmentContext().resString(R.string.str_purchase_success)) {
                            loopRequestRechargeStatus(
                                mCreateRechargeInfo.tradeNo,
                                mCreateRechargeInfo.transactionId,
                                selectedRechargeMethod?.payViaCode.toString()
                            )
                        }
                        // Cancel only records an analytics event with the status label. Nothing is
                        // polled.
                        setCancelTextString(fragmentContext().resString(R.string.str_purchase_cancel)) {
                            clickAnalytics(
                                JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE,
                                JJEventAnalytics.EventCategory.EC_RECHARGE,
                                mapOf("status" to "取消")
                            )
                        }
                        // The user must pick one of the two buttons; back cannot close the dialog.
                        setCancelable(false)
                    }.showIn(childFragmentManager)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside taps do not close the dialog, which keeps a recharge in progress from being
        // dropped by accident.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogQuickRecharge2Binding {
        return DialogQuickRecharge2Binding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 设置回调路径
        PostCardStore.setPath(stringArgument("param_postCardPath").value)
        // A missing bundle argument is stored as an empty Bundle. PostCardStore.postCard() is
        // later posted on success.
        PostCardStore.setBundle(optionalArgument("param_postCardBundle").value ?: Bundle())


        requireBinding().ivClose.setOnClickListener {
            dismiss()
        }

        rechargeWayAdapter = QuickRechargeWayAdapter()
        requireBinding().rvRechargeWay.apply {
            adapter = rechargeWayAdapter
            layoutManager = LinearLayoutManager(fragmentContext())
            // Only adapter position 0 gets extra top space, so the spacing applies once above the
            // list rather than between rows.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = topMarginPx
                    }
                }
            })
        }

        // The listener receives bindingAdapterPosition, which is NO_POSITION (-1) for an unbound
        // holder. That case clears every selection instead of indexing into data.
        rechargeWayAdapter.setItemClickListener { position ->
            if (position == RecyclerView.NO_POSITION) {
                rechargeWayAdapter.clearSelection()
            } else {
                if (rechargeWayAdapter.data.isNotEmpty() && position >= 0) {
                    val item = rechargeWayAdapter.data[position]
                    selectedRechargeMethod = item
                    rechargeWayAdapter.selectPosition(position)
                    // The hint is refreshed before any dialog opens, so it already matches the new
                    // row.
                    refreshPayHint()

                    // Card rows only open an input dialog here. Wallet and bank rows create the
                    // recharge immediately.
                    if (item.subPayCode == "appota_card") {
                        showAppotaCardDialog()
                    } else if (item.subPayCode == "PhoneCard") {
                        showPhoneCardDialog()
                    } else if (item.subPayCode == "momo_wallet" || item.subPayCode == "zalo_wallet" ||
                        item.subPayCode == "atm_card" || item.subPayCode == "vnpay"
                    ) {
                        // The amount sent is the larger of rechargeAmount and the minimum. With a
                        // minimum of 50000, a rechargeAmount of 30000 sends 50000 and 80000 sends
                        // 80000; equal values send the minimum.
                        val payAmountMin = payConfig(item).amountMin.toDouble()
                        if (rechargeAmount > payAmountMin) {
                            rechargeVm.createRecharge(
                                rechargeAmount,
                                item.payViaCode,
                                item.subPayCode
                            )
                        } else {
                            rechargeVm.createRecharge(
                                payAmountMin,
                                item.payViaCode,
                                item.subPayCode
                            )
                        }

                    }
                }
            }
        }

        // Each emission rebuilds the rows, resets the selection to the first row, and then redraws
        // the hint.
        rechargeVm.rechargeMethods().observe(this) {
            updateRechargeWays(it)
            refreshPayHint()
        }
        // Nothing happens if no row is selected. Otherwise the new recharge is stored and
        // resultNotified is reset, so the next web notification starts polling again.
        rechargeVm.createRechargeResult().observe(this) {
            val item = selectedRechargeMethod ?: return@observe
            mCreateRechargeInfo = it
            resultNotified = false
            // For card channels, user info is refreshed, and after 500 ms any open phone card
            // dialog is closed and polling starts.
            if (item.subPayCode.equals("appota_card") || item.subPayCode.equals("PhoneCard")) {
                TransactionServices.getService()?.refreshUserInfo()
                lifecycleScope.safetyLaunch {
                    delay(500L)
                    phoneCardDialog?.close()

                    loopRequestRechargeStatus(
                        it?.tradeNo,
                        it?.transactionId,
                        selectedRechargeMethod?.payViaCode.toString()
                    )
                }
            } else if (item.subPayCode.equals("momo_wallet")
                || item.subPayCode.equals("zalo_wallet") || item.subPayCode.equals("atm_card")
                || item.subPayCode.equals("vnpay")
            ) {
                // An empty codeUrl opens no page, so the flow stops until the user acts again.
                if (!TextUtils.isEmpty(it.codeUrl)) {

                    // vnpay opens /web/system_web2 and the other channels open /web/system_web.
                    // Both use request code 16, so returning lands in onActivityResult.
                    if(item.subPayCode.equals("vnpay")){
                        RouterUtils.build(this, "/web/system_web2")
                            .withString("title", "").withString("url", it.codeUrl)
                            .withBoolean("backCross", true).navigateForResult(16)

                    } else {
                        RouterUtils.build(this, "/web/system_web")
                            .withString("title", "").withString("url", it.codeUrl)
                            .withBoolean("backCross", true).navigateForResult(16)

                    }
                }
            }
        }

        // The payload is ignored. Every event goes to handleRechargeResultNotification, which lets
        // only the first one per recharge through.
        LiveEventBus.get("web_notify_recharge_event", String::class.java)
            .observe(this) { result ->
                handleRechargeResultNotification()
            }


        // Both branches stop polling and hide the loading indicator before acting, so the two do
        // not outlive the result.
        rechargeVm.rechargeResult().observe(this) { result ->
            if(result is RechargeSuccessBean){
                loopingVm.cancel()
                rechargeVm.defUI.dismissLoadingEvent().call()
                // 更新用户余额缓存
                getUserCache().put("user_money", result.usableMoneyAfter)

                // The stored post card is posted after a 500 ms delay, charge_success is posted at
                // once, and then the dialog closes.
                LiveEventBus.get("pay_recharge_success_and_order_automatically")
                    .postDelay(PostCardStore.postCard(), 500)
                LiveEventBus.get("charge_success").post(true)
                dismiss()

            } else {
                // On failure the dialog stays open, so another channel can be tried.
                loopingVm.cancel()
                rechargeVm.defUI.dismissLoadingEvent().call()
                fragmentContext().resString(R.string.str_transaction_failed).toast()
            }
        }



        // All observers are already registered; this request fills rechargeMethods and so
        // populates the list.
        rechargeVm.loadRechargeMethods()
    }

    /**
     * Rebuilds tvPayHint from the selected row and its payConfig minimum. It does nothing without
     * a selection, and a subPayCode not listed below leaves the previous text in place.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshPayHint() {
        // Lấy selectedRechargeMethod được chọn
        val selectedPayMethod = selectedRechargeMethod ?: return

        // Lấy thuộc tính amountMin của phương thức thanh toán
        val payAmountMin = payConfig(selectedPayMethod).amountMin

        when (selectedPayMethod.subPayCode) {
            "appota_card" -> {
                // The resource text is split on "X", and the formatted orderAmount goes between
                // list[0] and list[1]. The template must therefore contain an X.
                val list = fragmentContext().resString(R.string.str_recharge_for_appota_tips)
                    .split("X")
                val builder = AmountSpanUtils.buildAmount(
                    orderAmount,
                    amountColor = R.color.color_f6194f
                ).create()

                requireBinding().tvPayHint.text = SpanUtils()
                    .append(list[0])
                    .append(builder)
                    .append(list[1])
                    .create()
            }

            "momo_wallet", "zalo_wallet", "atm_card", "vnpay" -> {
                // Above the minimum, only rechargeAmount is shown. Otherwise the minimum is shown
                // with the surplus: for a minimum of 50000 and rechargeAmount 30000, the hint
                // shows 50000, then 20000 followed by str_recharge_you_can_gain.
                if (rechargeAmount > payAmountMin) {
                    val builder = AmountSpanUtils.buildAmount(
                        rechargeAmount,
                        amountColor = R.color.color_f6194f
                    ).create()

                    requireBinding().tvPayHint.text = SpanUtils()
                        .append(fragmentContext().resString(R.string.str_recharge_min_limit))
                        .append(builder)
                        .create()

                } else {
                    val builder = AmountSpanUtils.buildAmount(
                        payAmountMin.toDouble(),
                        amountColor = R.color.color_f6194f
                    ).create()

                    val excessAmount = payAmountMin.toDouble() - rechargeAmount
                    val builder2 = AmountSpanUtils.buildAmount(
                        excessAmount,
                        amountColor = R.color.color_f6194f
                    ).create()

                    requireBinding().tvPayHint.text = SpanUtils()
                        .append(fragmentContext().resString(R.string.str_recharge_min_limit))
                        .append(builder)
                        .append(",")
                        .append(builder2)
                        .append(fragmentContext().resString(R.string.str_recharge_you_can_gain))
                        .create()
                }
            }

            "PhoneCard" -> {
                // Same "X" split as the appota hint, but the channel minimum is inserted instead
                // of orderAmount.
                val list = fragmentContext().resString(R.string.phone_card_confirm_deposit)
                    .split("X")
                val builder = AmountSpanUtils.buildAmount(
                    payAmountMin.toDouble(),
                    amountColor = R.color.color_f6194f
                ).create()

                requireBinding().tvPayHint.text = SpanUtils()
                    .append(list[0])
                    .append(builder)
                    .append(list[1])
                    .create()
            }
        }
    }


    /**
     * Empty input leaves the list unchanged. A 9002 item becomes one copy per recognised
     * pyooPaymentType entry, matched case-insensitively; 9003 and 9004 give one copy each; other
     * codes are dropped. For example, 9002 with ["MOMO_WALLET", "vnpay", "other"] yields two rows,
     * momo_wallet and vnpay.
     */
    private fun updateRechargeWays(payWayVOs: List<RechargeMethodItem>) {
        if (payWayVOs.isEmpty()) {
            return
        }
        val dataResult = mutableListOf<RechargeMethodItem>()
        payWayVOs.forEach { item ->
            // paytype 9002、9003、9004
            when (item.payViaCode) {
                9002 -> {
                    val pyooPaymentType = payConfig(item).pyooPaymentType
                    // A null type list adds no rows for this item.
                    pyooPaymentType?.forEach { type ->
                        if (type.equals("momo_wallet", true)) {
                            dataResult.add(item.copy(subPayCode = "momo_wallet"))
                        } else if (type.equals("atm_card", true)) {
                            dataResult.add(item.copy(subPayCode = "atm_card"))
                        } else if (type.equals("vnpay", true)) {
                            dataResult.add(item.copy(subPayCode = "vnpay"))
                        } else if (type.equals("zalo_wallet", true)) {
                            dataResult.add(item.copy(subPayCode = "zalo_wallet"))
                        }
                    }
                }

                9003 -> {
                    dataResult.add(item.copy(subPayCode = "appota_card"))
                }

                9004 -> {
                    dataResult.add(item.copy(subPayCode = "PhoneCard"))
                }
            }
        }
        // If nothing matched, the adapter keeps its old rows and the selection is not touched.
        if (dataResult.isNotEmpty()) {
            rechargeWayAdapter.setNewInstance(dataResult)
        }

        if (dataResult.isNotEmpty()) {
            // The first row is preselected, but no recharge is created until a row is clicked.
            selectedRechargeMethod = dataResult.first()
            rechargeWayAdapter.selectPosition(0)
        }
    }

    /**
     * Runs once per created recharge. resultNotified is reset only when a new recharge is created,
     * so repeated web notifications start no second polling loop.
     */
    private fun handleRechargeResultNotification() {
        if (resultNotified) {
            return
        }
        resultNotified = true

        TransactionServices.getService()?.refreshUserInfo()
        // The 500 ms delay comes after the user info refresh request and before polling starts,
        // with the stored recharge and the current method.
        lifecycleScope.safetyLaunch {
            delay(500L)
            loopRequestRechargeStatus(
                mCreateRechargeInfo.tradeNo,
                mCreateRechargeInfo.transactionId,
                selectedRechargeMethod?.payViaCode.toString()
            )

        }
    }

    /**
     * A null orderId or appVia shows the timeout dialog at once. Otherwise it toasts, shows
     * loading and passes 30, 2000L and two callbacks to startLooping. The first callback queries
     * the order status; the second hides loading and shows the timeout dialog. Polling is stopped
     * by loopingVm.cancel() in the rechargeResult observer.
     */
    private fun loopRequestRechargeStatus(
        orderId: String?,
        appTransid: String?,
        appVia: String?,
    ) {
        if (orderId == null || appVia == null) {
            dealRechargeException()
            return
        }

        fragmentContext().resString(R.string.str_please_wait_for_recharge_result).toast()
        rechargeVm.defUI.showLoadingEvent().call()
        loopingVm.startLooping(
            30,
            2000L,
            {
                rechargeVm.queryRechargeStatus(orderId)
            }, {
                rechargeVm.defUI.dismissLoadingEvent().call()
                dealRechargeException()
            })
    }

    /**
     * Shows a non-cancelable timeout message whose only button is str_ok.
     */
    private fun dealRechargeException() {
        val mCheckRechargeDialog = DialogBasicStyle.generate {
            setInputText(
                fragmentContext().resString(
                    R.string.str_query_recharge_result_timeout
                )
            )
            setConfirmTextString(fragmentContext().resString(R.string.str_ok)) {
                dismiss()
            }
            setCancelable(false)
        }
        mCheckRechargeDialog.showIn(childFragmentManager)
    }

    private fun showAppotaCardDialog() {
        // Previously confirmed code and serial are passed in for prefill. The confirm listener
        // only stores them and starts no recharge here.
        val inputAppotaCardDialog = InputAppotaCardDialog.newInstance(
            cardCode,
            cardSerial,
        )
        inputAppotaCardDialog.setOnConfirmListener { cardCodeInput, cardSerialInput ->

            // 保存输入的卡号和序列，以原封不动的回显
            cardCode = cardCodeInput
            cardSerial = cardSerialInput
        }
        inputAppotaCardDialog.show(childFragmentManager, "appota_card")
    }


    private fun showPhoneCardDialog() {
        val phoneCardRechargeDialog =
            PhoneCardRechargeDialog.newInstance(selectedRechargeMethod, orderAmount)
        // Stored so the createRechargeResult observer can close it later.
        phoneCardDialog = phoneCardRechargeDialog

        // Payment parameters from the dialog go directly to rechargeByPhoneCard.
        phoneCardRechargeDialog.setOnPayListener { phoneCardRechargePrams ->
            // 接口请求
            rechargeVm.rechargeByPhoneCard(phoneCardRechargePrams)
        }

        phoneCardRechargeDialog.show(childFragmentManager, "phone_card")
    }



    /**
     * Single-choice list in which the selection lives in each item's select flag, not in the
     * adapter. convert draws the icon and name for each subPayCode and mirrors the flag on the
     * checkbox. Selection changes redraw the whole list with notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class QuickRechargeWayAdapter : BaseQuickAdapter<RechargeMethodItem, BaseViewHolder>(
        R.layout.pay_rv_thin_item_recharge_way2,
        emptyList<RechargeMethodItem>().toMutableList()
    ) {

        /**
         * Only one listener is held; setItemClickListener replaces any earlier one.
         */
        private var itemClickListener: ((Int) -> Unit)? = null

        fun clearSelection() {
            // Unchecks every row, as used for a NO_POSITION click.
            data.forEach { it.select = false }
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: RechargeMethodItem) {

            when (item.subPayCode) {
                "momo_wallet" -> {
                    holder.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_momo_rect)
                        .setText(R.id.tv_name, R.string.str_recharge_way_momo)
                }

                "vnpay" -> {
                    holder.setImageResource(R.id.iv_way, R.drawable.vn_pay_dialog)
                        .setText(R.id.tv_name, R.string.str_recharge_way_vnpay)
                }

                "zalo_wallet" -> {
                    holder.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_zalo_rect)
                        .setText(R.id.tv_name, R.string.str_recharge_way_zalo)
                }

                "appota_card" -> {
                    holder.setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_appota_card_rect)
                        .setText(R.id.tv_name, R.string.str_recharge_way_appota_card)
                }

                "atm_card" -> {
                    holder
                        .setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_atm_card_rect)
                        .setText(R.id.tv_name, R.string.str_recharge_way_atm_card)
                }

                "PhoneCard" -> {
                    holder
                        .setImageResource(R.id.iv_way, R.drawable.pay_ic_recharge_phone_card_rect)
                        .setText(R.id.tv_name, resources.getString(R.string.phone_card))
                }

                else -> {
                    // An unknown subPayCode renders a row with no icon and no name.
                    holder.setImageDrawable(R.id.iv_way, null)
                        .setText(R.id.tv_name, "")
                }
            }

            val cbBank = holder.getView<CheckBox>(R.id.cb_bank)
            // 避免复用时回调
            cbBank.setOnCheckedChangeListener(null)
            // The checkbox only mirrors the flag. Clicks are handled on the whole row.
            cbBank.isChecked = item.select

            holder.itemView.setOnClickListener {
                // The position is read at click time, so it stays correct after list changes, but
                // it can be NO_POSITION.
                itemClickListener?.invoke(holder.bindingAdapterPosition)
            }

        }

        /**
         * Leaves exactly one row set when the position is in range and clears all rows otherwise.
         * For example, selectPosition(2) on four rows gives false, false, true, false.
         */
        fun selectPosition(position: Int) {
            for (i in 0 until data.size) {
                data[i].select = (i == position)
            }
            notifyDataSetChanged()
        }

        fun setItemClickListener(listener: (Int) -> Unit) {
            this@QuickRechargeWayAdapter.itemClickListener = listener
        }
    }

}
