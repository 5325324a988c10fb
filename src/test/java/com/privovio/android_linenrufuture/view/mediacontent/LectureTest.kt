package com.privovio.android_linenrufuture.view.mediacontent

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.tap
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StandIn

/** The media tab's lectures: all of them to play or to buy, and the ones the member bought. */
@RunWith(RobolectricTestRunner::class)
class LectureTest {
    @After
    fun tearDown() = TabsApp.stop()

    private fun shownList(fragment: LectureFragment, page: Int): RecyclerView {
        fragment.binding.lectureViewPager.currentItem = page
        lateinit var list: RecyclerView
        TabsApp.waitFor {
            val sub = fragment.requireActivity().supportFragmentManager.fragments.firstOrNull {
                it.isResumed && it.view != null && (if (page == 0) it is LectureAllSubFragment else it is LecturePaidSubFragment)
            }
            (sub?.view?.findViewById<RecyclerView>(R.id.lecture_common_recyclerView))?.also { list = it } != null
        }
        return list
    }

    /** The row of the lecture titled [title], scrolled into view once the list has loaded. */
    private fun row(list: RecyclerView, title: String): View {
        val titles = { (list.adapter as ListAdapter<*, *>).currentList.map { (it as? LectureViewData)?.title ?: (it as PaidMediaLecture).title } }
        TabsApp.waitFor { title in titles() }
        val position = titles().indexOf(title)
        list.scrollToPosition(position)
        TabsApp.waitFor { list.layoutManager!!.findViewByPosition(position) != null }
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    private fun nextStarted(): Intent {
        TabsApp.waitFor { shadowOf(TabsApp.app).peekNextStartedActivity() != null }
        return shadowOf(TabsApp.app).nextStartedActivity
    }

    /** A lecture's date shows the weekday of that date in Taiwan, where it is shown, on a phone set to another zone. */
    @Test
    fun aLecturesDateShowsItsWeekdayInTaiwan() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            TabsApp.start()
            val lecture = row(shownList(TabsApp.host(LectureFragment.newInstance()), 0), "Futures basics")
            // 2023-11-14 22:13 in UTC is Wednesday 2023-11-15 06:13 in Taiwan.
            assertEquals("2023-11-15(三)", lecture.findViewById<TextView>(R.id.lecture_date_textView).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aFreeLecturePlaysAPaidOneOpensItsPurchasePageAndABoughtOneIsInThePurchasedTab() {
        TabsApp.start()
        val fragment = TabsApp.host(LectureFragment.newInstance())
        val all = shownList(fragment, 0)

        val free = row(all, "Futures basics").findViewById<Button>(R.id.apply_lecture_button)
        assertEquals("立即觀看", free.text.toString())
        free.tap()
        assertEquals(VideoDetailActivity::class.java.name, nextStarted().component!!.className)

        val paidRow = row(all, "Reading the K chart")
        val date = paidRow.findViewById<TextView>(R.id.lecture_date_textView).text.toString()
        val paid = paidRow.findViewById<Button>(R.id.apply_lecture_button)
        assertEquals("報名講座", paid.text.toString())
        paid.tap()
        val purchase = nextStarted()
        assertEquals(AccessWebActivity::class.java.name, purchase.component!!.className)
        assertTrue(purchase.extras!!.keySet().any { purchase.extras!!.get(it) == "https://mobile.service.example/media/purchase/402" })

        // Nothing is bought yet: the purchased tab offers the whole list instead.
        val bought = shownList(fragment, 1)
        val empty = (bought.parent as View).findViewById<View>(R.id.item_empty_lecture_view)
        TabsApp.waitFor { empty.visibility == View.VISIBLE }
        empty.findViewById<TextView>(R.id.add_lecture_imageButton).tap()
        TabsApp.waitFor { fragment.binding.lectureViewPager.currentItem == 0 }

        StandIn.call("setMediaPaid", "memberId" to TabsApp.setting.accessToken.memberId.toLong(), "mediaId" to 402)
        val again = TabsApp.host(LectureFragment.newInstance())
        shownList(again, 0)
        val boughtNow = shownList(again, 1)
        val boughtRow = row(boughtNow, "Reading the K chart")
        // The purchased list shows the lecture's day as the full list does.
        assertEquals(date, boughtRow.findViewById<TextView>(R.id.lecture_date_textView).text.toString())
        boughtRow.findViewById<Button>(R.id.enter_lecture_imageView).tap()
        assertEquals(VideoDetailActivity::class.java.name, nextStarted().component!!.className)
    }

    /** A live's button on 講座: a paid live's 報名影音講座 opens its purchase page; a free live still to come plays, 立即觀看 opening its video page. */
    @Test
    fun aLiveLecturesButtonLeadsWhereItsStateSays() {
        TabsApp.start()
        val list = shownList(TabsApp.host(LectureFragment.newInstance()), 0)
        fun button(title: String) = row(list, title).findViewById<Button>(R.id.apply_lecture_button)
        val paid = button("VIP live")
        assertEquals("報名影音講座", paid.text.toString())
        paid.tap()
        val purchase = nextStarted()
        assertEquals(AccessWebActivity::class.java.name, purchase.component!!.className)
        assertTrue(purchase.extras!!.keySet().any { purchase.extras!!.get(it) == "https://mobile.service.example/media/purchase/502" })

        val upcoming = button("Outlook live")
        assertEquals("立即觀看", upcoming.text.toString())
        upcoming.tap()
        val video = nextStarted()
        assertEquals(VideoDetailActivity::class.java.name, video.component!!.className)
        assertEquals(VideoDetail.CMoneyVideo(503), video.getParcelableExtra<VideoDetail>("video_detail"))
    }

    /**
     * Down the list, again from its top at once, back up and down again: each row's button shows its own lecture's
     * state, not that of the row its view showed before.
     */
    @Test
    fun aRowsButtonKeepsNothingOfTheRowItShowedBefore() {
        TabsApp.start()
        val list = shownList(TabsApp.host(LectureFragment.newInstance()), 0)
        val titles = listOf("Night session replay", "Reading the K chart", "Futures basics", "Morning live", "VIP live", "Outlook live")
        val padding = row(list, titles[0]).findViewById<Button>(R.id.apply_lecture_button).paddingLeft
        for (title in titles + titles + titles.reversed() + titles) {
            val button = row(list, title).findViewById<Button>(R.id.apply_lecture_button)
            // Only the free media lecture plays, with the play icon; only the free live that has begun is greyed.
            assertEquals(title, title == "Futures basics", button.compoundDrawables[0] != null)
            if (title != "Futures basics") assertEquals(title, padding, button.paddingLeft)
            assertEquals(title, title != "Morning live", button.isEnabled)
        }
    }
}
