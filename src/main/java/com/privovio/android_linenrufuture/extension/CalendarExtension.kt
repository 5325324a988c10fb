/*
 * Extensions that work in a fixed GMT+8 zone: they build a Calendar for now or for a given
 * millisecond value, and name a Date's weekday with one Chinese character.
 */
package com.privovio.android_linenrufuture.extension

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val TAIWAN_TIME_ZONE: TimeZone = TimeZone.getTimeZone("GMT+8")

/**
 * The receiver is never read; each call returns a new Calendar set to the current time in
 * TAIWAN_TIME_ZONE.
 */
fun Calendar.getTaiwanTime(): Calendar {
    return Calendar.getInstance(TAIWAN_TIME_ZONE)
}

fun Date.getWeekDay(): String {
    val calendar: Calendar = Calendar.getInstance(TAIWAN_TIME_ZONE, Locale.TAIWAN).apply {
        time = this@getWeekDay
    }

    // The day is read in GMT+8, so Saturday 20:00 UTC counts as Sunday ("日"). Any other value
    // gives an empty string.
    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> "日"
        Calendar.MONDAY -> "一"
        Calendar.TUESDAY -> "二"
        Calendar.WEDNESDAY -> "三"
        Calendar.THURSDAY -> "四"
        Calendar.FRIDAY -> "五"
        Calendar.SATURDAY -> "六"
        else -> ""
    }
}

/**
 * Builds on the no-argument version and then sets millis, so the receiver is again unused.
 */
fun Calendar.getTaiwanTime(millis: Long): Calendar {
    return getTaiwanTime().apply {
        timeInMillis = millis
    }
}
