package com.privovio.stockauthorityforum.view.forum.detail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.ForumTest
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.view.forum.Board
import com.privovio.stockauthorityforum.view.forum.menu
import com.privovio.stockauthorityforum.view.forum.texts
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5: a post's page, opened from the board: the reply box checks the white list, a reply is sent,
 * a reply's author is blocked, and going back updates the board; a post deleted on its page leaves the board.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class ArticleDetailTest : ForumTest() {
    @Test
    fun replyBlockAndBringTheResultBack() {
        val board = openBoard(ALICE)
        val (page, backToBoard) = board.openPage("Board post 16")
        val replies = page.findViewById<RecyclerView>(R.id.reply_recyclerView)!!
        // the newest reply first
        waitUntil { replies.texts() == listOf("Carol again", "Carol's note") }

        page.findViewById<EditText>(R.id.input_reply_editText)!!.requestFocus()
        waitUntil { HostRecord.whiteListResults == listOf(WhiteListInspectorResult.CanTalk) }
        page.findViewById<EditText>(R.id.input_reply_editText)!!.setText("Thanks Carol")
        page.findViewById<View>(R.id.send_imageView)!!.tap()
        waitUntil { replies.texts().firstOrNull() == "Thanks Carol" }
        assertEquals("Thanks Carol", runBlocking { getKoin().get<OceanWeb>().getComments(216, 0, 5).getOrThrow().data!!.last().content })

        replies.menu("Carol again", "封鎖")
        clickAlert()
        // the page reloads behind its loading dialog
        waitUntil { replies.texts() == listOf("Thanks Carol") && noDialog() }

        page.findViewById<View>(R.id.back_imageView)!!.tap()
        backToBoard()
        // the board shows the post as the page left it: one more reply, and Carol's hidden
        waitUntil { board.replies("Board post 16") == listOf("Thanks Carol") }
        assertEquals("3則回覆", board.row { it == "Board post 16" }.findViewById<TextView>(R.id.reply_count_textView)!!.text.toString())
    }

    @Test
    fun herPostDeletedOnItsPageLeavesTheBoard() {
        val board = openBoard(ALICE)
        val (page, backToBoard) = board.openPage("Board post 12")
        // The page shows its loading dialog until the replies come.
        waitUntil { page.findViewById<TextView>(R.id.content_textView)!!.text.toString() == "Board post 12" && noDialog() }
        page.findViewById<View>(R.id.more_imageView)!!.tap()
        clickText(dialog().window!!.decorView, "刪除")
        clickAlert()
        backToBoard()
        waitUntil { "Board post 12" !in board.rows() }
    }

    private fun noDialog() = ShadowDialog.getShownDialogs().none { it.isShowing }

    /** The post's page, started from its reply button as the board starts it; the function waits until the page
     *  finishes and hands its result back to the board. */
    private fun Board.openPage(title: String): Pair<ArticleDetailActivity, () -> Unit> {
        row { it == title }.findViewById<View>(R.id.reply_button_frameLayout)!!.tap()
        val host = shadowOf(fragment.requireActivity())
        val opened = host.nextStartedActivityForResult
        val page = Robolectric.buildActivity(ArticleDetailActivity::class.java, opened.intent).setup().get()
        return page to {
            waitUntil { page.isFinishing }
            host.receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        }
    }
}
