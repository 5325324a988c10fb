package com.privovio.community.page

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.CommunityHostActivity
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.community.CommunityTest
import com.privovio.community.page.forum.ForumWebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Shadows.shadowOf

/** Job 9: the course tab shows the host's course page; a link in a post opens in the in-app browser. */
class CourseAndLinkTest : CommunityTest() {

    @Test
    fun theCourseTabShowsTheCoursePage() {
        // The tab index is zero-based, so 5 is the sixth tab, which CommunityHomeTest lists as 學院.
        val host = openCommunity(tab = 5)
        val web = view(host.get().window.decorView, "webView") as WebView
        // The page loads asynchronously, so the test polls until the shadow records a URL before
        // it compares.
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://www.finance.example/course/", shadowOf(web).lastLoadedUrl)
        // The assertion message is the full user agent, so a failure shows what the string
        // actually ended with.
        assertTrue(web.settings.userAgentString, web.settings.userAgentString.endsWith(" CMoney"))
    }

    @Test
    fun aLinkInAPostOpensInTheInAppBrowser() {
        login()
        runBlocking {
            // The article is created after login() and before the community opens, so the feed's
            // first load can already hold it. getOrThrow fails the test if creation returned a
            // failure.
            getKoin().get<MobileOceanWeb>().createArticle(
                "Course notes: https://www.finance.example/notes/1", ArticleAppendClubParam(CommunityHostActivity.CLUB_ID, false), ArticleAppendParam()
            )
        }.getOrThrow()
        val host = openCommunity()
        val list = view(host.get().window.decorView, "forumPostRecyclerView") as RecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) >= 5 }
        // The next line clicks the first ClickableSpan that is not a plain URLSpan, so the app's
        // own link handling runs rather than URLSpan's default.
        val content = views(row(list, "Course notes: https://www.finance.example/notes/1")).filterIsInstance<TextView>().first { "Course notes" in it.text }
        (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first { span -> span !is URLSpan } }.onClick(content)
        val browser = nextActivity<ForumWebViewActivity>().get()
        assertEquals("https://www.finance.example/notes/1", shadowOf(view(browser.window.decorView, "contentWebView") as WebView).lastLoadedUrl)

        // A link on the page to another app opens it by its own scheme, as a browser's link does, never by a named component.
        val web = view(browser.window.decorView, "contentWebView") as WebView
        // The URI names a component, yet the asserts below expect an Intent with only the data URI
        // and the browsable category.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "intent://open?id=7#Intent;scheme=notes;component=com.example.notes/.MainActivity;end")
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals("notes://open?id=7", opened.dataString)
        assertEquals(null, opened.component)
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
