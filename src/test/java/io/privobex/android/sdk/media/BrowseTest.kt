/*
 * Calls the media browser service's load methods directly, passing a BrowseResult and waiting
 * until it is sent, and drives playback through controller, whose reported states collect in told.
 * Paging works through the token that Utils.extractPageToken reads from a page's items: that token
 * is passed back as the parent id to get the next page, and no token means the last page.
 */
package io.privobex.android.sdk.media

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.BrowseResult
import com.privovio.community.page.livestream.privobex.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BrowseTest : MediaServiceTest() {

    /**
     * Returns null when the service sends no list for that parent.
     */
    private fun children(parentId: String): List<MediaItem>? {
        val result = BrowseResult<List<MediaItem>>()
        service.onLoadChildren(parentId, result, Bundle())
        // The service can send its result later than the call returns, hence the wait on sent.
        waitFor("children of $parentId") { result.sent }
        return result.value
    }

    /** Job 2: lives and videos come a page at a time; the live room follows the page token. */
    @Test
    fun listsComeByPagesFollowingTheToken() {
        val lives = children(PrivobexMediaCore.PARENT_ID_LIVES)!!
        assertEquals(listOf("dsRuYk5G", "wk9Lq2Tn"), lives.map { it.mediaId })
        // The page token itself serves as the parent id for the next page.
        val next = children(Utils.extractPageToken(lives)!!)!!
        assertEquals(listOf("Xe3pR7aa"), next.map { it.mediaId })
        assertTrue("an ended live is browsable", next.single().isBrowsable)
        // The second page of lives carries no token, so it is the last one.
        assertNull(Utils.extractPageToken(next))

        val videos = children(PrivobexMediaCore.PARENT_ID_VODS)!!
        val more = children(Utils.extractPageToken(videos)!!)!!
        // Across both pages, only v1, v2 and v3 are listed.
        assertEquals("unpublished videos are not listed", listOf("v1", "v2", "v3"), (videos + more).map { it.mediaId })
    }

    /** The live room's item request, and an ended live's recordings. */
    @Test
    fun liveItemAndRecordings() {
        val result = BrowseResult<MediaItem>()
        // Live items are addressed as "live:" followed by the live id.
        service.onLoadItem("live:dsRuYk5G", result)
        waitFor("item") { result.sent }
        assertEquals("live:dsRuYk5G", result.value.mediaId)
        assertTrue(result.value.isPlayable)
        // Browsing the ended live Xe3pR7aa lists its recording, v3.
        assertEquals(listOf("v3"), children("live:Xe3pR7aa")!!.map { it.mediaId })
    }

    /** A browsed playlist becomes the queue of its playing item, which moves on to the next. */
    @Test
    fun playlistQueuePlaysOn() {
        // Playlist children are named "playlist|item", so the playlist can be found from the item
        // being played.
        assertEquals(listOf("p1|i1", "p1|i2"), children("plist:p1")!!.map { it.mediaId })
        controller.transportControls.playFromMediaId("p1|i1", null)
        waitFor("first item") { PlaybackStateCompat.STATE_PLAYING in told }
        // Playing p1|i1 makes playlist p1 the queue: its title and both items.
        assertEquals("Chart school", controller.queueTitle)
        assertEquals(2, controller.queue.size)
        controller.transportControls.skipToNext()
        waitFor("second item") {
            // skipToNext moves to i2; the check waits for the title in the controller's metadata.
            controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE) == "Last week's close (recording)"
        }
    }
}
