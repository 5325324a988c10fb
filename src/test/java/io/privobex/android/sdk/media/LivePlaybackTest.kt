/*
 * Drives the media service through a controller on its own session and checks what the session
 * reports back. It covers a live stream and a video reaching the playing state with their metadata
 * and extras, and a surface attached during one video staying with the playback for the next. It
 * also checks that refused media become session errors. Each test asks for media with
 * playFromMediaId, then polls with waitFor, since the session's changes reach the controller only
 * while waitFor runs the main looper.
 */
package io.privobex.android.sdk.media

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Surface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LivePlaybackTest : MediaServiceTest() {

    /** Job 1: a live stream plays: the CMS detail, the live socket's "live" state, then the player. */
    @Test
    fun liveStreamPlaysOnceTheSocketSaysLive() {
        controller.transportControls.playFromMediaId("live:dsRuYk5G", null)
        // This looks in told rather than at state, because by the time the loop looks, the clip
        // may already have played past STATE_PLAYING.
        waitFor("playing") { PlaybackStateCompat.STATE_PLAYING in told }
        assertEquals("live:dsRuYk5G", controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        assertEquals("live", controller.extras.getString("broadcastingState"))
    }

    /** Job 1: a video plays, with its CMS title and duration. */
    @Test
    fun videoPlaysWithItsMetadata() {
        controller.transportControls.playFromMediaId("v1", null)
        waitFor("playing") { PlaybackStateCompat.STATE_PLAYING in told }
        assertEquals("Reading the K chart", controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        assertEquals(12_000L, controller.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
    }

    /** The next video plays on the surface the video view attached for the first. */
    @Test
    fun nextVideoKeepsTheAttachedSurface() {
        controller.transportControls.playFromMediaId("v1", null)
        waitFor("playing") { PlaybackStateCompat.STATE_PLAYING in told }
        val surface = Surface(SurfaceTexture(0))
        controller.transportControls.sendCustomAction("ACTION_ATTACH_SURFACE", Bundle().apply {
            putString("SURFACE_TAG", "ACTION_PLAY_CONTENT")
            putParcelable("PLAYER_SURFACE", surface)
        })
        // Emptying told makes the wait below pass only on a playing state reported after v3 was
        // asked for, not on the one left from v1.
        told.clear()
        controller.transportControls.playFromMediaId("v3", null)
        waitFor("next playing") { PlaybackStateCompat.STATE_PLAYING in told }
        // assertSame checks identity: the playback kept under ACTION_PLAY_CONTENT, the tag the
        // attach bundle named, must still hold the very Surface that was sent.
        assertSame(surface, service.playbacks.get("ACTION_PLAY_CONTENT")!!.surface)
    }

    /** The CMS's refusals become the session's error: 403 to a guest, 404, and an unpublished video. */
    @Test
    fun refusalsBecomePlaybackErrors() {
        controller.transportControls.playFromMediaId("v2", null)
        waitFor("paid video refused") { state == PlaybackStateCompat.STATE_ERROR }
        assertEquals(PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED, controller.playbackState.errorCode)
        assertEquals("MEDIA_PERMISSION_DENIAL", controller.playbackState.errorMessage)

        // From here on, errors are matched by message. The state is already STATE_ERROR from v2,
        // so a wait on the state alone would pass at once.
        controller.transportControls.playFromMediaId("nope", null)
        waitFor("not found") { controller.playbackState.errorMessage == "NOT_FOUND" }

        controller.transportControls.playFromMediaId("v4", null)
        waitFor("not public") { controller.playbackState.errorMessage == "NOT_PUBLIC" }
    }
}
