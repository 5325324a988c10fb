package com.privovio.android_linenrufuture.view.more

import android.content.Intent
import android.widget.TextView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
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

/** The More tab of the main screen: the member's profile header and what each menu row opens. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    @After
    fun tearDown() = TabsApp.stop()

    @Test
    fun headerShowsTheMemberAndEachRowOpensItsScreen() {
        TabsApp.start()
        val more = TabsApp.tab<MoreFragment>(R.id.main_tab_more)
        TabsApp.waitFor { more.binding.userAccountContentTextView.text.isNotEmpty() }
        more.binding.run {
            assertEquals("member@mail.example", userAccountContentTextView.text.toString())
            assertEquals("Member One", userNicknameContentTextView.text.toString())
            assertEquals("免費版", userAuthTypeContentTextView.text.toString())
        }
        val started = shadowOf(TabsApp.app)
        val list = more.binding.moreMainListRecyclerView
        TabsApp.waitFor { list.childCount == 5 }
        fun open(row: Int): Intent {
            list.getChildAt(row).performClick()
            return started.nextStartedActivity
        }
        assertEquals(
            listOf("新手導覽", "燈號說明", "線上客服", "APP評分", "分享給好友"),
            (0 until 5).map { list.getChildAt(it).findViewById<TextView>(R.id.more_menu_item_title_textView).text.toString() }
        )
        assertEquals(TutorActivity::class.java.name, open(0).component!!.className)
        assertEquals(SignalsDescriptionActivity::class.java.name, open(1).component!!.className)
        assertEquals(CrmContentActivity::class.java.name, open(2).component!!.className)
        assertEquals("market://details?id=com.privovio.android_linenrufuture", open(3).dataString)
        assertEquals(Intent.ACTION_CHOOSER, open(4).action)

        more.binding.userUpgradeAuthButton.performClick()
        assertEquals(PurchaseActivity::class.java.name, started.nextStartedActivity.component!!.className)
        more.binding.userProfileImageButton.performClick()
        assertEquals(PersonalProfileActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
