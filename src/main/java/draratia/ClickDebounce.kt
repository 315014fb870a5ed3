package draratia

import android.view.View
import com.quamedex.libbase.R

private fun tryAcquireClick(view: View): Boolean {
    val now = System.currentTimeMillis()
    val delay = view.getTriggerDelay()
    val last = view.getLastTriggerTime()

    // The time is recorded even when a click is rejected, so repeated taps within the delay keep
    // pushing the next allowed click back.
    val allowed = now - last >= delay
    view.setLastTriggerTime(now)

    return allowed
}
/**
 * 为控件设置防抖点击事件
 *
 * @param delay 防抖间隔（毫秒）
 * @param block 点击回调
 */
fun View.setDebouncedClickListener(delay: Long = 500L, block: (View) -> Unit) {
    this.setTriggerDelay(delay)
    setOnClickListener(fun(it: View) {
        if (tryAcquireClick(this)) {
            block(this)
        }
    })
}

/**
 * This records the current time, so calling it counts as a click attempt.
 */
fun View.isClickAllowed(): Boolean {
    return tryAcquireClick(this)
}
private fun View.setTriggerDelay(delay: Long) {
    setTag(R.id.triggerDelayKey, delay)
}

private fun View.getTriggerDelay(): Long {
    return if (getTag(R.id.triggerDelayKey) != null)
        getTag(R.id.triggerDelayKey) as Long
    else
        500
}

/**
 * With no recorded time this returns 500, so the first click passes because now is far above 500
 * plus the delay.
 */
private fun View.getLastTriggerTime(): Long {
    return if (getTag(R.id.triggerLastTimeKey) != null)
        getTag(R.id.triggerLastTimeKey) as Long
    else
        500
}

private fun View.setLastTriggerTime(time: Long) {
    setTag(R.id.triggerLastTimeKey, time)
}
