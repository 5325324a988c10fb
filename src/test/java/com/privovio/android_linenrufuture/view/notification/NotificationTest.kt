package com.privovio.android_linenrufuture.view.notification

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification history, opened from the monitor screen's bell: its monitor and normal tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationTest {
    @After
    fun tearDown() = MarketApp.stop()

    /** The texts [text] of the rows of [list] that show on the screen. */
    private fun NotificationMainActivity.texts(list: Int, text: Int): List<String> {
        // A list not yet inflated gives an empty result, so callers can poll until rows appear.
        val rows = window.decorView.findViewById<RecyclerView>(list) ?: return emptyList()
        // Rows without the chosen text view are dropped.
        return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(text) }
            .filter { it.isShown && it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }
    }

    @Test
    fun theBellShowsTheMembersHistoryNewestFirstOnBothTabs() {
        MarketApp.start()
        // The bell starts the history screen, which is then built from the recorded intent.
        MarketApp.launch(MonitorMainActivity::class.java).requireViewById<View>(R.id.notification_bell_imageView).tap()
        val activity = MarketApp.launch(NotificationMainActivity::class.java, shadowOf(MarketApp.app).nextStartedActivity)

        // A price alert gets its first line and the price label; the others stand as they came.
        MarketApp.waitFor { activity.texts(R.id.notification_monitor_recyclerView, R.id.monitor_notification_content_description_textView).size == 3 }
        // The first row of the monitor tab is the price alert.
        assertEquals("TXF1 高於 23000", activity.texts(R.id.notification_monitor_recyclerView, R.id.monitor_notification_content_description_textView).first())

        // Tab index 1 holds the normal notifications.
        activity.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.tap()
        MarketApp.waitFor { activity.texts(R.id.notification_normal_recyclerView, R.id.normal_notification_title_textView).size == 3 }
        // The price alert, the weekly report and the welcome message appear in this order.
        assertEquals(listOf("TXF1 高於 23000", "Weekly report", "Welcome"), activity.texts(R.id.notification_normal_recyclerView, R.id.normal_notification_title_textView))
        // Row 1's content text belongs to the weekly report.
        assertEquals("The new report is out", activity.texts(R.id.notification_normal_recyclerView, R.id.normal_notification_content_textView)[1])

        // The back control closes the screen.
        activity.requireViewById<View>(R.id.go_back_imagheView).tap()
        assertTrue(activity.isFinishing)
    }
}
