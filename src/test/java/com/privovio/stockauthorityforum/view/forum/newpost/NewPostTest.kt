/*
 * Follows a new post from the board's button through NewPostActivity, the gallery and the stock
 * search, then back to the board and the server. Each activity started for a result is taken from
 * its starter's shadow, built by hand from the started intent, and its result is handed back with
 * receiveResult. Robolectric does neither step by itself, so skipping any handoff leaves the
 * previous screen waiting. The post is checked three ways: the picture view, the stock tag row,
 * and the server's newest article on BOARD.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.stockauthorityforum.ForumTest
import com.privovio.stockauthorityforum.R
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 6: a new post from the board's button, with a photo from the gallery and a stock tag from search. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class NewPostTest : ForumTest() {
    @Test
    fun postWithAPhotoAndAStockTag() {
        val board = openBoard(ALICE)
        board.fragment.requireView().findViewById<View>(R.id.new_post_button)!!.tap()
        val boardHost = shadowOf(board.fragment.requireActivity())
        // The board's intent is kept so the page's result can be delivered to the board at the
        // end.
        val opened = boardHost.nextStartedActivityForResult
        val page = Robolectric.buildActivity(NewPostActivity::class.java, opened.intent).setup().get()
        val host = shadowOf(page)

        page.findViewById<EditText>(R.id.article_editText)!!.setText("Long TSMC into the close")

        page.findViewById<View>(R.id.add_picture_textView)!!.tap()
        val pick = host.nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        host.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo()))
        // The picture view becomes visible only after the picked photo is loaded into the post.
        waitUntil { page.findViewById<View>(R.id.article_multipleImageView)!!.visibility == View.VISIBLE }

        page.findViewById<View>(R.id.tag_stock_button_textView)!!.tap()
        val searchIntent = host.nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(SearchActivity::class.java, searchIntent).setup().get()
        // The search runs on the typed text; "2330" is expected to match exactly one stock.
        search.findViewById<EditText>(com.privovio.cunstomgroup.R.id.search_editText)!!.setText("2330")
        val results = search.findViewById<RecyclerView>(com.privovio.cunstomgroup.R.id.search_recyclerView)!!
        waitWithClock { results.childCount == 1 }
        // Tapping the single result sets the search's result and finishes it, as the next line
        // asserts.
        results.getChildAt(0).tap()
        assertTrue(search.isFinishing)
        // The search's result code and intent are passed to the post page, which adds the stock as
        // a tag.
        host.receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val tags = page.findViewById<ViewGroup>(R.id.stock_tags_flexboxLayout)!!
        waitUntil { tags.childCount == 1 }
        // The tag shows the stock's name, not the "2330" code that was typed.
        assertEquals("台積電", tags.getChildAt(0).findViewById<TextView>(R.id.stock_name_textView)!!.text.toString())

        page.findViewById<View>(R.id.publish_button)!!.tap()
        waitUntil { page.isFinishing }
        // The board receives the page's result and reloads its list.
        boardHost.receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Index 3: as PostMoreSheetTest shows, the first rows are the labels and the announced
        // post, so the newest post comes right after them.
        waitUntil { board.rows().getOrNull(3) == "Long TSMC into the close" }

        val posted = runBlocking {
            // Page 0 with a size of 1 gives only the newest article on BOARD; the content-append
            // part is asked for because stockTags and contentImage are checked below.
            val newest = getKoin().get<OceanWeb>().getChannelLatestArticle(0, 1, false, listOf(BOARD), ArticleNeedInfo().apply {
                addArticleContentAppendInfo()
            }).getOrThrow().articles!!.single()!!
            newest
        }
        assertEquals("Long TSMC into the close", posted.content)
        // The tag is stored by its commKey "2330", not by the name shown.
        assertEquals(listOf("2330"), posted.stockTags!!.map { it.commKey })
        assertTrue(posted.contentImage!!.isNotEmpty())
    }

    /**
     * Writes the same cache file name as LikeAndReplyTest; overwrite = true keeps the copy from
     * failing when the file already exists.
     */
    private fun photo(): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        File("src/main/res/drawable/forum_ic_like.png").copyTo(file, overwrite = true)
        return Uri.fromFile(file)
    }
}
