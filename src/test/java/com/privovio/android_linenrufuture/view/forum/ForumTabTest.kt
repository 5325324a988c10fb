/*
 * Drives the main screen's forum tab through TabsApp. Each test starts the app, optionally with
 * remote config, opens the tab as the seeded member or as a guest, and answers the follow dialog
 * the tab shows. It then checks the toast and the relation that ForumOceanRepository reports.
 */
package com.privovio.android_linenrufuture.view.forum

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.TabsApp
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The forum tab of the main screen: the author area and the VIP club, following the author and its pushes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ForumTabTest {
    /**
     * Clears Koin, the process-wide singletons and the remote config, so the next test's
     * TabsApp.start begins fresh.
     */
    @After
    fun tearDown() = TabsApp.stop()

    /**
     * Selects the forum item of the bottom navigation and returns the single ForumFragment once
     * the pager is idle.
     */
    private fun openForumTab(guest: Boolean = false): ForumFragment = TabsApp.tab(R.id.main_tab_forum, guest)

    private fun followDialog(): AlertDialog {
        // Reads the latest dialog each time. In the guest test this returns the sign-up prompt
        // that replaces the follow question.
        TabsApp.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun followingTheAuthorTurnsAllItsPushesOn() {
        TabsApp.start()
        val forum = openForumTab()
        val tabs = forum.binding.tabLayout
        // Both tab titles, in order, with the default remote config.
        assertEquals(listOf("作者專區", "VIP 社團"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each tab is the club board of the forum library.
        TabsApp.waitFor { forum.childFragmentManager.fragments.any { it is com.privovio.stockauthorityforum.view.forum.ForumFragment } }

        // The positive button accepts the follow.
        followDialog().getButton(DialogInterface.BUTTON_POSITIVE).tap()
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() == "已開通~" }
        val repository = TabsApp.koin.get<ForumOceanRepository>()
        // The relation reads 1 after a follow; the other tests expect 0 when the member declines
        // or is a guest.
        assertEquals(1, runBlocking { repository.getRelationWithEnRu().getOrThrow() })
        // The pushes are turned on in a coroutine of their own, after the follow.
        TabsApp.waitFor { runBlocking { repository.getUserNotifySetting().getOrThrow().all { it.enable == true } } }
    }

    @Test
    fun decliningLeavesTheAuthorUnfollowedAndTheClubAlone() {
        // With ClassReunion served as "0", the tab shows one tab, titled with the VIP club text.
        TabsApp.start(mapOf("ClassReunion" to "0"))
        val forum = openForumTab()
        assertEquals("VIP 社團", forum.binding.forumTitleTextView.text.toString())
        assertEquals(1, forum.tabs.size)

        // Declining shows the reminder toast and leaves the relation at 0.
        followDialog().getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        TabsApp.waitFor { ShadowToast.getTextOfLatestToast() == "沒有開啟系統推播通知會收不到訊息喔" }
        runBlocking { assertEquals(0, TabsApp.koin.get<ForumOceanRepository>().getRelationWithEnRu().getOrThrow()) }
    }

    @Test
    fun aGuestIsAskedToSignUpInsteadOfFollowing() {
        TabsApp.start()
        openForumTab(guest = true)
        // A guest's positive answer brings up a second dialog instead of following.
        followDialog().getButton(DialogInterface.BUTTON_POSITIVE).tap()
        TabsApp.waitFor { followDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "您目前為訪客" }
        // Accepting the sign-up prompt starts AlmeViaMainActivity, the login screen that TabsApp
        // also uses.
        followDialog().getButton(DialogInterface.BUTTON_POSITIVE).tap()
        TabsApp.waitFor { shadowOf(TabsApp.app).peekNextStartedActivity() != null }
        assertEquals(AlmeViaMainActivity::class.java.name, shadowOf(TabsApp.app).nextStartedActivity.component!!.className)
        runBlocking { assertEquals(0, TabsApp.koin.get<ForumOceanRepository>().getRelationWithEnRu().getOrThrow()) }
    }
}
