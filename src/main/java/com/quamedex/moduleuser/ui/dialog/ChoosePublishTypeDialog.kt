/*
 * Bottom dialog offering two publish types. Each type button checks the cached authentication
 * status and then dismisses the dialog. An authenticated user goes to PublishAccountActivity2, and
 * anyone else goes to AccountOwnerAuthenticateActivity; both activities receive the from_page
 * value from the arguments. newInstance stores tip and from_page in the arguments Bundle that
 * tipArg and fromPageArg read.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import draratia.fragmentInt
import draratia.fragmentString
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogChoosePublishTypeBinding
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2

class ChoosePublishTypeDialog : QuameDexAppDialogFragment<UserDialogChoosePublishTypeBinding>() {
    /**
     * These keys must match the ones written in newInstance.
     */
    private val tipArg by fragmentString("tip")
    private val fromPageArg by fragmentInt("from_page")

    private fun getTip(): String {
        return tipArg
    }

    private fun getFromPage(): Int {
        return fromPageArg
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): UserDialogChoosePublishTypeBinding {
        // Inflates through the fragment's own layoutInflater; the inflater and container
        // parameters are not used.
        return UserDialogChoosePublishTypeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        getViewBinding().closeButton.setDebouncedClickListener(::onDismissClicked)
        getViewBinding().firstTypeButton.setDebouncedClickListener(::onFirstTypeClicked)
        getViewBinding().secondTypeButton.setDebouncedClickListener(::onSecondTypeClicked)
    }

    /**
     * Dismiss button clicked
     */
    private fun onDismissClicked(view: ImageView) {
        dismiss()
    }

    /**
     * First type button clicked
     */
    private fun onFirstTypeClicked(view: RobotoRegularFontTextView) {
        if (isAuthenticated()) {
            // The first button leaves PublishAccountActivity2's type argument at its default and
            // passes 0 to the authentication screen; the second button passes 1 to both.
            PublishAccountActivity2.start(fromPage = getFromPage(), tip = getTip())
        } else {
            AccountOwnerAuthenticateActivity.start(0, getFromPage())
        }
        dismiss()
    }

    /**
     * Second type button clicked
     */
    private fun onSecondTypeClicked(view: RobotoRegularFontTextView) {
        if (isAuthenticated()) {
            PublishAccountActivity2.start(1, fromPage = getFromPage(), tip = getTip())
        } else {
            AccountOwnerAuthenticateActivity.start(1, getFromPage())
        }
        dismiss()
    }

    /**
     * True only when the cached int equals 1; any other value, including 0, counts as not
     * authenticated.
     */
    fun isAuthenticated(): Boolean {
        return 1 == getUserCache().int(
                "user_authentication_status",
                0
        )
    }

    companion object {
        /**
         * Creating the dialog here ensures both argument keys are present.
         */
        fun newInstance(publishTip: String, page: Int) = ChoosePublishTypeDialog().apply {
            arguments = Bundle().apply {
                putString("tip", publishTip)
                putInt("from_page", page)
            }
        }
    }
}
