/*
 * Builds the CommentsVM for CommentsDialog's lazy delegate. The flag chooses the activity's or the
 * fragment's ViewModelStore, so the model is either shared or scoped to the dialog.
 */
package com.quamedex.modulerent.ui.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.modulerent.ui.gamevideo.CommentsVM

class CommentsViewModelInitializer(
    private val shareWithActivity: Boolean,
    private val fragment: Fragment,
    private val dialog : CommentsDialog
) : () -> CommentsVM {
    override fun invoke(): CommentsVM {
        val viewModelStore =
            if (shareWithActivity) fragment.requireActivity().viewModelStore else fragment.viewModelStore
        val viewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(CommentsVM::class.java)
        // This runs on every invoke, including when the store returns an existing instance.
        viewModel.bindToDialog(dialog)
        return viewModel

    }
}
