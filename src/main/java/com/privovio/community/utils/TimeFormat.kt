/*
 * Formats dates as text in the Chinese locale, either as an absolute timestamp or relative to a
 * given "now". Each getTimeText overload swaps a null or blank pattern for a default through
 * checkStringFormat, then formats through formatTimeText. Each getDiffTimeText overload reduces
 * its inputs to a millisecond difference and a day count, then hands them to formatRelativeTime.
 * Subclasses override getTimeText to change its default pattern.
 */
package com.privovio.community.utils

import com.privovio.community.model.forum.IFormatTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

open class TimeFormat : IFormatTime {

    companion object {
        private val locale = Locale.CHINESE
    }

    /**
     * Picks the output by age. Seven or more days gives the full pattern, 1 to 6 days gives a
     * weekday name, and under a day gives whole hours, then whole minutes, then fixed text below
     * one minute. For example, diffMillis of 5,400,000 is 0 days and 1 hour, so the hour branch
     * prints 1. A target later than now gives negative values, which fall through to the fixed
     * text.
     */
    fun formatRelativeTime(
        days: Long,
        diffMillis: Long,
        targetDate: Date,
        targetFormat: String
    ): String {
        return if (days >= 7) {
            SimpleDateFormat(targetFormat, locale).format(targetDate)
        } else if (days >= 1) {
            // The weekday comes from the target date itself, not from the difference, so a date 3
            // days back shows that date's own weekday.
            val calendar = Calendar.getInstance(Locale.TAIWAN).also { it.time = targetDate }
            val dateOfWeek: String = when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.MONDAY -> "一"
                Calendar.TUESDAY -> "二"
                Calendar.WEDNESDAY -> "三"
                Calendar.THURSDAY -> "四"
                Calendar.FRIDAY -> "五"
                Calendar.SATURDAY -> "六"
                Calendar.SUNDAY -> "日"
                else -> ""
            }
            "星期%s".format(dateOfWeek)
        } else {
            val hours = TimeUnit.MILLISECONDS.toHours(diffMillis)
            if (hours >= 1) {
                "%d小時前".format(locale, hours)
            } else {
                val minute = TimeUnit.MILLISECONDS.toMinutes(diffMillis)
                if (minute >= 1) {
                    "%d分鐘前".format(locale, minute)
                } else {
                    "剛剛"
                }
            }
        }
    }

    /**
     * Returns format unchanged unless it is null, empty or only whitespace, in which case
     * defaultPattern is used.
     */
    fun checkStringFormat(format: String?, defaultPattern: String = "yyyy/MM/dd"): String {
        return if (format.isNullOrBlank()) {
            defaultPattern
        } else {
            format
        }
    }

    fun formatTimeText(targetDate: Date, formatPattern: String): String {
        return SimpleDateFormat(formatPattern, locale).format(targetDate)
    }

    override fun getTimeText(targetDate: Date, formatPattern: String?): String {
        val targetFormat = checkStringFormat(formatPattern, "yyyy/MM/dd HH:mm:ss")
        return formatTimeText(targetDate, targetFormat)
    }

    override fun getTimeText(targetCal: Calendar, formatPattern: String?): String {
        val targetFormat = checkStringFormat(formatPattern, "yyyy/MM/dd HH:mm:ss")
        return formatTimeText(targetCal.time, targetFormat)
    }

    override fun getTimeText(targetMillis: Long, formatPattern: String?): String {
        val targetFormat = checkStringFormat(formatPattern, "yyyy/MM/dd HH:mm:ss")
        val targetCal = Calendar.getInstance(Locale.TAIWAN).also { it.timeInMillis = targetMillis }
        return formatTimeText(targetCal.time, targetFormat)
    }

    override fun getDiffTimeText(nowDate: Date, targetDate: Date, formatPattern: String?): String {
        // Uses the date-only default, so a relative result a week or more old shows no time of
        // day.
        val targetFormat = checkStringFormat(formatPattern)
        val diffMillis = nowDate.time - targetDate.time
        val days = TimeUnit.MILLISECONDS.toDays(diffMillis)
        return formatRelativeTime(days, diffMillis, targetDate, targetFormat)
    }

    override fun getDiffTimeText(nowCal: Calendar, targetCal: Calendar, formatPattern: String?): String {
        val targetFormat = checkStringFormat(formatPattern)
        val diffMillis = nowCal.timeInMillis - targetCal.timeInMillis
        // toDays truncates, so 23 hours 59 minutes counts as 0 days and is shown in hours.
        val days = TimeUnit.MILLISECONDS.toDays(diffMillis)
        return formatRelativeTime(days, diffMillis, targetCal.time, targetFormat)
    }

    override fun getDiffTimeText(nowMilliTime: Long, milliTime: Long, formatPattern: String?): String {
        // The calendars only wrap the two millisecond values, so this overload gives the same
        // result as the Calendar overload for the same difference.
        val targetCal = Calendar.getInstance(Locale.TAIWAN).apply {
            timeInMillis = milliTime
        }
        val nowCal = Calendar.getInstance(Locale.TAIWAN).apply {
            timeInMillis = nowMilliTime
        }
        return getDiffTimeText(nowCal, targetCal, formatPattern)
    }
}
