package io.privobex.android.sdk.media

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.FragmentActivity
import com.privovio.community.page.livestream.privobex.widget.PrivobexPlayerView
import io.privobex.android.sdk.authentication.identity.Identity
import io.privobex.android.sdk.media.rtmp.RtmpDataSource
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class VrAndRtmpTest : MediaServiceTest() {

    /**
     * Job 7: the video view of the player (built as the core builds it once connected) follows
     * the core's display and projection modes through the VR library.
     */
    @Test
    fun videoViewFollowsDisplayAndProjectionModes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = PrivobexPlayerView(activity).apply { initialize(activity) }
        activity.setContentView(container)
        val core = PrivobexMediaCore(container, Identity.GUEST, MediaBrowserCompat.ConnectionCallback())
        val view = VrVideoView(activity, false, "ACTION_PLAY_CONTENT", "KEY_VOD_VIDEO_HEIGHT", "KEY_VOD_VIDEO_WIDTH",
            controller, PrivobexMediaCore.DISPLAY_MODE_NORMAL, 2, PrivobexMediaCore.PLANE_PROJECTION_MODE_FIT)
        view.tag = activity.getString(R.string.video_view_tag)
        container.videoContainer.addView(view)

        core.setDisplayMode(PrivobexMediaCore.DISPLAY_MODE_CARDBOARD)
        assertEquals(PrivobexMediaCore.DISPLAY_MODE_CARDBOARD, view.mdvrLibrary.displayMode)
        assertEquals(5, view.mdvrLibrary.interactiveMode)

        core.setPlaneProjectionMode(PrivobexMediaCore.PLANE_PROJECTION_MODE_CROP)
        waitFor("projection") { view.mdvrLibrary.projectionMode == PrivobexMediaCore.PLANE_PROJECTION_MODE_CROP }
    }

    /**
     * Job 7: a low-latency live asks the edge for its RTMP stream and plays it through the RTMP
     * source; with no RTMP transport (the library's stand-in) the player stops on the RTMP error.
     */
    @Test
    fun lowLatencyLivePlaysTheEdgeRtmpStream() {
        controller.transportControls.playFromMediaId("live:dsRuYk5G", Bundle().apply { putBoolean("LOW_LATENCY", true) })
        waitFor("edge urls") { controller.extras?.containsKey("KEY_LIVE_RTMP_URLS") == true }
        assertArrayEquals(arrayOf("rtmp://app.videoservice.example/live/dsRuYk5G"),
            controller.extras.getSerializable("KEY_LIVE_RTMP_URLS") as Array<*>)
        assertEquals("rtmp://app.videoservice.example/live/dsRuYk5G",
            controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
        val playback = service.playbacks.get("ACTION_PLAY_CONTENT")!!
        waitFor("rtmp error") { playback.player?.playerError != null }
        assertTrue(playback.player!!.playerError!!.cause is RtmpDataSource.RtmpException)
        waitFor("stopped") { state == PlaybackStateCompat.STATE_NONE }
    }
}
