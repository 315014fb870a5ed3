/*
 * Formats, parses and compares times held as epoch milliseconds, Date or Calendar, and splits
 * durations in seconds or milliseconds into day, hour, minute and second parts. Most formatters
 * build a fresh SimpleDateFormat on each call, in the default time zone. formatThaiDate adds the
 * Buddhist-era offset and looks months up in thaiMonthNames. The remaining helpers build
 * day-offset date lists, strip or split time strings and copy arrays into lists.
 */
package com.quamedex.libcommon.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    /**
     * Returns the object itself, so callers can write DateTimeUtils.instance.
     */
    val instance: DateTimeUtils get() = this


    /**
     * Keyed 1 to 12, so each lookup adds 1 to the zero-based Calendar.MONTH.
     */
    private val thaiMonthNames = mutableMapOf(
        1 to "ม.ค.",
        2 to "ก.พ.",
        3 to "มี.ค.",
        4 to "เม.ย.",
        5 to "พ.ค.",
        6 to "มิ.ย.",
        7 to "ก.ค.",
        8 to "ส.ค.",
        9 to "ก.ย.",
        10 to "ต.ค.",
        11 to "พ.ย.",
        12 to "ธ.ค."
    )

    /**
     * 判断两个 Calendar 是否为同一天
     */
    fun areSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        // Either argument being null gives false. Otherwise era, year and day of year must all
        // match, each read in the calendar's own time zone.
        return cal1 != null && cal2 != null && cal1[Calendar.ERA] == cal2[Calendar.ERA] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    /**
     * time is epoch milliseconds as decimal text, and a non-numeric value throws
     * NumberFormatException. The result is the time, the zero-padded day, the Thai month label and
     * the year plus 543 (Buddhist era). For example, 5 March 2024 14:30:00 gives "14:30:00 05
     * <label for 3> 2567".
     */
    fun formatThaiDate(time: String): String {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Timestamp(time.toLong()))
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time.toLong()
        if (calendar.get(Calendar.DATE) > 9)
            return date.split(" ")[1] + " " +
                    calendar.get(
                        Calendar.DATE
                    ) + " " + thaiMonthNames[calendar.get(Calendar.MONTH) + 1] + " " + calendar.get(
                Calendar.YEAR
            ).plus(543).toString()
        else
            return date.split(" ")[1] + " 0" +
                    calendar.get(
                        Calendar.DATE
                    ) + " " + thaiMonthNames[calendar.get(Calendar.MONTH) + 1] + " " + calendar.get(
                Calendar.YEAR
            ).plus(543).toString()

    }

    @SuppressLint("SimpleDateFormat")
    fun isSameDayMillis(oldTime: Long, newTime: Long): Boolean {
        // Formats each time to whole seconds and parses it back, so both calendars hold
        // second-precision copies of the inputs. Any parse failure is printed and reported as
        // false.
        return try {
            val oldCal = Calendar.getInstance()
            val newCal = Calendar.getInstance()
            val oldSdf = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val newSdf = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val oldTimeStr = oldSdf.format(oldTime)
            val newTimeStr = newSdf.format(newTime)
            val oldTime: Date = oldSdf.parse(oldTimeStr)
            val newTime: Date = newSdf.parse(newTimeStr)
            oldCal.time = oldTime
            newCal.time = newTime
            areSameDay(oldCal, newCal)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The default argument builds a new yyyy-MM-dd HH:mm:ss format in the default locale on each
     * call.
     */
    fun formatMillis(
        millis: Long,
        format: DateFormat = createDateTimeFormat()
    ): String {
        return format.format(Date(millis))
    }

    @SuppressLint("SimpleDateFormat")
    private fun createDateTimeFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    @SuppressLint("SimpleDateFormat")
    fun createFormat(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.getDefault())

    @SuppressLint("SimpleDateFormat")
    fun createHourFormat(): SimpleDateFormat =
        SimpleDateFormat("HH", Locale.getDefault())

    @SuppressLint("SimpleDateFormat")
    fun createMinuteFormat(): SimpleDateFormat =
        SimpleDateFormat("mm", Locale.getDefault())

    /**
     * A string that does not fit pattern is printed and replaced by the current time, so the
     * caller never sees an error. For example, "2024-03-05" with "yyyy-MM-dd" gives local midnight
     * of that day.
     */
    fun parseToMillis(dateStr: String, pattern: String): Long {
        val fmt = SimpleDateFormat(pattern, Locale.getDefault())
        val date = try {
            fmt.parse(dateStr)
        } catch (e: Exception) {
            e.printStackTrace()
            Date()
        }
        return date.time
    }

    /**
     * 按指定格式截取毫秒时间, 返回对应的日期
     */
    @SuppressLint("SimpleDateFormat")
    fun formatToDate(millis: Long, format: String): Date {
        // Formatting and then reparsing drops every field the pattern lacks; for example,
        // "yyyy-MM-dd" yields local midnight of the day that millis falls on.
        val sdf = SimpleDateFormat(format)
        return sdf.parse(sdf.format(millis))
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param start 较小的时间
     * @param end   较大的时间
     * @return 相差天数
     */
    fun daysBetween(start: Date, end: Date): Int {
        // Counts calendar days by day of year and ignores the time of day, so 23:59 on one day and
        // 00:01 on the next differ by 1.
        val startCal = Calendar.getInstance()
        startCal.time = start

        val endCal = Calendar.getInstance()
        endCal.time = end

        val startDay = startCal[Calendar.DAY_OF_YEAR]
        val endDay = endCal[Calendar.DAY_OF_YEAR]
        val startYear = startCal[Calendar.YEAR]
        val endYear = endCal[Calendar.YEAR]
        return if (startYear != endYear)   //不同年
        {
            var timeDistance = 0
            for (i in startYear until endYear) {
                // Gregorian leap rule, with each full year from startYear up to endYear - 1 added.
                timeDistance += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                {
                    366
                } else  // 不是闰年
                {
                    365
                }
            }
            // For example, 2023-12-31 (day 365) to 2024-01-01 (day 1) gives 365 for 2023 plus (1 -
            // 365), which is 1.
            timeDistance + (endDay - startDay)
        } else  //同一年
        {
            println("判断day2 - day1 : " + (endDay - startDay))
            // Within the same year this is the plain day-of-year difference, negative when end
            // precedes start. The line above prints it to standard output.
            endDay - startDay
        }
    }

    /**
     * 将时长拆分为天数, 小时数,分钟数,秒钟数,毫秒
     */
    fun splitDuration(duration: Long): IntArray {
        // Works in whole seconds, and hours past 24 become days. For example, 90061500 ms gives
        // total 90061 s and hours 25, so 1 day, 1 hour, minute 1 and second 1.
        val total = duration / 1000
        var days = 0
        var hours = (total / 3600).toInt()
        var minute = 0
        var second = 0

        if (hours >= 24) {
            days = hours / 24
            hours %= 24
        }

        minute = if (total >= 3600) {
            // From an hour up, minutes come from the remainder within the hour; for example, 3725
            // s leaves 125, giving 2 minutes.
            if (total % 3600 != 0L && total % 3600 >= 60) (total % 3600 / 60).toInt() else 0
        } else {
            (total / 60).toInt()
        }

        second = if (total > 3600) {
            // A remainder under 60 is itself the seconds. Otherwise total % 60 is used, which
            // equals the remainder mod 60; for example, 3725 gives 5.
            if (total % 3600 != 0L) {
                (if (total % 3600 >= 60) total % 60 else total % 3600).toInt()
            } else {
                0
            }
        } else {
            (total % 60).toInt()
        }

        // The last slot holds hundreds of milliseconds, not raw milliseconds, so 500 ms gives 5.
        val ms = (duration % 1000 / 100).toInt()
        return intArrayOf(days, hours, minute, second, ms)
    }

    /**
     * 将时长拆分为天数, 小时数,分钟数,秒钟数
     */
    fun splitTime(total: Long): IntArray {
        // Same split as splitDuration, but total is already in seconds and there is no sub-second
        // slot; for example, 90061 gives [1, 1, 1, 1].
        var days = 0
        var hours = (total / 3600).toInt()
        var minute = 0
        var second = 0

        if (hours >= 24) {
            days = hours / 24
            hours %= 24
        }

        minute = if (total >= 3600) {
            if (total % 3600 != 0L && total % 3600 >= 60) (total % 3600 / 60).toInt() else 0
        } else {
            (total / 60).toInt()
        }

        second = if (total > 3600) {
            if (total % 3600 != 0L) {
                (if (total % 3600 >= 60) total % 60 else total % 3600).toInt()
            } else {
                0
            }
        } else {
            (total % 60).toInt()
        }

        return intArrayOf(days, hours, minute, second)
    }

    /**
     * 将秒数转成【时:分:秒】格式
     */
    fun formatDuration(total: Long): String {
        // Hours are not folded into days and no field is zero-padded: 3725 gives "1:2:5", and
        // 90061 gives "25:1:1".
        val hours = (total / 3600).toInt()
        var minute = 0
        var second = 0
        minute = if (total >= 3600) {
            if (total % 3600 != 0L && total % 3600 >= 60) (total % 3600 / 60).toInt() else 0
        } else {
            (total / 60).toInt()
        }
        second = if (total > 3600) {
            if (total % 3600 != 0L) {
                (if (total % 3600 >= 60) total % 60 else total % 3600).toInt()
            } else {
                0
            }
        } else {
            (total % 60).toInt()
        }
        return "$hours:$minute:$second"
    }

    /**
     * Date only, day first, for example "05/03/2024", in the default time zone.
     */
    fun formatDate(context: Context, time: Long): String {
        return if (InputValidator.isVietnamApp(context)) {
            SimpleDateFormat("dd/MM/yyyy").format(Timestamp(time))
        } else {
            SimpleDateFormat("dd/MM/yyyy").format(Timestamp(time))
        }
    }

    fun formatDateTime(time: Long, context: Context): String {
        // When InputValidator's Vietnam check holds, the time comes before the date; otherwise the
        // date leads.
        return if (InputValidator.isVietnamApp(
                context
            )
        ) {
            SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(Timestamp(time))
        } else {
            SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Timestamp(time))
        }
    }

    fun formatDateTimeForContext(time: Long, context: Context): String {
        // Dash-separated. The Vietnam variant puts the time first and ends with a space; every
        // other case uses the same day-first pattern.
        val format = SimpleDateFormat(
            if (InputValidator.isVietnamApp(context)) "HH:mm:ss dd-MM-yyyy " else if (InputValidator.isIndonesiaApp(
                    context
                ) || InputValidator.isThailandApp(context)
            ) "dd-MM-yyyy HH:mm:ss" else "dd-MM-yyyy HH:mm:ss"
        )
        return format.format(Timestamp(time))
    }

    /**
     * 计算当前日期辗转后的日期
     */
    fun formatDateOffset(offsetDay: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        // Calendar is lenient by default, so an offset past the year's end rolls into the next
        // year; for example, Dec 30 plus 5 gives Jan 4. The string is also written to the error
        // log.
        calendar[Calendar.DAY_OF_YEAR] = calendar.get(Calendar.DAY_OF_YEAR) + offsetDay
        val date = calendar.time
        val dateStr: String = createFormat(pattern).format(date)
        Log.e(null, dateStr)
        return dateStr
    }

    /**
     * 根据偏移量获得辗转日期列表
     */
    fun getDateList(offsetMonth: Int, pattern: String): ArrayList<String> {
        val list = ArrayList<String>()
        // Yields offsetMonth strings, one per day starting today at offset 0; zero or a negative
        // value gives an empty list.
        for (i in 0 until offsetMonth) {
            list.add(formatDateOffset(i, pattern))
        }
        return list
    }

    /**
     * 清理时间中的数字字符
     */
    fun stripDigitsToChars(timeStr: String): CharArray {
        // Removes digits and spaces and keeps separators and letters; for example, "12:30 PM"
        // gives [':', 'P', 'M'].
        return timeStr.replace("\\d".toRegex(), "").replace(" ", "").toCharArray()
    }

    /**
     * 拆分时间, 并且去除前后空格
     */
    fun splitTrimmed(timeStr: String): Array<String> {
        // Splits on every colon and trims each piece, so " 12 : 30 " gives ["12", "30"]. Input
        // without a colon comes back as one trimmed element.
        val src =
            timeStr.split(":").toTypedArray()
        val list = arrayListOf<String>()
        for (s in src) {
            list.add(s.trim())
        }
        return list.toTypedArray()
    }

    /**
     * 从指定开始的位置拷贝到一个新的集合中
     */
    fun subListFrom(startChar: String, originalArr: Array<String>,isAfter:Boolean=false): ArrayList<String> {

        // Only the first occurrence of startChar counts. With isAfter the list runs from it to the
        // end; otherwise it runs from the start up to it, both inclusive. For example, [a, b, c]
        // with b gives [b, c] or [a, b], and an absent value gives an empty list.
        val list = ArrayList<String>()
        if (originalArr.contains(startChar)) {
            val index = originalArr.indexOf(startChar)
            for(isIndex in originalArr.indices){
                val current=originalArr[isIndex]
                if(isAfter){
                    if(index <= isIndex){
                        list.add(current)
                    }
                }else{
                    if(index >= isIndex){
                        list.add(current)
                    }
                }

            }
        }
        return list
    }

    /**
     * 拷贝至集合
     */
    fun copyToList(originalArr: Array<String>, addEmptyAtTop: Boolean): ArrayList<String> {
        // Copies the elements in order into a new list, after an empty entry when addEmptyAtTop is set.
        val list = ArrayList<String>()
        if (addEmptyAtTop) {
            list.add("")
        }
        for (s in originalArr) {
            list.add(s)
        }
        return list
    }

    /**
     * Produces the same result as copyToList.
     */
    fun copyStringsToList(originalArr: Array<String>, addEmptyAtTop: Boolean): ArrayList<String> {
        val list = ArrayList<String>()
        if (addEmptyAtTop) {
            list.add("")
        }
        for (s in originalArr) {
            list.add(s)
        }
        return list
    }

    /**
     * 根据秒数换算成时分秒
     */
    fun formatClock(seconds: Long): String {
        // Zero or a negative value gives "00:00". Under an hour the result is mm:ss, so 125 gives
        // "02:05".
        return if (seconds <= 0) {
            "00:00"
        } else {
            var minute = seconds / 60
            if (minute < 60) {
                val second = seconds % 60
                unitFormat(minute) + ":" + unitFormat(second)
            } else {
                // From an hour up the result is hh:mm:ss, so 3725 gives "01:02:05". More than 99
                // hours is capped as "99:59:59".
                val hour = minute / 60
                if (hour > 99)
                    return "99:59:59"
                minute %= 60
                val second = seconds - hour * 3600 - minute * 60
                unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second)
            }
        }
    }

    private fun unitFormat(i: Long): String {
        var retStr: String? = null
        // Pads only 0 to 9 to two digits; larger values print as they are.
        if (i in 0..9)
            retStr = "0$i"
        else
            retStr = "" + i
        return retStr
    }
}
