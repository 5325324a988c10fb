package com.privovio.community.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Locale

/** The relative time a post shows: just now, minutes, hours, the weekday within a week, then the date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeFormatTest {
    private val minute = 60_000L
    private val now = Calendar.getInstance(Locale.TAIWAN).apply { set(2024, Calendar.MARCH, 15, 12, 0, 0) }.timeInMillis

    @Test
    fun relativeTextByAge() {
        val format = TimeFormat()
        assertEquals("剛剛", format.getDiffTimeText(now, now - 59_000L, null))
        assertEquals("5分鐘前", format.getDiffTimeText(now, now - 5 * minute, null))
        assertEquals("23小時前", format.getDiffTimeText(now, now - 23 * 60 * minute, null))
        // 2024-03-13 was a Wednesday; a week back and more shows the date in the given or default pattern
        assertEquals("星期三", format.getDiffTimeText(now, now - 2 * 24 * 60 * minute, null))
        assertEquals("2024/03/08", format.getDiffTimeText(now, now - 7 * 24 * 60 * minute, " "))
        assertEquals("03-08", format.getDiffTimeText(now, now - 7 * 24 * 60 * minute, "MM-dd"))
    }
}
