package com.privovio.android_linenrufuture.view.notification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification history, opened from the monitor screen's bell: its monitor and normal tabs. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @After
    fun tearDown() = MarketApp.stop()

    private fun NotificationMainActivity.texts(list: Int, text: Int): List<String> {
        val rows = window.decorView.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(text)?.text?.toString() }
    }

    @Test
    fun theBellShowsTheMembersHistoryNewestFirstOnBothTabs() {
        MarketApp.start()
        MarketApp.launch(MonitorMainActivity::class.java).findViewById<View>(R.id.notification_bell_imageView).performClick()
        val activity = MarketApp.launch(NotificationMainActivity::class.java, shadowOf(MarketApp.app).nextStartedActivity)

        // A price alert gets its first line and the price label; the others stand as they came.
        MarketApp.waitFor { activity.texts(R.id.notification_monitor_recyclerView, R.id.monitor_notification_content_description_textView).size == 3 }
        assertEquals("TXF1 高於 23000", activity.texts(R.id.notification_monitor_recyclerView, R.id.monitor_notification_content_description_textView).first())

        activity.findViewById<ViewPager2>(R.id.viewPager2).setCurrentItem(1, false)
        MarketApp.waitFor { activity.texts(R.id.notification_normal_recyclerView, R.id.normal_notification_title_textView).size == 3 }
        assertEquals(listOf("TXF1 高於 23000", "Weekly report", "Welcome"), activity.texts(R.id.notification_normal_recyclerView, R.id.normal_notification_title_textView))
        assertEquals("The new report is out", activity.texts(R.id.notification_normal_recyclerView, R.id.normal_notification_content_textView)[1])
    }
}
