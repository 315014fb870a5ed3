package dialogqueue

import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * 排队等待显示的一个弹窗，priority 大的先显示，相同时先来先显示
 */
class DialogRequest(val activity: FragmentActivity, val dialog: DialogFragment, val priority: Int) {

    private val enqueuedAt = SystemClock.elapsedRealtime()

    // 排队超过该时长（毫秒）仍未轮到就不再显示；0 为不限
    private var maxWaitMillis = 0L

    fun setDuration(duration: Long): DialogRequest {
        maxWaitMillis = duration
        return this
    }

    internal fun isExpired(): Boolean =
        maxWaitMillis > 0 && SystemClock.elapsedRealtime() - enqueuedAt > maxWaitMillis
}
