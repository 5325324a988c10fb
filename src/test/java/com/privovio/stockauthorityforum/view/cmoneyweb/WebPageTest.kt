/*
 * Opens the club board as a paid Alice and taps the only link in post 8. The test then replays the
 * recorded start intent into CMoneyWebActivity, since Robolectric does not launch it. Finally it
 * checks the URL that the page's WebView loads. That URL must be a redirect whose token starts
 * with "web-" and whose url parameter decodes back to the post's link.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.privovio.stockauthorityforum.ForumTest
import com.privovio.stockauthorityforum.R
import java.net.URLDecoder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 8: a link in a post opens the in-app web page, signed in with the member's access token. */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, ObsoleteCoroutinesApi::class)
class WebPageTest : ForumTest() {
    @Test
    fun aLinkOpensTheWebPageWithTheAccessToken() {
        val board = openBoard(ALICE)
        val content = board.row { it.startsWith("Board post 8") }.findViewById<TextView>(R.id.content_textView)!!
        val text = content.text as Spanned
        // single() fails when the content has no link or more than one, so post 8 must hold
        // exactly one clickable span.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(content)

        // The fragment's activity only records the started intent; nextStartedActivity takes it
        // off the shadow.
        val opened = shadowOf(board.fragment.requireActivity()).nextStartedActivity
        val page = Robolectric.buildActivity(CMoneyWebActivity::class.java, opened).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        // The page loads its URL asynchronously, so this polls until the shadow has recorded one.
        waitUntil { web != null && shadowOf(web).lastLoadedUrl != null }
        val loaded = shadowOf(web).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://www.member-portal.example/redirect?token=web-"))
        // Everything after the first "&url=" is the encoded target; decoding it must give the link
        // from the post.
        assertEquals("https://www.forum-service.example/notes/8", URLDecoder.decode(loaded.substringAfter("&url="), "UTF-8"))
    }
}
