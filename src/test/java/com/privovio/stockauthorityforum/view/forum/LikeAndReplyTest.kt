/*
 * Drives the board as the default member: it likes "Board post 17" and checks the server's copy,
 * then replies with a gallery photo and checks both the row and the stored comment. The second
 * test sends a photo reply and then scrolls the whole list, so a photo preview kept by any row,
 * including one that reuses post 17's view, makes the sum non-zero. replyWithAPhoto is the shared
 * path: focus and text, the upload icon raising an ACTION_PICK that the test answers with
 * photo()'s file URI, then send. The post is passed as a lookup function so each step reads the
 * row as it is bound at that moment.
 */
package com.privovio.stockauthorityforum.view.forum

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: like a post, and reply under it with a photo from the gallery. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class LikeAndReplyTest : ForumTest() {
    @Test
    fun likeAPostThenReplyWithAPhoto() {
        val board = openBoard()
        // Found again on each call, because RecyclerView can rebind or replace the row's view
        // while the test waits.
        fun post() = board.row { it == "Board post 17" }

        post().findViewById<View>(R.id.like_button_frameLayout)!!.tap()
        // The like reaches the server asynchronously, so the test waits on the row's count text
        // rather than reading it once.
        waitUntil { post().findViewById<TextView>(R.id.like_count_textView)!!.text == "1" }
        // "Board post 17" is article 217 on the server, fetched with viewer info so isLiked
        // reflects the member who tapped.
        assertEquals(true, serverPost(217).isLiked)

        replyWithAPhoto(board, ::post, "Nice call")
        // The helper waited for exactly one reply item, so the first child is the reply just sent.
        val reply = post().findViewById<RecyclerView>(R.id.reply_recyclerView)!!.getChildAt(0)
        assertEquals("Nice call", reply.findViewById<TextView>(R.id.content_textView)!!.text.toString())
        // First page of up to five comments of article 217; single() throws if more than one is
        // stored, so this also proves the send happened once.
        val stored = runBlocking { getKoin().get<OceanWeb>().getComments(217, 0, 5).getOrThrow().data!!.single() }
        assertEquals("Nice call", stored.content)
        // A non-empty contentImage shows the photo was uploaded with the reply, not only
        // previewed.
        assertTrue(stored.contentImage!!.isNotEmpty())
    }

    @Test
    fun aSentPhotoIsLeftInNoReplyBox() {
        val board = openBoard()
        fun post() = board.row { it == "Board post 17" }
        replyWithAPhoto(board, ::post, "With a photo")
        // scrolled through, no post's reply box still holds the photo
        val list = post().parent as RecyclerView
        // For each adapter position: scroll there, wait for its holder, and count the images in
        // its reply preview; a row without that preview counts 0.
        val previews = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            // scrollToPosition only requests a layout, so the holder can still be null right after
            // the call.
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<RecyclerView>(R.id.reply_images_preview_recyclerView)?.adapter?.itemCount ?: 0
        }
        assertEquals(0, previews.sum())
    }

    /** Types [text], picks a photo from the gallery and sends the reply, until the post shows it. */
    private fun replyWithAPhoto(board: Board, post: () -> View, text: String) {
        // Focus comes first because, as GateTest shows, focusing the reply box is what starts the
        // white-list check.
        post().findViewById<EditText>(R.id.input_reply_editText)!!.apply {
            requestFocus()
            setText(text)
        }
        post().findViewById<View>(R.id.upload_imageView)!!.tap()
        val activity = shadowOf(board.fragment.requireActivity())
        // peek leaves the pick request queued, so the next line can still take it and answer it.
        waitUntil { activity.peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_PICK }
        // Answers the pick as a gallery would: RESULT_OK with the photo's URI as data.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo()))
        // One preview item means the picked photo was accepted into the reply box.
        waitUntil { post().findViewById<RecyclerView>(R.id.reply_images_preview_recyclerView)!!.adapter!!.itemCount == 1 }

        post().findViewById<View>(R.id.send_imageView)!!.tap()
        waitUntil { post().findViewById<RecyclerView>(R.id.reply_recyclerView)!!.adapter!!.itemCount == 1 }
    }

    private fun serverPost(id: Long) = runBlocking {
        // The viewer part of ArticleNeedInfo is asked for because the like check reads isLiked.
        getKoin().get<OceanWeb>().getSingleArticle(id, ArticleNeedInfo().apply { addArticleViewerInfo() }).getOrThrow().data!!.article!!
    }

    /** A picture in the gallery: one of the app's own PNGs, copied to a file. */
    private fun photo(): Uri {
        // The copy goes to the app's cacheDir, and overwrite = true lets repeated runs reuse the
        // same file name.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        // This relative path resolves against the test's working directory, so the run must start
        // from the module's root.
        File("src/main/res/drawable/forum_ic_like.png").copyTo(file, overwrite = true)
        return Uri.fromFile(file)
    }
}
