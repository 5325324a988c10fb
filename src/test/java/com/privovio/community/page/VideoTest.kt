package com.privovio.community.page

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.CommunityTest
import com.privovio.community.page.videodetail.VideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 7: the video tab lists the club's videos; a free one plays in the video page from the
 * stream address the media server gives; a paid one, for a member without it, goes to the host.
 */
class VideoTest : CommunityTest() {

    @Test
    fun aFreeVideoPlaysInTheVideoPage() {
        val host = openCommunity(tab = 3)
        val list = view(host.get().window.decorView, "videoPostRecyclerView") as RecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        clickText(row(list, "Futures basics"), "Futures basics")
        val player = nextActivity<VideoDetailActivity>().get()
        val web = view(player.window.decorView, "webView") as WebView
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://mobile.service.example/media/stream/401.m3u8", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aPaidVideoWithoutAuthGoesToTheHost() {
        val host = openCommunity(tab = 3, isProUser = false)
        val list = view(host.get().window.decorView, "videoPostRecyclerView") as RecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        clickText(row(list, "Reading the K chart"), "Reading the K chart")
        waitUntil { "video no auth" in host.get().heard }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
