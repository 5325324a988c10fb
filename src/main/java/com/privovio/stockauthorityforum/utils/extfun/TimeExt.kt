/*
 * Turns Unix time in seconds into a Chinese label: minutes when under an hour old, hours when
 * under a day, the weekday when under seven days, and a yyyy/MM/dd date otherwise.
 */
package com.privovio.stockauthorityforum.utils.extfun

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Long.toTimeString(): String {
    val cal = Calendar.getInstance()
    // Seconds become milliseconds here.
    val time = this * 1000
    cal.time = Date(time)

    val now = Calendar.getInstance()
    val diffTime = now.timeInMillis - time

    // Integer division truncates, so 90 minutes ago gives 1小時前.
    return if (diffTime < 60 * 60 * 1000) { //1小時內
        "${diffTime / 1000 / 60}分鐘前"
    } else if (diffTime < 24 * 60 * 60 * 1000) { //1天內
        "${diffTime / 1000 / 60 / 60}小時前"
    } else if (diffTime < 7 * 24 * 60 * 60 * 1000) { //7天內
        val words = listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 indexes the list.
        words[cal[Calendar.DAY_OF_WEEK] - 1]
    } else {
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        sdf.format(cal.time)
    }
}
