/*
 * Formats a time into chat text from a Calendar, a Date or epoch milliseconds. Each overload
 * resolves its pattern through checkStringFormat with DEFAULT_FORMAT as the fallback, turns its
 * input into a Date, and passes both to formatTimeText.
 */
package com.privovio.community.utils

import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChatTimeFormat : TimeFormat() {

    override fun getTimeText(targetCal: Calendar, formatPattern: String?): String {
        val formatString = checkStringFormat(formatPattern, DEFAULT_FORMAT)
        val formatDate = targetCal.time

        return formatTimeText(formatDate, formatString)
    }

    override fun getTimeText(targetDate: Date, formatPattern: String?): String {
        val formatString = checkStringFormat(formatPattern, DEFAULT_FORMAT)

        return formatTimeText(targetDate, formatString)
    }

    override fun getTimeText(targetMillis: Long, formatPattern: String?): String {
        val formatString = checkStringFormat(formatPattern, DEFAULT_FORMAT)
        // The milliseconds go into a Taiwan-locale Calendar only to obtain a Date.
        val cal = Calendar.getInstance(Locale.TAIWAN)
        cal.timeInMillis = targetMillis
        val formatDate = cal.time

        return formatTimeText(formatDate, formatString)
    }

    companion object{
        const val DEFAULT_FORMAT = "a hh:mm"
    }

}
