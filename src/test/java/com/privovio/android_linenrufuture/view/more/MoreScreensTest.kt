/*
 * Checks the three screens reached from the More tab, each launched on its own through TabsApp and
 * driven with taps and waitFor polling. The tutorial's five pages, indices 0 to 4, each carry a
 * next control. Taps on pages 0 to 3 advance the pager, and a tap on page 4 finishes the screen.
 * The legend lists section titles followed by their descriptions. The chat screen opens a view
 * intent for the member's room and finishes when any result returns.
 */
package com.privovio.android_linenrufuture.view.more

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.view.crm.CrmContentActivity
import com.privovio.android_linenrufuture.view.signaldescription.SignalsDescriptionActivity
import com.privovio.android_linenrufuture.view.tutor.TutorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens the More tab opens: the tutorial, the signal legend and the customer chat. */
@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    @After
    fun tearDown() = TabsApp.stop()

    @Test
    fun tutorialPagesOnByTapsAndCloses() {
        TabsApp.start()
        val tutor = TabsApp.launch<TutorActivity>()
        val pager = tutor.binding.tutorViewPager
        // ViewPager2's child 0 is its internal RecyclerView. A page's holder exists only once that
        // page is bound, so each page is waited for before its next control is tapped.
        repeat(4) { page ->
            TabsApp.waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page) != null }
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
                .findViewById<android.view.View>(R.id.click_next_view).tap()
            TabsApp.waitFor { pager.currentItem == page + 1 }
        }
        // Four taps have moved the pager to page 4 without closing the screen.
        assertFalse(tutor.isFinishing)
        TabsApp.waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(4) != null }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(4)!!.itemView
            .findViewById<android.view.View>(R.id.click_next_view).tap()
        TabsApp.waitFor { tutor.isFinishing }
    }

    @Test
    fun signalLegendListsEachSection() {
        TabsApp.start()
        val legend = TabsApp.launch<SignalsDescriptionActivity>()
        val list = legend.binding.signalsDescriptionRecyclerView
        TabsApp.waitFor { list.childCount > 0 }
        // Row 0 is a section title and row 1 is that section's first description.
        assertEquals("大盤燈號", list.getChildAt(0).findViewById<TextView>(R.id.region_title_textView).text.toString())
        assertEquals("紅燈：大盤偏多", list.getChildAt(1).findViewById<TextView>(R.id.description_content_textView).text.toString())
        legend.binding.signalDescriptionBackImageView.tap()
        assertTrue(legend.isFinishing)
    }

    @Test
    fun customerChatOpensTheMembersRoomAndClosesWhenItReturns() {
        TabsApp.start()
        // The false passed to create appears in the room address as pro=false.
        val activity = Robolectric.buildActivity(CrmContentActivity::class.java, CrmContentActivity.create(TabsApp.app, false)).setup().get()
        // The room is started after setup and not during it, so the test polls for the started
        // intent.
        TabsApp.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val room = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, room.action)
        assertEquals("https://mobile.service.example/crm/chat/${TabsApp.guid}?pro=false", room.dataString)
        // Handing back RESULT_OK closes the chat screen.
        shadowOf(activity).receiveResult(room, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
    }
}
