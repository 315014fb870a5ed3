/*
 * Shows an example picture in a dialog, loaded from an optional URL given at construction, with a
 * close button that dismisses it.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogAccountPicExampleBinding

class AccountPicExampleDialog(private var exampleUrl: String? = null) : QuameDexAppDialogFragment<UserDialogAccountPicExampleBinding>() {

    override fun setupViews() {

    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogAccountPicExampleBinding {
        return UserDialogAccountPicExampleBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        // context is null while the fragment is detached, and then no image load is attempted.
        context?.also {
            // A null or empty URL skips loading, so the image view keeps what the layout sets; the
            // placeholder and error drawables only take effect once a load starts.
            if (!exampleUrl.isNullOrEmpty()) {
                viewBinding.ivAccountPicExample.loadImage(it, exampleUrl,
                    error = R.drawable.puslish_account_example_empty,
                    placeholder = R.drawable.puslish_account_example_empty)
            }
        }

        viewBinding.close.setOnClickListener {
            dismiss()
        }
    }
}
