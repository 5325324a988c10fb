/*
 * As the manager BOB, opens the more sheet on a different post for each action (announce, share,
 * report, block, delete) and checks the result on the board and through OceanWeb. Each tapMore
 * result is asserted, so a sheet that lacks the item fails at that step. The posts are picked so
 * that one action never hides the row the next action needs.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Intent
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.stockauthorityforum.ForumTest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Shadows.shadowOf

/** Job 3: a manager's more sheet on a post: announce, share, report, block and delete. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class PostMoreSheetTest : ForumTest() {
    /**
     * A getter, so each use takes OceanWeb from Koin as it is bound when the call runs.
     */
    private val ocean get() = getKoin().get<OceanWeb>()

    @Test
    fun managerActsOnPostsFromTheMoreSheet() {
        val board = openBoard(BOB)

        assertTrue(board.tapMore("Board post 17", "設為公告"))
        // Compared as a set of the first four rows: two label rows, the earlier announcement
        // "Board post 3" and the newly announced post 17, in any order among them.
        waitUntil { board.rows().take(4).toSet() == setOf("公告", "Board post 3", "Board post 17", "貼文") }

        assertTrue(board.tapMore("Board post 16", "分享"))
        // Sharing goes through a chooser; the real share intent is carried in its EXTRA_INTENT,
        // and its text holds article 216's link.
        val chooser = shadowOf(board.fragment.requireActivity()).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.forum-service.example/article/216", shared.getStringExtra(Intent.EXTRA_TEXT))

        assertTrue(board.tapMore("Board post 15", "檢舉"))
        confirm()
        waitUntil { "Board post 15" !in board.rows() }
        // the stand-in already holds Bob's report of it
        assertEquals(false, runBlocking { ocean.impeachArticle(215, "again").getOrThrow().isSuccess })

        // blocking Alice hides every post of hers
        assertTrue(board.tapMore("Board post 12", "封鎖"))
        // Posts 12, 9 and 6 all belong to Alice, so blocking her removes all three rows.
        waitUntil { board.rows().none { it in listOf("Board post 12", "Board post 9", "Board post 6") } }
        // 5001 is Alice's channel id, the only entry on Bob's black list.
        assertEquals(listOf(5001L), runBlocking { ocean.getBlackList().getOrThrow().channelIds })

        assertTrue(board.tapMore("Board post 14", "刪除"))
        confirm()
        waitUntil { "Board post 14" !in board.rows() }
        // Once deleted, article 214 can no longer be fetched, so the result is a failure.
        assertTrue(runBlocking { ocean.getSingleArticle(214, ArticleNeedInfo()).isFailure })
    }
}
