package dialogqueue

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * 弹窗队列：同一时刻只显示一个弹窗，前一个关闭后再显示下一个。
 * 轮到时已过期或所在页面已结束的请求直接丢弃
 */
class DialogQueue private constructor() {

    companion object {
        private val instance = DialogQueue()

        @JvmStatic
        fun getInstance(): DialogQueue = instance
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<DialogRequest>()
    private var showing: DialogRequest? = null

    fun enqueue(request: DialogRequest) {
        runOnMain {
            pending.add(request)
            showNext()
        }
    }

    private fun showNext() {
        while (showing == null) {
            // maxByOrNull 取第一个最大值，同优先级先来先显示
            val next = pending.maxByOrNull { it.priority } ?: return
            pending.remove(next)
            val activity = next.activity
            if (next.isExpired() || activity.isFinishing || activity.isDestroyed) {
                continue
            }
            showing = next
            next.dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && showing === next) {
                    showing = null
                    showNext()
                }
            })
            activity.supportFragmentManager.beginTransaction()
                .add(next.dialog, "DialogQueue" + System.currentTimeMillis())
                .commitAllowingStateLoss()
        }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }
}
