package com.privovio.stockauthorityforum.view.forum

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.privovio.android_linenrufuture.tap
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.ForumTest
import com.privovio.stockauthorityforum.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 9: an unpaid member sees the no-access panel, whose button hands off to the host's purchase;
 * on a board the host lets everyone read, talking waits on the white list.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class GateTest : ForumTest() {
    @Test
    fun noAccessPanelThenWhiteListGate() {
        login(ALICE.email)
        val locked = show(ForumFragment.newInstance(boardSetting(ALICE)))
        val panel = locked.requireView().findViewById<View>(R.id.no_auth_constraintLayout)!!
        waitUntil { panel.isShown }
        locked.requireView().findViewById<View>(R.id.no_auth_button)!!.tap()
        assertEquals(PURCHASE, shadowOf(locked.requireActivity()).nextStartedActivity.action)

        // a board readable unpaid (as the host's author tab): Alice has no bound phone nor white list
        val board = Board(show(ForumFragment.newInstance(boardSetting(ALICE, canRead = true))))
        waitUntil { board.rows().size == 18 }
        val input = board.row { it == "Board post 17" }.findViewById<EditText>(R.id.input_reply_editText)!!
        input.requestFocus()
        waitUntil { HostRecord.whiteListResults == listOf(WhiteListInspectorResult.NeedGalviLor) }
        assertFalse(input.hasFocus())
        board.row { it == "Board post 17" }.findViewById<View>(R.id.upload_imageView)!!.tap()
        waitUntil { HostRecord.whiteListResults.size == 2 }
        val started = shadowOf(board.fragment.requireActivity())
        assertTrue(generateSequence { started.nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_PICK })

        // the post's own page: its reply box gives the focus back as the board's does
        board.row { it == "Board post 17" }.findViewById<View>(R.id.reply_button_frameLayout)!!.tap()
        val page = Robolectric.buildActivity(ArticleDetailActivity::class.java, started.nextStartedActivityForResult.intent).setup().get()
        val reply = page.findViewById<EditText>(R.id.input_reply_editText)!!
        reply.requestFocus()
        waitUntil { HostRecord.whiteListResults.size == 3 }
        assertEquals(WhiteListInspectorResult.NeedGalviLor, HostRecord.whiteListResults.last())
        assertFalse(reply.hasFocus())
    }
}
