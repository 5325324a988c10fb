/*
 * Seeds replies on the server with replyAs before the board opens, then uses each reply's menu as
 * the manager BOB. replyMenu returns the items the menu offers and taps the named one, so the
 * first asserts check that Bob's own reply offers only delete while Carol's offers report and
 * block. The second test checks that the row's reply count includes a reply the board does not
 * list.
 */
package com.privovio.stockauthorityforum.view.forum

import android.widget.TextView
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

/**
 * Job 4: a reply's menu on the board (which shows the managers' replies): a manager deletes his own,
 * reports and blocks the other manager's.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class ReplyMenuTest : ForumTest() {
    /**
     * A getter, so OceanWeb is taken from Koin at each use.
     */
    private val ocean get() = getKoin().get<OceanWeb>()

    @Test
    fun deleteOwnReplyReportAndBlockAnothers() {
        replyAs(BOB, 216, "Bob says hi")
        val board = openBoard(BOB)
        // The board lists a post's replies oldest first, so the reply just seeded is last.
        waitUntil { board.replies("Board post 16") == listOf("Carol's note", "Carol again", "Bob says hi") }

        assertEquals(listOf("刪除"), board.replyMenu("Board post 16", "Bob says hi", "刪除"))
        waitUntil { "Bob says hi" !in board.replies("Board post 16") }
        // On the server, only Carol's two replies remain on article 216.
        assertEquals(listOf("Carol's note", "Carol again"), runBlocking { ocean.getComments(216, 0, 5).getOrThrow().data!!.map { it.content } })

        assertEquals(listOf("檢舉", "封鎖"), board.replyMenu("Board post 16", "Carol's note", "檢舉"))
        confirm()
        waitUntil { board.replies("Board post 16") == listOf("Carol again") }
        // "Carol's note" is comment 218; a second report is refused, which proves the first one
        // was stored.
        assertEquals(false, runBlocking { ocean.impeachArticle(218, "again").getOrThrow().isSuccess })

        // blocking Carol hides her posts and replies
        board.replyMenu("Board post 16", "Carol again", "封鎖")
        confirm()
        // "Board post 17" is Carol's, so blocking her removes that row as well as her replies
        // under post 16.
        waitUntil { board.rows().none { it == "Board post 17" } && board.replies("Board post 16").isEmpty() }
        // 5003 is Carol's channel id.
        assertEquals(listOf(5003L), runBlocking { ocean.getBlackList().getOrThrow().channelIds })
    }

    @Test
    fun deletingAReplyCountsTheRepliesTheBoardDoesNotShow() {
        replyAs(ALICE, 216, "Alice asks")
        replyAs(BOB, 216, "Bob says hi")
        val board = openBoard(BOB)
        waitUntil { "Bob says hi" in board.replies("Board post 16") }

        board.replyMenu("Board post 16", "Bob says hi", "刪除")
        // Alice's reply is not shown on the board, but it still counts
        waitUntil { "Bob says hi" !in board.replies("Board post 16") }
        // Three replies remain: Carol's two and Alice's, which counts even though the board lists
        // only the managers' replies.
        assertEquals("3則回覆", board.row { it == "Board post 16" }.findViewById<TextView>(R.id.reply_count_textView)!!.text.toString())
    }
}
