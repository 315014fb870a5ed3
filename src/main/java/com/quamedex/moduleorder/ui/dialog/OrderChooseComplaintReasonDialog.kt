/*
 * Lets the user pick a complaint reason from a wheel in a bottom dialog and hands that reason's
 * config id and name to a listener on confirm. newInstance copies the reasons into a parcelable
 * list in the arguments. initData reads that list back, fills the wheel with each reason's name,
 * preselects the first entry and keeps the selection fields in step with the wheel. The listener
 * has to be set through setOnConfirmListener before confirm is tapped, or the choice goes nowhere.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import draratia.setDebouncedClickListener
import com.quamedex.entity.ComplaintReason
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogChooseComplaintReasonBinding

class OrderChooseComplaintReasonDialog :QuameDexAppDialogFragment<DialogChooseComplaintReasonBinding>(){
    /**
     * These fields stay null when the reason list is empty, and confirm then reports null for both
     * values.
     */
    private var selectedConfigId: String? = null
    private var selectedName:String? = null
    private var onConfirmListener: ((configId: String?, complaintContent: String?) -> Unit)? = null
    companion object{
        fun newInstance(reasons: List<ComplaintReason>):OrderChooseComplaintReasonDialog{
            val dialog=OrderChooseComplaintReasonDialog()
            val args = Bundle().apply {
                // putParcelableArrayList takes an ArrayList, so the incoming List is copied into
                // one.
                val reasonList=ArrayList<ComplaintReason>()
                reasons.forEach {
                    reasonList.add(it)
                }
                putParcelableArrayList("reasons",reasonList)

            }
            dialog.arguments = args
            return dialog
        }
    }
    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogChooseComplaintReasonBinding {
        return DialogChooseComplaintReasonBinding.inflate(inflater,container,false)
    }

    fun setOnConfirmListener(listener: ((configId: String?, complaintContent: String?) -> Unit)?) {
        onConfirmListener = listener
    }
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }
    override fun initData() {
        viewBinding.tvCancel.setDebouncedClickListener {
            dismiss()
        }
        viewBinding.tvConfirm.setDebouncedClickListener {
            dismiss()
            // This runs after dismiss and passes the fields as last set by the wheel or by the
            // defaults at the end of initData.
            onConfirmListener?.invoke(selectedConfigId,selectedName)
        }



        val reasons: List<ComplaintReason> =
            arguments?.getParcelableArrayList("reasons") ?: emptyList()
        viewBinding.wheelReason.setDisplayedValues(reasons.map {
            return@map CommonUtils.ensureText(it.contentName)
        }.toTypedArray())
        // Keep the selection in sync with the wheel position
        viewBinding.wheelReason.setOnValueChangedListener { view, oldValue, newValue ->
            if (view.getDisplayedValues() != null) {
                // This turns the wheel value into a list index; for example, a minimum of 0 and a
                // value of 2 give index 2. The index matches reasons because the displayed values
                // were built from that list in the same order.
                val pos: Int = newValue - view.getMinValue()
                val reasonLabel: String = view.getDisplayedValues()!![pos]
                selectedConfigId = reasons[pos].contentConfigId
                selectedName = reasons[pos].contentName
            }
        }
        // The change listener reports moves, not the starting position, so the first reason is
        // taken as the default; otherwise confirming without scrolling would send nulls.
        selectedConfigId = reasons.firstOrNull()?.contentConfigId
        selectedName = reasons.firstOrNull()?.contentName
    }
}
