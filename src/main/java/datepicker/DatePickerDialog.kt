package datepicker

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.dialog.f_2
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelview.widget.WheelView
import wheel.WheelChangeListener

/**
 * 日期选择弹窗：标题栏（取消、标题、确定）、顶部线条和年月日滚轮；确定时回调选中的年、月、日。
 */
class DatePickerDialog(activity: Activity) : f_2(activity) {

    lateinit var titleView: TextView
    lateinit var cancelView: TextView
    lateinit var okView: TextView
    lateinit var topLineView: View
    lateinit var wheelLayout: DateWheelLayout
    private lateinit var body: LinearLayout
    private var listener: ((Int, Int, Int) -> Unit)? = null

    override fun createContentView(): View {
        val context = context
        body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        cancelView = TextView(context).apply { setOnClickListener { dismiss() } }
        titleView = TextView(context).apply { gravity = Gravity.CENTER }
        okView = TextView(context).apply {
            setOnClickListener {
                listener?.invoke(wheelLayout.year, wheelLayout.month, wheelLayout.day)
                dismiss()
            }
        }
        header.addView(cancelView)
        header.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(okView)
        topLineView = View(context)
        wheelLayout = DateWheelLayout(context)
        body.addView(header)
        body.addView(topLineView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
        body.addView(wheelLayout)
        return body
    }

    /** 左右留白 [padding] 像素。 */
    fun setBodyWidth(padding: Int) {
        body.setPadding(padding, 0, padding, 0)
    }

    fun setOnDatePickedListener(listener: (year: Int, month: Int, day: Int) -> Unit) {
        this.listener = listener
    }

    /** 年、月、日三个滚轮；dateMode 1 只显示年和月。 */
    class DateWheelLayout(context: Context) : LinearLayout(context) {
        private val yearWheel = WheelView(context)
        private val monthWheel = WheelView(context)
        private val dayWheel = WheelView(context)
        private var start: DateEntity = DateEntity.target(1970, 1, 1)
        private var end: DateEntity = DateEntity.today()

        val year: Int get() = yearWheel.getCurrentItem<Int>() ?: start.year
        val month: Int get() = monthWheel.getCurrentItem<Int>() ?: 1
        val day: Int get() = dayWheel.getCurrentItem<Int>() ?: 1

        init {
            addView(yearWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(monthWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(dayWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            yearWheel.setOnWheelChangedListener(SelectedListener { fillMonths(month) })
            monthWheel.setOnWheelChangedListener(SelectedListener { fillDays(day) })
        }

        fun setDateMode(mode: Int) {
            dayWheel.visibility = if (mode == 1) View.GONE else View.VISIBLE
        }

        /** 可选范围 [start] 到 [end]，默认选中 [selected]。 */
        fun setRange(start: DateEntity, end: DateEntity, selected: DateEntity) {
            this.start = start
            this.end = end
            yearWheel.setData((start.year..end.year).toList())
            yearWheel.scrollTo(selected.year - start.year)
            fillMonths(selected.month)
            fillDays(selected.day)
        }

        private fun fillMonths(selected: Int) {
            val first = if (year == start.year) start.month else 1
            val last = if (year == end.year) end.month else 12
            monthWheel.setData((first..last).toList())
            monthWheel.scrollTo(selected - first)
            fillDays(day)
        }

        private fun fillDays(selected: Int) {
            val max = java.util.Calendar.getInstance().run {
                clear()
                set(year, month - 1, 1)
                getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
            }
            val first = if (year == start.year && month == start.month) start.day else 1
            val last = if (year == end.year && month == end.month) minOf(end.day, max) else max
            dayWheel.setData((first..last).toList())
            dayWheel.scrollTo(selected - first)
        }

        private class SelectedListener(val onSelected: () -> Unit) : WheelChangeListener {
            override fun onWheelScrolled(view: WheelView, offset: Int) {}
            override fun onWheelSelected(view: WheelView, position: Int) = onSelected()
            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}
            override fun onWheelLoopFinished(view: WheelView) {}
        }

        fun setIndicatorEnabled(enabled: Boolean) {}

        fun setIndicatorColor(color: Int) {}

        fun setItemSpace(space: Int) {
            setPadding(0, space / 2, 0, space / 2)
        }

        fun setSelectedTextColor(color: Int) {
            yearWheel.textColor = color
            monthWheel.textColor = color
            dayWheel.textColor = color
        }
    }
}
