/*
 * Checks two features reached through the SDK. Starting live publishing with StreamManager must
 * end in the licence refusal. An ad played through the ACTION_PLAY_AD custom action must take over
 * the session until ACTION_PLAY_CONTENT and playFromMediaId bring the content back. The session's
 * activeQueueItemId tells the two playbacks apart.
 */
package io.privobex.android.sdk.media

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import io.privobex.android.sdk.authentication.credential.CredentialFailException
import io.privobex.android.sdk.authentication.identity.Identity
import io.privobex.android.sdk.streaming.StreamManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PublishingAndAdTest : MediaServiceTest() {

    /** Job 8: live publishing starts behind the SDK licence, which the licence server refuses. */
    @Test
    fun publishingIsBehindTheLicence() {
        val manager = StreamManager.initialize(Identity("member-token-1"))
        // isComplete is polled, because the licence answer arrives from the network while waitFor
        // runs the main looper.
        waitFor("licence answer") { manager.isComplete }
        assertTrue(manager.exception is CredentialFailException.WrongInformationException)
    }

    /** Job 8: the ad hook hands the session to the ad playback, then back to the content. */
    @Test
    fun adPlaysInItsOwnPlaybackThenContentResumes() {
        controller.transportControls.sendCustomAction("ACTION_PLAY_AD",
            Bundle().apply { putString("AD_TAG", "https://app.videoservice.example/media/v3.wav") })
        waitFor("ad playing") { state == PlaybackStateCompat.STATE_PLAYING }
        // While the ad plays, the session reports AD_PLAYBACK_ID as the active queue item.
        assertEquals(PrivobexMediaCore.AD_PLAYBACK_ID.toLong(), controller.playbackState.activeQueueItemId)

        // Switches the session back to the content playback before the video is asked for.
        controller.transportControls.sendCustomAction("ACTION_PLAY_CONTENT", Bundle())
        controller.transportControls.playFromMediaId("v1", null)
        waitFor("content playing") { state == PlaybackStateCompat.STATE_PLAYING && controller.playbackState.activeQueueItemId != -2L }
    }
}
