/*
 * Ties a QuameDexBaseViewModel to an activity or dialog owner: the view model is added as an
 * observer of the owner's lifecycle, and its defUI show and hide loading events set the owner's
 * loadingState to true or false.
 */
package com.quamedex.libbase.base

import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment

fun QuameDexBaseViewModel.bindToActivity(owner: QuameDexAppCompatActivity<*, *>) {
    owner.lifecycle.addObserver(this)

    defUI.showLoadingEvent().observe(owner) {
        owner.loadingState.value = true
    }
    defUI.hideLoadingEvent().observe(owner) {
        owner.loadingState.value = false
    }
}

fun QuameDexBaseViewModel.bindToDialog(owner: QuameDexAppDialogFragment<*>) {
    owner.lifecycle.addObserver(this)

    defUI.showLoadingEvent().observe(owner) {
        owner.loadingState.value = true
    }
    defUI.hideLoadingEvent().observe(owner) {
        owner.loadingState.value = false
    }
}
