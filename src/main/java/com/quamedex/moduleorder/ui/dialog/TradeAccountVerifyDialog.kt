package com.quamedex.moduleorder.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogTradeAccountVerifyBinding
import draratia.IntentExtras
import draratia.setDebouncedClickListener

/**
 * 购买账号前的验号提示：账号交付前要先核查，约需 checkSaleTime 分钟。确认后把商品详情与核查状态交给回调，
 * 由调用方接着下单
 */
class TradeAccountVerifyDialog : QuameDexAppDialogFragment<DialogTradeAccountVerifyBinding>() {

    private val checkSaleTime: Int by IntentExtras.lazyFragmentInt(this, "checkSaleTime")
    private var callback: ((Any?, Any?) -> Unit)? = null

    fun setCallback(callback: (Any?, Any?) -> Unit) {
        this.callback = callback
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTradeAccountVerifyBinding =
        DialogTradeAccountVerifyBinding.inflate(inflater, container, false)

    override fun initData() {
        viewBinding.tvCheckTime.text = getString(R.string.str_trade_account_check_time, checkSaleTime)
        viewBinding.ivClose.setDebouncedClickListener { dismiss() }
        viewBinding.tvConfirm.setDebouncedClickListener {
            val args = requireArguments()
            callback?.invoke(args.getParcelable<GoodsDetailBean>("goodsDetail"), args.getParcelable<CheckAccountStatusEntity>("goodsCheckStatus"))
            dismiss()
        }
    }
}
