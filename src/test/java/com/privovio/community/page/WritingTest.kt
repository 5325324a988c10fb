package com.privovio.community.page

import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.community.CommunityTest
import com.privovio.community.page.writingdetail.WritingDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Job 6: the article list tab opens an article in the reader (behind the access-token login);
 * a comment written under it counts, and shows in the comments dialog beside the server's own,
 * dated when they were written.
 */
class WritingTest : CommunityTest() {

    @Test
    fun readAnArticleAndCommentOnIt() {
        val host = openCommunity(tab = 2)
        val list = view(host.get().window.decorView, "writingPostRecyclerView") as RecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        row(list, "Weekly futures outlook").tap()
        waitUntil { shadowOf(host.get().application).peekNextStartedActivity() != null }
        val reader = nextActivity<WritingDetailActivity>().get()
        val root = reader.window.decorView
        val page = shadowOf(view(root, "contentWebView") as WebView).lastLoadedUrl
        assertTrue(page, "accesstoken=" in page && "redirect=" in page)
        // A link on the page to another app opens it by its own scheme, as a browser's link does, never by a named component.
        val web = view(root, "contentWebView") as WebView
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "intent://open?id=7#Intent;scheme=notes;component=com.example.notes/.MainActivity;end")
        val opened = shadowOf(reader).nextStartedActivity
        assertEquals("notes://open?id=7", opened.dataString)
        assertEquals(null, opened.component)
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
        val count = view(root, "replyCommentCountTextView") as TextView
        waitUntil { count.text.isNotBlank() }
        val before = count.text.toString().toInt()

        (view(root, "replyEditText") as EditText).setText("Clear write-up, thanks")
        view(root, "replySendImageView").tap()
        waitUntil { count.text.toString() == "${before + 1}" }

        view(root, "replyCommentImageButton").tap()
        idle()
        val comments = view(dialog().window!!.decorView, "commentRecyclerView") as RecyclerView
        waitUntil { (comments.adapter?.itemCount ?: 0) > 0 }
        assertTrue(allTexts(row(comments, "Clear write-up, thanks")).any { it.endsWith("秒前") })
        assertTrue("2023/11/16 10:01" in allTexts(row(comments, "Useful")))
    }
}
