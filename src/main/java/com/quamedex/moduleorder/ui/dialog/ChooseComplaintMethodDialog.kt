/*
 * Bottom-sheet dialog that lets the user either contact customer service or go on to the order
 * complaint screen. The four string arguments are read lazily from the fragment's arguments and,
 * on continue, passed unchanged as extras to OrderComplaintActivity. The customer service button
 * is hidden for the regional builds checked through InputValidator, and every button closes the
 * dialog after its action.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.lazyFragmentString
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogChooseComplaintMethodBinding
import com.quamedex.moduleorder.ui.detail.OrderComplaintActivity
import userservice.UserServiceProvider

class ChooseComplaintMethodDialog : QuameDexAppDialogFragment<DialogChooseComplaintMethodBinding>() {

    /**
     * Keys here must match those the caller puts in the arguments bundle; the same names are
     * reused as the keys of the extras sent on continue.
     */
    private val orderId by lazyFragmentString("orderId")
    private val goodsId by lazyFragmentString("goodsId")
    private val fromPage by lazyFragmentString("fromPage")
    private val gameId by lazyFragmentString("gameId")

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogChooseComplaintMethodBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // An outside tap can't close the sheet, so it is closed through its buttons, each of which
        // calls dismiss.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {

        viewBinding.closeButton.setOnClickListener {
            dismiss()
        }

        if (InputValidator.instance.isIndiaApp(dialogContext)
            || InputValidator.instance.isBrazilApp(dialogContext)
            || InputValidator.instance.isMexicoApp(dialogContext)
            || InputValidator.instance.isBangladeshApp(dialogContext)
        ) {//部分地区隐藏客服按钮
            viewBinding.customerServiceButton.visibility = View.GONE
        } else {
            viewBinding.customerServiceButton.visibility = View.VISIBLE
        }

        viewBinding.customerServiceButton.setOnClickListener {
            JJEventAnalytics.EventLabel.EL_CLICK_CSKH.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER)
            // If no user service provider is returned, the call is skipped, but the click is still
            // logged and the dialog still closes.
            UserServiceProvider.get()
                ?.openCustomerService()

            dismiss()
        }

        viewBinding.continueButton.setOnClickListener {
            // With an empty orderId no screen is opened, yet the dialog is dismissed anyway.
            if (orderId.isNotEmpty()) {
                startActivity(
                    Intent(dialogContext, OrderComplaintActivity::class.java).putExtra(
                        "orderId", orderId
                    ).putExtra("goodsId", goodsId)
                        .putExtra("fromPage", fromPage)
                        .putExtra("gameId", gameId)
                )
            }
            dismiss()
        }

    }
}
