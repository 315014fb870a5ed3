/*
 * Bottom-sheet dialog that lets the user pick a date range on a CalendarView and returns it
 * through dateCallback. initData registers the dialog as the view's range-select, month-change and
 * intercept listener, then setupRangeAndButtons wires the buttons. Each pick arrives in h: a call
 * with startSelected false records a start and clears any end, and a call with startSelected true
 * records the end. Confirm forwards the range only once both ends are set.
 */
package com.quamedex.moduleuser.ui.dialog

import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserCalendarDialogBinding
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hjq.toast.ToastUtils
import drawables.activeButtonBackground
import drawables.inactiveButtonBackground

class CalendarDialog(
        private var startCalendar: Calendar?,
        private var endCalendar: Calendar?
) : QuameDexAppDialogFragment<UserCalendarDialogBinding>(), CalendarView.f_2,
        CalendarView.i_2, CalendarView.n_2 {

    /**
     * The four strings stay null until h fills them; the dash and slash forms carry the same date
     * and time.
     */
    private var startDateTime: String? = null

    private var endDateTime: String? = null

    private var startDateSlash: String? = null

    private var endDateSlash: String? = null

    /**
     * setDateCallback must run before the user confirms a full range, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var dateCallback: (String, String, String?, String?, Calendar, Calendar) -> Unit

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserCalendarDialogBinding {
        return UserCalendarDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Hands the current start and end to the calendar view and binds both buttons; initData calls
     * it last, after the listeners are registered.
     */
    fun setupRangeAndButtons() {
        getViewBinding().calendarView.j(startCalendar, endCalendar)

        getViewBinding().cancelButton.setOnClickListener(::onCancelClicked)
        getViewBinding().confirmButton.setOnClickListener(::onConfirmClicked)

    }

    fun setDateCallback(callback: (String, String, String?, String?, Calendar, Calendar) -> Unit) {
        dateCallback = callback
    }

    override fun d(calendar: Calendar?) {
    }

    override fun e(calendar: Calendar, isOutOfMinRange: Boolean) {
        var strOutRange = if (isOutOfMinRange) {
            "小于最小选择范围"
        } else {
            "超过最大选择范围"
        }
        ToastUtils.show(calendar.toString() + strOutRange)
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * Dismisses first, then forwards the range only when both strings and both calendars are
     * non-null, so confirming after picking just a start closes the dialog with no callback.
     */
    private fun onConfirmClicked(v: View) {
        dismiss()
        if (startDateTime != null && endDateTime != null && startCalendar != null && endCalendar != null) {
            dateCallback.invoke(startDateTime!!, endDateTime!!, startDateSlash, endDateSlash, startCalendar!!, endCalendar!!)
        }
    }

    /**
     * On the startSelected true branch the parameter named startDate is the end date; the false
     * branch begins a new range.
     */
    override fun h(startDate: Calendar, startSelected: Boolean) {
        if (!startSelected) {
            getViewBinding().confirmButton.background = context?.let { inactiveButtonBackground(it) }

            // On-screen text is unpadded, so month 3 and day 5 show as 3 and 5, while the stored
            // strings pad them.
            getViewBinding().startDateText.setText(String.format("%s/%s/%s", startDate.year, startDate.month, startDate.day))
            getViewBinding().startDateText.setTextColor(ContextCompat.getColor(requireContext(), R.color.sp_color_333333))
            getViewBinding().startDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            // Single-digit values get a leading zero: month 3 becomes "03", and month 12 stays
            // "12".
            var startMonth = if (startDate.month < 10) {
                "0${startDate.month}"
            } else {
                startDate.month.toString()
            }
            var startDay = if (startDate.day < 10) {
                "0${startDate.day}"
            } else {
                startDate.day.toString()
            }
            // Start strings use 00:00:00 and end strings 23:59:00, so the range covers the start
            // day through the end day's 23:59.
            startDateTime = startDate.year.toString() + "-" + startMonth + "-" + startDay + " 00:00:00"
            startDateSlash = startDate.year.toString() + "/" + startMonth + "/" + startDay + " 00:00:00"
            startCalendar = startDate
            // Clearing the end here stops confirm from pairing a new start with an end from an
            // earlier range.
            endDateTime = null
            endDateSlash = null
            endCalendar = null
            getViewBinding().endDateText.setText(resources.getText(R.string.end_date))
            getViewBinding().endDateText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_b3b2bc))
            getViewBinding().endDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        } else {
            getViewBinding().endDateText.text = String.format("%s/%s/%s", startDate.year, startDate.month, startDate.day)
            getViewBinding().confirmButton.background = context?.let { activeButtonBackground(it) }

            var endMonth = if (startDate.month < 10) {
                "0${startDate.month}"
            } else {
                startDate.month.toString()
            }
            var endDay = if (startDate.day < 10) {
                "0${startDate.day}"
            } else {
                startDate.day.toString()
            }
            endDateTime = startDate.year.toString() + "-" + endMonth + "-" + endDay + " 23:59:00"
            endDateSlash = startDate.year.toString() + "/" + endMonth + "/" + endDay + " 23:59:00"
            endCalendar = startDate
            getViewBinding().endDateText.setTextColor(ContextCompat.getColor(requireContext(), R.color.sp_color_333333))
            getViewBinding().endDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
    }

    override fun b(calendar: Calendar?): Boolean {
        return false
    }

    override fun f(year: Int, month: Int) {
        Log.e("onMonthChange", "  -- $year  --  $month")
    }

    override fun g(calendar: Calendar, isClick: Boolean) {
        val tip: String = if (isClick) "拦截不可点击" else "拦截设定为无效日期"
        ToastUtils.show(
                calendar.toString() + tip
        )
    }

    /**
     * Listeners are attached before the range and buttons are set up, and i gets fixed starting
     * values plus today's year, month and day as read from the view.
     */
    override fun initData() {
        getViewBinding().calendarView.setOnCalendarRangeSelectListener(this)
        getViewBinding().calendarView.setOnMonthChangeListener(this)
        getViewBinding().calendarView.setOnCalendarInterceptListener(this)
        getViewBinding().calendarView.i(2021, 7, 1, getViewBinding().calendarView.getCurYear(), getViewBinding().calendarView.getCurMonth(), getViewBinding().calendarView.getCurDay())
        // post puts scrollToCurrentDate on the view's message queue, so it runs after the current
        // work rather than immediately.
        getViewBinding().calendarView.post(::scrollToCurrentDate)
        setupRangeAndButtons()
    }

    private fun scrollToCurrentDate() {
        getViewBinding().calendarView.g()
    }
}
