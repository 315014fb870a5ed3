package com.quamedex.libbase.base

import logging.LogUtils2

/**
 * 懒加载可见性回调：Fragment / DialogFragment 的可见状态变化时调用
 */
interface LazyVisibility {

    /**
     * 可见性回调的默认处理：只记录日志
     */
    object Dispatch {
        private const val TAG = "LazyVisibility"

        fun onVisible(owner: LazyVisibility) {
            LogUtils2.tag(TAG).d("${owner.javaClass.simpleName} onVisible")
        }

        fun onInvisible(owner: LazyVisibility) {
            LogUtils2.tag(TAG).d("${owner.javaClass.simpleName} onInvisible")
        }

        fun onResumeVisible(owner: LazyVisibility) {
            LogUtils2.tag(TAG).d("${owner.javaClass.simpleName} onResumeVisible")
        }

        fun onFirstVisible(owner: LazyVisibility) {
            LogUtils2.tag(TAG).d("${owner.javaClass.simpleName} onFirstVisible")
        }
    }
}
