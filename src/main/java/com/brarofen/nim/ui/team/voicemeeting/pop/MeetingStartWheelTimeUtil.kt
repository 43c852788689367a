package com.brarofen.nim.ui.team.voicemeeting.pop

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds the lists for the meeting start-time wheels and turns the chosen wheel positions back
 * into a time string.
 */
object MeetingStartWheelTimeUtil {

    fun days(): List<String> {
        val res = mutableListOf<String>()
        val cal = Calendar.getInstance()
        // wheelDays splits on the space after 年 to drop the year.
        val sdf = SimpleDateFormat("yyyy年 MM月dd日", Locale.getDefault())
        // (0..7) has eight values, so this gives today plus the next seven days. The first pass
        // adds nothing (or a day from 23:55, when today has no start time left), and each later
        // pass moves one day on.
        repeat((0..7).count()) {
            if (it == 0) {
                cal.add(Calendar.DAY_OF_YEAR, getHourSkipIndex() / hours().size)
            } else {
                cal.add(Calendar.DAY_OF_YEAR, +1)
            }
            val days = sdf.format(cal.time)
            res.add(days)
        }
        return res
    }

    fun wheelDays(): List<String> {
        val res = mutableListOf<String>()
        days().forEachIndexed { index, item ->
            val w = weeks()[index]
            val r = if (index == 0 && getHourSkipIndex() < hours().size) {
                val td = "今天"
                td
            } else {
                // Index 1 of the split is the "MM月dd日" part, which is followed by the weekday
                // name.
                val td = item.split(" ")[1] + " $w"
                td
            }
            res.add(r)
        }
        return res
    }

    private fun weeks(): List<String> {
        val cal = Calendar.getInstance()
        val res = mutableListOf<String>()
        repeat((0..7).count()) {
            if (it == 0) {
                cal.add(Calendar.DAY_OF_YEAR, getHourSkipIndex() / hours().size)
            } else {
                cal.add(Calendar.DAY_OF_YEAR, +1)
            }
            val curDayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            val dayItem = getDayOfWeekString(curDayOfWeek)
            res.add(dayItem)
        }
        return res
    }

    fun defaultDay(): String {
        return wheelDays()[0]
    }

    fun defaultHours(): List<Int> {
        val hour = hours()
        val skipIndex = getHourSkipIndex()
        // From 23:55 the first day is tomorrow, whose hours all are left.
        return hour.drop(skipIndex % hour.size)
    }

    fun defaultMinutes(): List<Int> {
        val sortMinute = minutes()
        val skipIndex = getMinuteSkipIndex()
        return sortMinute.drop(skipIndex)
    }

    fun hours(): List<Int> = (0..23).toList()


    /**
     * Twelve slots: 0, 5, ... 55.
     */
    fun minutes(): List<Int> = (0..55 step 5).toList()

    private fun getHourSkipIndex(): Int {
        val skipIndex = run {
            val calHours = getCurHour()
            var index = 0
            // hours() is 0..23, so the match is always at the current hour. At 23:55 or later the
            // result is 24: today has no start time left, and the days start from tomorrow.
            hours().forEachIndexed { ix, data ->
                if (calHours <= data) {
                    index = ix
                    return@run index
                }
            }
            index
        }
        val minute = getCurMinute()
        // From :55 no later minute of the current hour is left to pick, so skip that hour too
        return if (minute >= 55) {
            skipIndex + 1
        } else {
            skipIndex
        }
    }

    // Index of the first minute slot later than now, or 0 when none is left in this hour
    private fun getMinuteSkipIndex(): Int {
        // At :07 this returns 2 (slot 10). At :10 it returns 3, because the slot must be strictly
        // later. From :55 on it returns 0, which matches the hour skip.
        val calMinute = getCurMinute()
        minutes().forEachIndexed { ix, data ->
            if (calMinute < data) {
                return ix
            }
        }
        return 0
    }

    private fun getCurHour(): Int {
        val cal: Calendar = Calendar.getInstance()
        return cal.get(Calendar.HOUR_OF_DAY)
    }

    private fun getCurMinute(): Int {
        val cal: Calendar = Calendar.getInstance()
        return cal.get(Calendar.MINUTE)
    }

    private fun getDayOfWeekString(dayOfWeek: Int): String {
        val daysOfWeek = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one.
        return daysOfWeek[dayOfWeek - 1]
    }

    /**
     * The indices are wheel positions. For today the hour wheel shows defaultHours(), and only its
     * first row uses the trimmed defaultMinutes(). The result reads "yyyy年MM月dd日 H时m分" with an
     * unpadded hour and minute.
     */
    fun submitServerTimeStr(
        selDaysIx: Int = 0,
        selHoursIx: Int = 0,
        selMinuteIx: Int = 0
    ): String {
        val serverDay = days()[selDaysIx].replace(Regex("\\s"), "")
        val serHour = if (selDaysIx == 0) {
            defaultHours()[selHoursIx]
        } else {
            hours()[selHoursIx]
        }.toString()

        val serMinute : String = if (selDaysIx == 0 && selHoursIx == 0) {
            defaultMinutes()[selMinuteIx]
        } else {
            minutes()[selMinuteIx]
        }.toString()

        return "$serverDay ${serHour}时${serMinute}分"
    }
}
