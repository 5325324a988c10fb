/*
 * The tests open a post by tapping the author name in its feed row, then act in the post's reply
 * list. They check each result against the server through `OceanWeb` from Koin, not only on
 * screen. One test likes and bookmarks the post, then replies with a gallery photo answered
 * through Robolectric's result shadow. Another deletes the post on the server before liking it, so
 * the like is refused and must disappear. The last reports one post and deletes another from the
 * more-actions dialog, recording uncaught main-thread exceptions during the delete.
 */
package com.privovio.community.page

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.community.CommunityTest
import com.privovio.community.page.postdetail.PostDetailActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 3: a post opened from the feed with its replies: like the post and a reply, bookmark it,
 * reply with a photo from the gallery; report and delete from its more-actions sheet.
 */
class PostDetailTest : CommunityTest() {

    /**
     * A getter, so each use asks Koin again rather than keeping one instance in a field.
     */
    private val ocean get() = getKoin().get<OceanWeb>()

    /**
     * Waits for at least five feed rows before searching them. The tap goes to the author name
     * inside the row whose texts contain `text`, and the next started activity is taken as the
     * post detail.
     */
    private fun openPost(text: String): PostDetailActivity {
        val host = openCommunity()
        val feed = view(host.get().window.decorView, "forumPostRecyclerView") as RecyclerView
        waitUntil { (feed.adapter?.itemCount ?: 0) >= 5 }
        view(row(feed, text), "authorNameTextView").tap()
        return nextActivity<PostDetailActivity>().get()
    }

    private fun detailList(detail: PostDetailActivity) =
        (view(detail.window.decorView, "postDetailRecyclerView") as RecyclerView)

    @Test
    fun readLikeBookmarkAndReplyWithAPhoto() {
        val detail = openPost("TXF looks strong")
        val list = detailList(detail)
        waitUntil { (list.adapter?.itemCount ?: 0) >= 4 }
        assertTrue(allTexts(row(list, "Careful with margin")).contains("Carol"))

        // Like the post in the header; bookmark it.
        view(row(list, "TXF looks strong"), "likeButton").tap()
        view(row(list, "TXF looks strong"), "thirdOptionButton").tap()
        // Polls article 102 with every `NeedInfo` value requested, so the reply carries `isLiked`
        // and `isCollected`. The wait ends only when both are true, whichever request the server
        // finishes first.
        waitUntil {
            val article = runBlocking { ocean.getSingleArticle(102, com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo().apply { addAll(com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo.NeedInfo.values()) }) }
                .getOrNull()?.data?.article
            article?.isLiked == true && article.isCollected == true
        }

        // Reply with a photo picked from the gallery.
        view(detail.window.decorView, "replyPhotoImageButton").tap()
        // The picker has to be started for a result; `receiveResult` below answers that same
        // intent.
        val pick = shadowOf(detail).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The bundled picture is copied into the app's cache directory so the returned file Uri
        // points at a file the app can open. `overwrite = true` keeps a repeated run from failing
        // on the existing copy.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "reply.png")
        File(System.getProperty("standin.dir"), "data/images/picture.png").copyTo(photo, overwrite = true)
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        (view(detail.window.decorView, "replyEditText") as EditText).setText("Agreed, long here")
        view(detail.window.decorView, "replySendImageView").tap()
        // An emptied reply field is taken as the sign that the send has finished, before the
        // server is read.
        waitUntil { (view(detail.window.decorView, "replyEditText") as EditText).text.isEmpty() }
        // Reads up to 20 comments from offset 0 and treats the last one as the reply just sent.
        // This holds only while the post has fewer than 20 comments and the server lists them
        // oldest first.
        val comments = runBlocking { ocean.getComments(102, 0, 20) }.getOrThrow().data.orEmpty()
        val mine = comments.last()
        assertEquals("Agreed, long here", mine.content)
        // Either extension is accepted, and the actual `contentImage` value is the failure
        // message.
        assertTrue("${mine.contentImage}", mine.contentImage.orEmpty().endsWith(".png") || mine.contentImage.orEmpty().endsWith(".jpg"))
        waitUntil { "Agreed, long here" in allTexts(row(list, "Agreed, long here")) }
    }

    /** A like the server refuses (the post was deleted meanwhile, from another phone) is taken back. */
    @Test
    fun refusedLikeIsTakenBack() {
        val detail = openPost("TXF looks strong")
        val list = detailList(detail)
        waitUntil { (list.adapter?.itemCount ?: 0) >= 4 }
        // The post is deleted on the server before the tap, so the like request is refused.
        // `idle(2000)` gives that failure time to come back before the header row is checked for
        // the count "1".
        runBlocking { ocean.deleteArticle(102) }.getOrThrow()
        view(row(list, "TXF looks strong"), "likeButton").tap()
        idle(2000)
        waitUntil { "1" !in allTexts(row(list, "TXF looks strong")) }
    }

    @Test
    fun reportAndDeleteFromTheSheet() {
        val other = openPost("Rules of the board")
        view(row(detailList(other), "Rules of the board"), "moreActionTouchView").tap()
        idle()
        // Reporting goes through the dialog's item text, then the confirm alert; the toast text
        // shows the report went through.
        clickText(dialog().window!!.decorView, "檢舉貼文")
        clickAlert()
        waitUntil { lastToast() == "已檢舉此貼文" }
        // Going back from the first post lets `openPost` find the feed again for the second one.
        other.onBackPressed()
        idle()

        // What the main thread throws would end the app on a phone.
        val crashes = mutableListOf<Throwable>()
        // Exceptions reaching this thread are collected instead of ending the run. The handler is
        // cleared before the assertions, so later tests do not inherit it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val mine = openPost("Night session notes")
        view(row(detailList(mine), "Night session notes"), "moreActionTouchView").tap()
        idle()
        clickText(dialog().window!!.decorView, "刪除貼文")
        clickAlert()
        waitUntil { mine.isFinishing }
        Thread.currentThread().uncaughtExceptionHandler = null
        // A deleted post finishes its activity with `RESULT_OK`, which the caller can read.
        assertEquals(Activity.RESULT_OK, shadowOf(mine).resultCode)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
