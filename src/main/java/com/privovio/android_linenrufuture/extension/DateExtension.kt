/*
 * Formats and compares Dates in GMT+8 using patterns from DateFormatStyle. Day checks format both
 * dates with YEAR_MONTH_DAY_FORMATTER and compare the text as a Long. toTimeFromNow picks a
 * relative label, or shows the full date once the gap reaches a week.
 */
package com.privovio.android_linenrufuture.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.getAuthExpiredDateFormat(): String {
    val sdf =
        SimpleDateFormat(DateFormatStyle.YEAR_SLASH_MONTH_SLASH_DAY_FORMATTER.pattern, Locale.TAIWAN)
    sdf.timeZone = TimeZone.getTimeZone("GMT+8")
    return sdf.format(this)
}

fun Date.getDateFormat(): String {
    val sdf = SimpleDateFormat(DateFormatStyle.YEAR_MONTH_DAY_FORMATTER.pattern, Locale.TAIWAN)
    sdf.timeZone = TimeZone.getTimeZone("GMT+8")
    return sdf.format(this)
}

fun Date.isNotToday(): Boolean {
    // The day text becomes a number only so it can be compared. If this text or today's text fails
    // to parse, the function returns false.
    val myDateLong = getDateFormat().toLongOrNull()
    myDateLong?.let {
        val todayLong = Date().getDateFormat().toLongOrNull()
        todayLong?.let {
            if (myDateLong != todayLong) {
                return true
            }
        }
    }
    return false
}

fun Date.isSameDay(date: Date): Boolean {
    // Uses the same scheme as isNotToday, so both dates must fall on the same GMT+8 day. A parse
    // failure gives false.
    val myDateLong = getDateFormat().toLongOrNull()
    myDateLong?.let {
        val todayLong = date.getDateFormat().toLongOrNull()
        todayLong?.let {
            if (myDateLong == todayLong) {
                return true
            }
        }
    }
    return false
}

/**
 * 回傳 format style [DateFormatStyle]
 */
fun Date.toStringFormat(style: DateFormatStyle): String {
    return SimpleDateFormat(style.pattern, Locale.TAIWAN).apply {
        timeZone = TAIWAN_TIME_ZONE
    }.format(this)
}

/**
 * 顯示日期距離現在的時間
 */
fun Date.toTimeFromNow(): String {
    // 和現在時間差距
    val distance = (Date().time - this.time)
    // 1 小時
    val federation = 1000 * 60 * 60
    // 1 天
    val oneDate = federation * 24
    // 一周
    val oneWeek = oneDate * 7

    // Thresholds are checked from smallest to largest, and each label truncates: 90 minutes gives
    // "1 小時前" and 47 hours gives "1 天前". A future date has a negative distance and lands in the
    // minutes branch.
    return when {
        distance < federation -> {
            "${(distance / (1000 * 60)).toInt()} 分鐘前"
        }
        distance < oneDate -> {
            "${(distance / (1000 * 60 * 60)).toInt()} 小時前"
        }
        distance < oneWeek -> {
            "${(distance / (1000 * 60 * 60 * 24)).toInt()} 天前"
        }
        else -> {
            // A gap of one week or more shows the date itself, formatted in GMT+8.
            toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_SLASH_DAY_FORMATTER)
        }
    }
}
