package com.privovio.stockauthorityforum

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.android_linenrufuture.AppStartTest
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.StartApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StandIn

/**
 * Jobs 1 and 9 from the app's forum tab: the real Application and its Koin graph open the club
 * boards; the author area reads for everyone, the VIP club shows an unpaid member the no-access panel,
 * whose button hands off to purchase, and back on the tab the follow dialog asks once. A manager, known by
 * the forum channel of the member's profile, announces his own post and takes it back.
 */
@RunWith(RobolectricTestRunner::class)
class ForumTabTest {
    private val host = StartApp()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts() = host.views().filterIsInstance<TextView>().map { it.text.toString() }

    /** A new process and the app's start, as the app's own start test makes them. */
    private val process = AppStartTest()

    @Before
    fun start() = process.start()

    @After
    fun stop() {
        host.activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        process.stop()
        // the listeners the Application registered forward to its analytics, which the next test has not
        ForumLogger.removeEventListener()
        LoggerAdapter.removeListener()
    }

    /** Logs [email] in from the launcher, past the tutor, and opens the forum tab. */
    private fun openForumTab(email: String) {
        host.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        host.settle(10) { host.find("touch_view") != null }
        host.find("touch_view")!!.tap()
        host.settle(5) { host.find("login_button") != null }
        (host.find("account_editText") as EditText).setText(email)
        (host.find("password_editText") as EditText).setText("password123")
        host.find("login_button")!!.tap()
        host.settle(15) { host.find("click_next_view") != null }
        // the tutor on first start
        while (host.current() !is MainActivity) host.find("click_next_view")!!.tap().also { host.settle(1) }

        host.current()!!.findViewById<BottomNavigationView>(R.id.main_activity_bottomNavigationView).selectedItemId = R.id.main_tab_forum
    }

    /** The follow dialogs (開啟追蹤) on screen. */
    private fun followDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "開啟追蹤" }

    private fun declineFollow() = host.settle(5) { followDialogs().isNotEmpty() }.also { followDialogs().single().getButton(DialogInterface.BUTTON_NEGATIVE).tap() }

    @Test
    fun authorAreaReadsAndTheVipClubHandsAnUnpaidMemberToPurchase() {
        openForumTab("member@mail.example")
        host.settle(10) { "Author note: the week ahead" in texts() }
        assertEquals(listOf("Author note: the week ahead"), texts().filter { it == "Author note: the week ahead" })
        assertFalse("VIP club: tonight's plan" in texts())
        declineFollow()
        (host.current() as MainActivity).trialTimesUpDialog!!.requireDialog().findViewById<View>(R.id.free_button).tap()

        host.find("VIP 社團")!!.tap()
        host.settle(5) { host.find("no_auth_button") != null }
        host.find("no_auth_button")!!.tap()
        host.settle(5) { host.current() is PurchaseActivity }
        assertEquals(PurchaseActivity::class.java, host.current()?.javaClass)

        // back on the forum tab, the follow dialog asks once again
        host.current()!!.onBackPressed()
        host.settle(5) { host.current() is MainActivity && followDialogs().isNotEmpty() }
        host.settle(2)
        assertEquals(1, followDialogs().size)
    }

    @Test
    fun theManagerAnnouncesAndUnannouncesHisOwnPost() {
        StandIn.call("setPaid", "guid" to "7b7e3c1a-0002-4c1e-9a10-000000001002")
        openForumTab("second@mail.example")
        host.settle(10) { host.find("VIP 社團") != null }
        host.find("VIP 社團")!!.tap()
        host.settle(10) { "VIP club: tonight's plan" in texts() }
        declineFollow()
        host.find("more_imageView")!!.tap()
        host.settle(2) { host.find("設為公告") != null }
        assertTrue("刪除" in texts())
        host.find("設為公告")!!.tap()
        host.settle(2)
        host.find("more_imageView")!!.tap()
        host.settle(2) { host.find("取消公告") != null }
        host.find("取消公告")!!.tap()
        host.settle(2)
        host.find("more_imageView")!!.tap()
        host.settle(2) { host.find("設為公告") != null }
        assertFalse("取消公告" in texts())
    }
}
