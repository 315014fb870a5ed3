/*
 * Bottom dialog with a year wheel and a month wheel, both filled from string array resources that
 * are loaded lazily on first use in initData. Scrolling either wheel records its position, while
 * confirm reads the current item straight from each wheel, passes Triple(year, month, "") and an
 * empty string to callback, and then dismisses. Close reports true to closeCallback and dismisses.
 * Neither callback has a setter here, so each call is guarded by an isInitialized check and
 * skipped when unset.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogChooseMonthBinding
import com.github.gzuliyujiang.wheelview.widget.WheelView
import draratia.fragmentInt
import draratia.fragmentLong
import draratia.setDebouncedClickListener
import wheel.WheelChangeListener

class ChooseMonthDialog : QuameDexAppDialogFragment<UserDialogChooseMonthBinding>() {

    private lateinit var callback : (Triple<String,String,String>, String) -> Unit

    private lateinit var closeCallback : (Boolean) -> Unit

    // Currently selected wheel positions
    private var selectedYearIndex = 0
    /**
     * Updated by the wheel listeners; confirm reads the wheels' current items instead of these
     * indexes.
     */
    private var selectedMonthIndex = 0

    private val intervalArg by fragmentInt("interval")
    private val timeArg by fragmentLong("time")

    // Year array loaded from resources
    private val yearsArray by lazy(::loadYearsArray)

    // Month array loaded from resources
    private val monthsArray by lazy(::loadMonthsArray)

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }


    override fun createViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): UserDialogChooseMonthBinding {
        // Inflates with a null parent and ignores container, so the root view gets no layout
        // params from a container.
        return UserDialogChooseMonthBinding.inflate(inflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart, so the dialog object already exists; touches outside it do not
        // cancel it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        getViewBinding().confirmButton.setDebouncedClickListener(::onConfirmClicked)
        getViewBinding().closeButton.setDebouncedClickListener(::onCloseClicked)

        val time = System.currentTimeMillis()
        val year = DateTimeUtils.formatMillis(time, DateTimeUtils.createHourFormat())
        val month = DateTimeUtils.formatMillis(time, DateTimeUtils.createMinuteFormat())
        val yearDatas = DateTimeUtils.copyStringsToList(yearsArray, true)
        val monthDatas = DateTimeUtils.copyToList(monthsArray, true)
        getViewBinding().yearWheel.setData(yearDatas)
        getViewBinding().monthWheel.setData(monthDatas)
        //设置年
        getViewBinding().yearWheel.setOnWheelChangedListener(object : WheelChangeListener {
            override fun onWheelScrolled(view: WheelView, offset: Int) {}
            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}
            // Keeps the picked year index and reloads the month wheel with the same monthDatas
            // list on every year change.
            override fun onWheelSelected(view: WheelView, position: Int) {
                selectedYearIndex = position
                if (position == 0) {
                    getViewBinding().monthWheel.setData(monthDatas)
                } else {
                    getViewBinding().monthWheel.setData(monthDatas)
                }
            }

            override fun onWheelLoopFinished(view: WheelView) {}
        })

        //设置月
        getViewBinding().monthWheel.setData(monthDatas)
        // The initial selections are fixed positions: 2 in the year list and 7 in the month list.
        getViewBinding().yearWheel.scrollTo(2)
        getViewBinding().monthWheel.scrollTo(7)
        getViewBinding().monthWheel.setOnWheelChangedListener(object : WheelChangeListener {
            override fun onWheelScrolled(wheelView: WheelView, position: Int) {}
            override fun onWheelScrollStateChanged(wheelView: WheelView, position: Int) {}
            override fun onWheelSelected(wheelView: WheelView, position: Int) {
                selectedMonthIndex = position
            }

            override fun onWheelLoopFinished(wheelView: WheelView) {}
        })

    }

    /**
     * Confirm button clicked
     */
    private fun onConfirmClicked(
            view: RobotoRegularFontTextView,
    ) {
        // Both casts assume the wheel items are Strings; an item of any other type throws
        // ClassCastException here.
        val selectedYear = getViewBinding().yearWheel.getCurrentItem<Any>() as String
        val selectedMonth = getViewBinding().monthWheel.getCurrentItem<Any>() as String
        CommonUtils.joinPathWithDash(selectedYear).append("T").append(selectedMonth)
        // The callback gets the two picked strings, with empty strings in the third slot and in
        // the second argument.
        if (::callback.isInitialized) callback.invoke(Triple(selectedYear, selectedMonth,""), "")
        // dismiss runs whether or not a callback was set.
        dismiss()
    }

    /**
     * Close button clicked
     */
    private fun onCloseClicked(view: RobotoRegularFontTextView) {
        // closeCallback is told true before the dialog closes, and is skipped if it was never
        // assigned.
        if (::closeCallback.isInitialized) closeCallback.invoke(true)
        dismiss()
    }

    // Loads the month names from an array resource
    private fun loadMonthsArray(): Array<String> =
            resources.getStringArray(R.array.months_array)

    // Loads the years from an array resource
    private fun loadYearsArray(): Array<String> =
            resources.getStringArray(R.array.years_array)

    companion object

}
