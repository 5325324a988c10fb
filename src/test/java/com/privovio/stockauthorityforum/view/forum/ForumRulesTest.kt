/*
 * Checks the board's rules through ForumTest's helpers. The tests cover which more-sheet buttons
 * each role gets, whether the new-post button shows (following userCanPost), and a reply to a post
 * deleted in the meantime. login switches which member the backend calls act for, so the order of
 * logins inside a test decides who each call is made as.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.ForumTest
import com.privovio.stockauthorityforum.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin

/** The board's rules: who gets which action, who may post, and a refused reply. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class ForumRulesTest : ForumTest() {
    @Test
    fun aMemberDeletesOnlyOwnPostsAndAManagerDeletesAnyAndAnnounces() {
        val member = openBoard(ALICE)
        // Alice's sheet has 刪除 on post 15 but not on post 17, while 檢舉, 封鎖 and 分享 keep the same
        // order on both.
        assertEquals(listOf("刪除", "檢舉", "封鎖", "分享"), member.moreButtons("Board post 15"))
        assertEquals(listOf("檢舉", "封鎖", "分享"), member.moreButtons("Board post 17"))

        // Bob's board is a new fragment in a new activity; Alice's board stays open beside it.
        val manager = openBoard(BOB)
        // As manager, Bob gets 刪除 even on post 17, and 設為公告 second.
        assertEquals(listOf("刪除", "設為公告", "檢舉", "封鎖", "分享"), manager.moreButtons("Board post 17"))
        // post 3 is announced (and shown first, in the announcement section)
        assertEquals(listOf("刪除", "取消公告", "檢舉", "封鎖", "分享"), manager.moreButtons("Board post 3"))
    }

    @Test
    fun theNewPostButtonShowsOnlyToWhoMayPost() {
        login(ALICE.email)
        pay()
        fun button(canPost: Boolean): View {
            // Copies Alice's paid setting and changes only userCanPost; appId and
            // whiteListEmailDomainList fall back to 53 and an empty list.
            val setting = boardSetting(ALICE).let { HostForumSetting(it.canReadContent, it.forumChannelId, canPost, it.author, it.userInfo, it.guid) }
            val board = Board(show(ForumFragment.newInstance(setting)))
            // 18 rows is the first page: the announcement header, the announced post, the post
            // header and the 15 newest posts (1 + 1 + 1 + 15).
            waitUntil { board.rows().size == 18 }
            return board.fragment.requireView().findViewById(R.id.new_post_button)!!
        }
        assertEquals(View.VISIBLE, button(canPost = true).visibility)
        // Hidden means GONE, not INVISIBLE.
        assertEquals(View.GONE, button(canPost = false).visibility)
    }

    @Test
    fun aReplyToAPostDeletedMeanwhileIsRefusedAndNotShown() {
        val board = openBoard(ALICE)
        // a manager deletes the post while Alice's board still shows it
        login(BOB.email)
        // The delete is sent while Bob is logged in; Alice is logged back in next, so the reply
        // below goes out as her.
        runBlocking { getKoin().get<OceanWeb>().deleteArticle(217).getOrThrow() }
        login(ALICE.email)

        // the sending spinner closes when the answer has come
        var answered = false
        // Registered before the send and non-recursive, so it sees only fragments of the parent
        // manager, where the spinner tagged "Progressing" lives; its destruction marks the answer.
        board.fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.tag == "Progressing") answered = true
            }
        }, false)
        val post = board.row { it == "Board post 17" }
        post.findViewById<EditText>(R.id.input_reply_editText)!!.setText("Too late")
        post.findViewById<View>(R.id.send_imageView)!!.tap()
        waitUntil { answered }
        // The refused reply must not be added to the post's reply list.
        assertEquals(emptyList<String>(), board.replies("Board post 17"))
    }
}
