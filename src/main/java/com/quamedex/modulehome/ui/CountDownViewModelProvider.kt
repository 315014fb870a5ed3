/*
 * Supplies a CountDownViewModel each time it is invoked. When useActivityStore is true, it takes
 * the model from the activity's store so fragments of one activity share it; otherwise the model
 * is scoped to the fragment.
 */
package com.quamedex.modulehome.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.utils.CountDownViewModel

class CountDownViewModelProvider(
    private val useActivityStore: Boolean,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val storeOwner =
            if (useActivityStore) fragment.requireActivity().viewModelStore else fragment.viewModelStore
        return ViewModelProvider(
            storeOwner,
            ViewModelProvider.NewInstanceFactory()
        ).get(CountDownViewModel::class.java)
    }
}
