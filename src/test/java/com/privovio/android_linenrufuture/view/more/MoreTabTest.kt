package com.privovio.android_linenrufuture.view.more

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.view.crm.CrmContentActivity
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.view.signaldescription.SignalsDescriptionActivity
import com.privovio.android_linenrufuture.view.tutor.TutorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The More tab of the main screen: the member's profile header and what each menu row and footer text opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MoreTabTest {
    @After
    fun tearDown() = TabsApp.stop()

    @Test
    fun headerShowsTheMemberAndEachRowOpensItsScreen() {
        TabsApp.start()
        // Opens the main screen on the More tab and returns its fragment.
        val more = TabsApp.tab<MoreFragment>(R.id.main_tab_more)
        closeTrialEnded(more.requireActivity() as MainActivity)
        // The header fills in only after the profile has loaded, so the test waits for the account
        // text first.
        TabsApp.waitFor { more.binding.userAccountContentTextView.text.isNotEmpty() }
        more.binding.run {
            assertEquals("member@mail.example", userAccountContentTextView.text.toString())
            assertEquals("Member One", userNicknameContentTextView.text.toString())
            assertEquals("免費版", userAuthTypeContentTextView.text.toString())
        }
        val started = shadowOf(TabsApp.app)
        // Each call consumes one recorded intent, so open must be called once per tap and in the
        // same order as the taps.
        fun open(view: View): Intent {
            view.tap()
            return started.nextStartedActivity
        }
        assertEquals(PurchaseActivity::class.java.name, open(more.binding.userUpgradeAuthButton).component!!.className)
        assertEquals(PersonalProfileActivity::class.java.name, open(more.binding.userProfileImageButton).component!!.className)

        val list = more.binding.moreMainListRecyclerView
        // The menu has five rows, and the check waits until all five are laid out.
        TabsApp.waitFor { list.childCount == 5 }
        assertEquals(
            listOf("新手導覽", "燈號說明", "線上客服", "APP評分", "分享給好友"),
            (0 until 5).map { list.getChildAt(it).findViewById<TextView>(R.id.more_menu_item_title_textView).text.toString() }
        )
        assertEquals(TutorActivity::class.java.name, open(list.getChildAt(0)).component!!.className)
        assertEquals(SignalsDescriptionActivity::class.java.name, open(list.getChildAt(1)).component!!.className)
        assertEquals(CrmContentActivity::class.java.name, open(list.getChildAt(2)).component!!.className)
        // The last rows and the footer lie below the screen: a finger drags the page up to reach them.
        swipeUp(more.requireView())
        // The rating row opens the store page addressed by the app's package id.
        assertEquals("market://details?id=com.privovio.android_linenrufuture", open(list.getChildAt(3)).dataString)
        // The share row wraps its content in a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, open(list.getChildAt(4)).action)
        assertEquals(Uri.parse("https://www.member-portal.example/member/privacy.aspx"), open(more.binding.privacyTermTextView).data)
    }

    /** A free member's trial-ended dialog comes first: 繼續免費 closes it. */
    private fun closeTrialEnded(main: MainActivity) {
        TabsApp.waitFor { main.trialTimesUpDialog?.dialog?.isShowing == true }
        main.trialTimesUpDialog!!.requireDialog().findViewById<View>(R.id.free_button).tap()
    }

    /** A finger dragged up across the part of [view] on screen, from near its bottom to near its top, through its window. */
    private fun swipeUp(view: View) {
        // The rectangle is the part of the view visible on screen, in window coordinates.
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        // All events share this down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        // The y fractions are measured from the visible top. For a visible height of 800 starting
        // at 0, the finger moves 720, then 400, then 80, and lifts at 80.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.1f, MotionEvent.ACTION_UP to 0.1f).forEach { (action, y) ->
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.top + shown.height() * y, 0)
                .apply { view.rootView.dispatchTouchEvent(this) }.recycle()
        }
    }
}
