package com.privovio.stockauthorityforum.view.forum

import android.view.View
import android.widget.TextView
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.stockauthorityforum.ForumTest
import com.privovio.stockauthorityforum.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin

/** Job 1: the club board behind the paid gate, then refresh, older posts, "read more" and announcements. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class BoardTest : ForumTest() {
    @Test
    fun readTheBoardOncePaid() {
        login()
        val unpaid = show(ForumFragment.newInstance(boardSetting()))
        waitUntil { unpaid.requireView().findViewById<View>(R.id.no_auth_constraintLayout)!!.isShown }
        assertFalse(unpaid.requireView().findViewById<View>(R.id.article_swipeRefreshLayout)!!.isShown)

        pay()
        val board = Board(show(ForumFragment.newInstance(boardSetting())))
        waitUntil { board.rows().size == 18 }
        // the announcement section, then the 15 newest posts
        assertEquals(listOf("公告", "Board post 3", "貼文", "Board post 17"), board.rows().take(4))
        assertEquals("Board post 3", board.rows().last())

        // someone posts; pulling down shows it first
        runBlocking {
            getKoin().get<MobileOceanWeb>().createArticle("Fresh news", ArticleAppendClubParam(BOARD, false), ArticleAppendParam())
                .getOrThrow()
        }
        board.pullToRefresh()
        waitUntil { board.rows().getOrNull(3) == "Fresh news" }

        // pulling past the end brings the older posts
        board.pullPastTheEnd()
        waitUntil { board.rows().takeLast(2) == listOf("Board post 2", "Board post 1") }

        // a long post shows 4 lines and "read more", which unfolds it
        fun longPost() = board.row { it.startsWith("Board post 5") }
        fun readMore() = longPost().findViewById<View>(R.id.read_more_textView)!!
        waitUntil { readMore().visibility == View.VISIBLE }
        assertEquals(4, longPost().findViewById<TextView>(R.id.content_textView)!!.maxLines)
        readMore().tap()
        waitUntil { readMore().visibility == View.GONE }
        assertEquals(Int.MAX_VALUE, longPost().findViewById<TextView>(R.id.content_textView)!!.maxLines)

        // the announcement header folds its section away
        board.row { it == "公告" }.findViewById<View>(R.id.constraintLayout)!!.tap()
        waitUntil { board.rows().take(2) == listOf("公告", "貼文") }
    }
}
