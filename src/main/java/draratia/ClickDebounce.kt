/*
 * Wraps View click listeners so that clicks closer together than a delay are dropped. The delay
 * and the last click time are stored as tags on the View itself, so all listeners and
 * isClickAllowed calls on one view share a single clock. Each public entry point funnels into
 * setDebouncedClickListener, which stores the delay and installs a listener that asks
 * tryAcquireClick before running the block.
 */
package draratia

import android.view.View
import com.quamedex.libbase.R

/**
 * Decides whether a click passes and records it as the last one.
 */
private fun tryAcquireClick(view: View): Boolean {
    val now = System.currentTimeMillis()
    val delay = view.getTriggerDelay()
    val last = view.getLastTriggerTime()

    // With a delay of 500, a click at 1000 passes, one at 1300 fails and one at 1600 passes again,
    // because 1600 minus 1300 is 500.
    val allowed = now - last >= delay
    // The time is stored even when the click is rejected, so the window is measured from the
    // latest tap, not the latest accepted one.
    view.setLastTriggerTime(now)

    return allowed
}
/**
 * 为控件设置防抖点击事件
 *
 * @param delay 防抖间隔（毫秒）
 * @param block 点击回调
 */
fun <T : View> T.setDebouncedClickListener(delay: Long = 500L, block: (T) -> Unit) {
    // The delay must be stored before any click, because tryAcquireClick reads it from the tag.
    this.setTriggerDelay(delay)
    // setOnClickListener replaces any listener already on the view.
    setOnClickListener(fun(it: View) {
        if (tryAcquireClick(this)) {
            block(this)
        }
    })
}

/**
 * 默认间隔，可直接传函数引用：view.setDebouncedClickListener(::onClicked)
 */
@JvmName("setDefaultDebouncedClickListener")
fun <T : View> T.setDebouncedClickListener(block: (T) -> Unit) {
    setDebouncedClickListener(500L, block)
}

/**
 * 同 [setDebouncedClickListener]，控件作为参数传入
 */
fun <T : View> setDebouncedClickListener(view: T, block: (T) -> Unit) {
    view.setDebouncedClickListener(block = block)
}

/**
 * clickWithTrigger, click and throttleClicks are other names for the same call.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500L, block: (T) -> Unit) {
    setDebouncedClickListener(delay, block)
}

fun <T : View> T.click(delay: Long = 500L, block: (T) -> Unit) {
    setDebouncedClickListener(delay, block)
}

fun <T : View> T.throttleClicks(delay: Long = 500L, block: (T) -> Unit) {
    setDebouncedClickListener(delay, block)
}

/**
 * 对象形式的调用入口：ClickDebounce.setDebouncedClickListener(view) { }
 */
object ClickDebounce {
    fun <T : View> setDebouncedClickListener(view: T, onClick: (T) -> Unit) {
        view.setDebouncedClickListener(block = onClick)
    }

    fun <T : View> setOnSingleClickListener(view: T, onClick: (T) -> Unit) {
        view.setDebouncedClickListener(block = onClick)
    }
}

/**
 * Calling this counts as a click: it updates the stored time, so a second call within the delay
 * returns false.
 */
fun View.isClickAllowed(): Boolean {
    return tryAcquireClick(this)
}
private fun View.setTriggerDelay(delay: Long) {
    setTag(R.id.triggerDelayKey, delay)
}

/**
 * Views never given a delay fall back to 500 ms.
 */
private fun View.getTriggerDelay(): Long {
    return if (getTag(R.id.triggerDelayKey) != null)
        getTag(R.id.triggerDelayKey) as Long
    else
        500
}

/**
 * A view with no recorded click reads 500 ms since the epoch, so its first click always passes.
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
