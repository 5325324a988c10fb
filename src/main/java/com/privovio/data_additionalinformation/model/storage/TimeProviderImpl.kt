/*
 * Supplies the current time as a Calendar in one fixed time zone, which defaults to GMT+08:00.
 */
package com.privovio.data_additionalinformation.model.storage

import java.util.Calendar
import java.util.TimeZone

internal class TimeProviderImpl(timeZoneId: String = "GMT+08:00") : TimeProvider {

    /**
     * An unrecognized ID yields GMT, per TimeZone.getTimeZone.
     */
    private val timeZone: TimeZone = TimeZone.getTimeZone(timeZoneId)

    override fun utcTime(): Calendar {
        return Calendar.getInstance().also { cal ->
            cal.timeZone = timeZone
        }
    }
}
