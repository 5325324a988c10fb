/*
 * Formats exactly as TimeFormat does, except that a null or blank pattern in each getTimeText
 * overload falls back to a date with no time of day. Relative text from getDiffTimeText is
 * inherited unchanged.
 */
package com.privovio.community.utils

import java.util.Calendar
import java.util.Date
import java.util.Locale

class WritingTimeFormat : TimeFormat() {

    override fun getTimeText(targetDate: Date, formatPattern: String?): String {
        val targetFormat = checkStringFormat(formatPattern, "yyyy/MM/dd")
        return formatTimeText(targetDate, targetFormat)
    }

    override fun getTimeText(targetCal: Calendar, formatPattern: String?): String {
        val targetFormat = checkStringFormat(formatPattern, "yyyy/MM/dd")
        return formatTimeText(targetCal.time, targetFormat)
    }

    override fun getTimeText(targetMillis: Long, formatPattern: String?): String {
        val targetFormat = checkStringFormat(formatPattern, "yyyy/MM/dd")
        // Only the millisecond value reaches the formatter, so the calendar's locale does not
        // change the output.
        val targetCal = Calendar.getInstance(Locale.TAIWAN).also { it.timeInMillis = targetMillis }
        return formatTimeText(targetCal.time, targetFormat)
    }

    companion object
}
