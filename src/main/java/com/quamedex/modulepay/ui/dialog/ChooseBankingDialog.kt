/*
 * Shows a bottom dialog listing the banks passed in the "banks" Parcelable list argument and
 * reports the bank the user confirms. initData dismisses at once if that list is missing or empty.
 * Otherwise it binds a RecyclerView to the inner RechargeBankAdapter, which keeps one checked
 * position and reports every change back. The dialog copies each change into selectedIndex and
 * enables or greys the OK button. OK dismisses and, when an index is set, passes
 * banks[selectedIndex] to the listener registered through setOnBankSelected.
 */
package com.quamedex.modulepay.ui.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.normalizeUrl
import com.quamedex.libcommon.extension.orEmptyString
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogChooseBankingBinding
import com.quamedex.modulepay.vo.PaymentBankVO

/**
 * 选择银行弹窗
 */
class ChooseBankingDialog :
    QuameDexAppDialogFragment<DialogChooseBankingBinding>() {

    /**
     * Set by setOnBankSelected; while null, OK only dismisses.
     */
    private var onBankSelected: ((PaymentBankVO) -> Unit)? = null
    private val topOffset by lazy { ResourceUtils.getDimenPixels(dialogContext, R.dimen.dp14) }
    private val bottomOffset by lazy { ResourceUtils.getDimenPixels(dialogContext, R.dimen.dp4) }
    /**
     * -1 means no bank is chosen; the value is kept in step with the adapter's selectedPosition
     * through its onItemSelected callback.
     */
    private var selectedIndex = -1

    companion object {}

    fun setOnBankSelected(listener: (PaymentBankVO) -> Unit) {
        onBankSelected = listener
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DialogChooseBankingBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        //点击弹窗外部时不取消dialog
        dialog?.setCanceledOnTouchOutside(false)

    }

    override fun initData() {
        val banks = arguments?.getParcelableArrayList<PaymentBankVO>("banks")
        if (banks.isNullOrEmpty()) {
            dismiss()
            return
        }

        viewBinding.tvCancel.setDebouncedClickListener {
            dismiss()
        }
        viewBinding.tvOk.setDebouncedClickListener {
            // Dismissal is requested before the listener is called, so the listener runs with the
            // dialog already closing.
            dismiss()
            // This guard keeps -1 from being used as an index into banks.
            if (selectedIndex > -1) {
                onBankSelected?.invoke(banks[selectedIndex])
            }
        }

        val adapter = RechargeBankAdapter()
        viewBinding.wvReason.layoutManager = LinearLayoutManager(dialogContext)
        viewBinding.wvReason.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The first row gets bottomOffset (the dp4 dimension) above it and topOffset
                // (dp14) below it; every other row gets topOffset on both sides.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = bottomOffset
                    outRect.bottom = topOffset
                } else {
                    outRect.top = topOffset
                    outRect.bottom = topOffset
                }
            }
        })
        viewBinding.wvReason.adapter = adapter
        adapter.setList(banks)
        // The OK button's state before the first selection comes from the layout; this callback
        // changes it only once a checkbox changes.
        adapter.setOnItemSelected { position ->
            selectedIndex = position
            if (position >= 0) {
                viewBinding.tvOk.isEnabled = true
                viewBinding.tvOk.setTextColor(
                    ResourceUtils.getColorValue(
                        dialogContext,
                        com.quamedex.modulepay.R.color.color_f6194f
                    )
                )
            } else {
                viewBinding.tvOk.isEnabled = false
                viewBinding.tvOk.setTextColor(
                    ResourceUtils.getColorValue(
                        dialogContext,
                        com.quamedex.modulepay.R.color.color_gray_c0c1c9
                    )
                )
            }
        }
    }

    inner class RechargeBankAdapter : BaseQuickAdapter<PaymentBankVO, BaseViewHolder>(
        R.layout.pay_rv_item_choose_banking,
        emptyList<PaymentBankVO>().toMutableList()
    ) {


        /**
         * Receives the newly checked position, or -1 when the checked row is unchecked.
         */
        private var onItemSelected: ((position: Int) -> Unit)? = null
        /**
         * Only one row can be checked at a time; -1 means none.
         */
        private var selectedPosition: Int = -1

        fun setOnItemSelected(listener: (position: Int) -> Unit) {
            this.onItemSelected = listener
        }

        override fun convert(
            helper: BaseViewHolder,
            item: PaymentBankVO
        ) {

            Glide.with(context)
                .load(item.bank_logo.normalizeUrl())
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .error(R.drawable.image_place_holder)
                .into(helper.getView<ImageView>(R.id.iv_bank_logo));

            helper.setText(R.id.tv_bank_name, item.bank_name.orEmptyString())

            val cb = helper.getView<CheckBox>(R.id.cb_bank)
            // The listener is detached before isChecked is set, so rebinding a recycled view does
            // not fire the previous binding's listener and change the selection.
            cb.setOnCheckedChangeListener(null)
            cb.isChecked = (this.selectedPosition == helper.adapterPosition)
            cb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedPosition = helper.adapterPosition
                    // Rebinding every row unchecks the row that was checked before. For example,
                    // picking row 2 while row 0 was checked rebinds row 0 with isChecked false,
                    // and because its listener is detached during binding, no -1 is reported.
                    notifyDataSetChanged()
                    onItemSelected?.invoke(selectedPosition)
                } else {
                    // Unchecking the current row clears the selection, so the dialog disables OK.
                    selectedPosition = -1
                    onItemSelected?.invoke(-1)
                }
            }
            helper.itemView.setOnClickListener {
                // A tap anywhere on the row toggles the checkbox, so tapping the checked row again
                // unchecks it.
                cb.performClick()
            }

        }
    }

}
