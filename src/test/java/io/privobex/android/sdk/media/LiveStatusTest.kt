package io.privobex.android.sdk.media

import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.StandIn
import java.time.Duration

class LiveStatusTest : MediaServiceTest() {

    /**
     * Job 3: the live socket's status reaches the session: viewers and hits once joined, then the
     * end of the broadcast.
     */
    @Test
    fun liveStatusFollowsTheSocket() {
        controller.transportControls.playFromMediaId("live:dsRuYk5G", null)
        waitFor("viewers and hits") {
            controller.extras?.getInt("live_statistics_ccu") == 1 && controller.extras?.getInt("live_statistics_hit_count") == 1
        }
        assertEquals(1, controller.extras.getInt("broadcastingStateV2"))

        StandIn.call("liveState", "liveId" to "dsRuYk5G", "broadcastingState" to null, "status" to "ended")
        waitFor("ended") { controller.extras?.getString("eventState") == "ended" }
        assertEquals(4, controller.extras.getInt("broadcastingStateV2"))
        assertEquals(0, controller.extras.getInt("live_statistics_ccu"))
    }

    /** Two states that reach the socket before the main thread runs: the second, back to live, is kept. */
    @Test
    fun quickReturnToLiveIsKept() {
        controller.transportControls.playFromMediaId("live:dsRuYk5G", null)
        waitFor("viewers and hits") { controller.extras?.getInt("live_statistics_hit_count") == 1 }
        StandIn.call("liveState", "liveId" to "dsRuYk5G", "broadcastingState" to "waitingForStream")
        StandIn.call("liveState", "liveId" to "dsRuYk5G", "broadcastingState" to "live")
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("live", controller.extras.getString("broadcastingState"))
    }

    /** A live that starts while watched goes from ready to playing. */
    @Test
    fun waitingLivePlaysWhenItsStreamStarts() {
        controller.transportControls.playFromMediaId("live:wk9Lq2Tn", null)
        waitFor("stopped") { state == PlaybackStateCompat.STATE_STOPPED }
        StandIn.call("liveState", "liveId" to "wk9Lq2Tn", "broadcastingState" to "live")
        waitFor("playing") { PlaybackStateCompat.STATE_PLAYING in told }
    }
}
