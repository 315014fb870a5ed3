/*
 * Shows a centered dialog with either the fixed VIP privilege text (type 1) or caller-supplied
 * HTML rule text (any other type), each with its own content height. `newInstance` stores both
 * values in the arguments, and the lazy properties read each one once, on first use.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.DialogVipRulePrivilegeBinding

/**
 * 会员规则和特权对话框
 */
class VipRuleAndPrivilegeDialog : QuameDexAppDialogFragment<DialogVipRulePrivilegeBinding>(){

    /**
     * Cached after the first read, so later changes to the arguments are not seen.
     */
    private val lazyType by lazy {
        readType()
    }

    private val lazyRuleContent by lazy{
        readRuleContent()
    }

    companion object VipRuleDialogFactory{
        fun newInstance(
            type : Int,
            ruleContent : String
        ): VipRuleAndPrivilegeDialog {
            val dialog = VipRuleAndPrivilegeDialog()
            val args = Bundle()
            args.putInt("type",type)
            args.putString("ruleContent",ruleContent)
            dialog.arguments = args
            return dialog
        }
    }

    override fun setupViews() {
        setGravity(Gravity.CENTER)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogVipRulePrivilegeBinding {
        return DialogVipRulePrivilegeBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        getViewBinding().ivClose.setDebouncedClickListener { onCloseClick(it) }
        if(getType()==1){
            getViewBinding().tvTitle.text = ResourceUtils.getString(getDialogContext(),R.string.vip_dialog_look_privilege)
            getViewBinding().tvContent.text= ResourceUtils.getString(getDialogContext(),R.string.vip_dialog_privilege_content)
            // The height is applied only when the layout already has params; the privilege view
            // uses 345dp and the rule view 453dp.
            getViewBinding().layoutContent.layoutParams?.let {
                it.height = ResourceUtils.getDimensionPixelSize(getDialogContext(),R.dimen.dp345)
            }
        }else{
            getViewBinding().tvTitle.text = ResourceUtils.getString(getDialogContext(),R.string.vip_rule_title)
            // The rule string is rendered as HTML; if no rule argument was given, the content is
            // empty.
            getViewBinding().tvContent.text= Html.fromHtml(getRuleContent())
            getViewBinding().layoutContent.layoutParams?.let {
                it.height = ResourceUtils.getDimensionPixelSize(getDialogContext(),R.dimen.dp453)
            }
        }
    }

    private fun readRuleContent():String{
        return arguments?.getString("ruleContent")?:""
    }

    private fun readType():Int{
        // If there are no arguments the type is 1. A bundle without "type" gives 0 from `getInt`,
        // which selects the rule view.
        return arguments?.getInt("type")?:1
    }

    fun getType():Int{
        return lazyType
    }

    fun getRuleContent():String{
        return lazyRuleContent
    }

    private fun onCloseClick(v : View){
        dismiss()
    }
}
