/*
 * Wraps MutableLiveData so that each value set is delivered to at most one observer callback.
 * setValue raises the shared mPending flag, and each wrapped observer consumes it with
 * compareAndSet, so the first active observer wins and any others registered alongside it are
 * skipped. An observer that attaches later gets nothing unless a value is still pending.
 */
package com.quamedex.libbase.utils

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class  SingleLiveEvent <T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before super.setValue dispatches, so the wrapper sees it as pending;
        // postValue also ends in setValue on the main thread.
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * Sends a null value, posting it when called off the main thread.
     */
    fun call() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            value = null
        } else {
            postValue(null)
        }
    }
}
