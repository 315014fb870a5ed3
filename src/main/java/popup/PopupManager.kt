package popup

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

/**
 * 同一时间只显示一个的弹出窗：createPopup 新建（先关闭旧的），再设置背景并显示在锚点下方
 */
class PopupManager private constructor() {
    private var popup: PopupWindow? = null

    fun createPopup(contentView: View, height: Int, width: Int): PopupManager {
        dismiss()
        popup = PopupWindow(contentView, width, height, true)
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                if (popup?.contentView === v) popup = null
            }
        })
        return this
    }

    fun setBackgroundColor(color: Int): PopupManager {
        popup?.setBackgroundDrawable(ColorDrawable(color))
        return this
    }

    fun showAsDropDown(anchor: View, xOff: Int, yOff: Int, gravity: Int) {
        popup?.showAsDropDown(anchor, xOff, yOff, gravity)
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        private val instance = PopupManager()

        @JvmStatic
        fun getInstance(): PopupManager = instance
    }
}
