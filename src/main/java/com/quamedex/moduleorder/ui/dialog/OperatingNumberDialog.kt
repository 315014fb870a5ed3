/*
 * Shows a bottom-anchored dialog with a download link and a code, each with its own copy button,
 * plus a close icon. newInstance stores both strings in the fragment arguments, and the lazy
 * delegates read them back on first access. initData puts the values into the text views and wires
 * the three buttons, and a copy shows a success toast only when the clipboard helper reports
 * success.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import draratia.IntentExtras
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.utils.ClipboardUtils
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOperatingNumberBinding

class OperatingNumberDialog :QuameDexAppDialogFragment<DialogOperatingNumberBinding>(){
    companion object{
        /**
         * The argument keys written here must match the keys the lazy delegates below read.
         */
        fun newInstance(downloadUrl:String, code:String):OperatingNumberDialog{
            val dialog=OperatingNumberDialog()
            val args = Bundle().apply {
                putString("link",downloadUrl)
                putString("code",code)
            }
            dialog.arguments = args
            return dialog
        }
    }
    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOperatingNumberBinding {
        return DialogOperatingNumberBinding.inflate(inflater,container,false)
    }

    override fun onStart() {
        super.onStart()
        // Taps outside the sheet do not dismiss it, so the close icon is the dialog's own way out.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * These resolve only on first access, which happens in initData after the arguments from
     * newInstance are attached.
     */
    private val code:String by IntentExtras.lazyFragmentString(this, "code")
    private val link:String by IntentExtras.lazyFragmentString(this, "link")
    override fun initData() {
        // Show a placeholder when no link was passed
        viewBinding.tvLink.text=if(!TextUtils.isEmpty(link))link else "https"
        viewBinding.tvCode.text=code
        viewBinding.ivClose.setDebouncedClickListener {
            dismiss()
        }
        viewBinding.ivCopyCode.setDebouncedClickListener(){
            copyText(code)
        }
        viewBinding.ivCopyLink.setDebouncedClickListener(){
            copyText(link)
        }
    }

    private fun copyText(text: String) {
        // A failed copy shows no toast, so the user gets no feedback in that case.
        if(ClipboardUtils.copyToClipboard(requireContext(), text)){
            CommonUtils.showToastIfNotEmpty(ResourceUtils.getString(requireContext(),R.string.str_copy_success))
        }

    }
}
