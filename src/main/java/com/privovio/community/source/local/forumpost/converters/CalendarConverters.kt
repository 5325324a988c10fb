/*
 * Room type converters that store a Calendar as epoch milliseconds and rebuild it; null passes
 * through unchanged in both directions.
 */
package com.privovio.community.source.local.forumpost.converters

import androidx.room.TypeConverter
import java.util.Calendar

class CalendarConverters {

    @TypeConverter
    fun pareseCalendar(timeInMillis: Long?): Calendar? = timeInMillis?.let {
        // The rebuilt Calendar uses the device's default zone, so only the instant survives the
        // round trip.
        Calendar.getInstance().apply {
            this.timeInMillis = it
        }
    }

    @TypeConverter
    fun parseToLong(calendar: Calendar?): Long? = calendar?.timeInMillis
}
