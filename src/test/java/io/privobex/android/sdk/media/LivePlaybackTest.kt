package io.privobex.android.sdk.media

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.junit.Assert.assertEquals
import org.junit.Test

class LivePlaybackTest : MediaServiceTest() {

    /** Job 1: a live stream plays: the CMS detail, the live socket's "live" state, then the player. */
    @Test
    fun liveStreamPlaysOnceTheSocketSaysLive() {
        controller.transportControls.playFromMediaId("live:dsRuYk5G", null)
        waitFor("playing") { state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("live:dsRuYk5G", controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        assertEquals("live", controller.extras.getString("broadcastingState"))
    }
}
