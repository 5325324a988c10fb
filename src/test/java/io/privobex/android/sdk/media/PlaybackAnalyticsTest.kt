package io.privobex.android.sdk.media

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StandIn

class PlaybackAnalyticsTest : MediaServiceTest() {

    private fun collected(): List<Map<String, String?>> = Gson().fromJson(
        StandIn.call("collectedEvents"), object : TypeToken<List<Map<String, String?>>>() {}.type
    )

    private fun events() = collected().map { it["event"] }

    /** Job 4: a played video reports init and start to its collector, in one session. */
    @Test
    fun playedVideoReportsToItsCollector() {
        controller.transportControls.playFromMediaId("v1", null)
        waitFor("init and start") { events().containsAll(listOf("init", "start")) }
        val (init, start) = collected().let { events -> listOf("init", "start").map { name -> events.first { it["event"] == name } } }
        assertEquals("v1", init["video"])
        assertEquals("acc1", init["account"])
        assertEquals("vod", init["mode"])
        assertEquals(init["sid"], start["sid"])
        assertEquals("1", start["autoplay"])
    }

    /** A collector that drops the connection gets the event again, with back-off. */
    @Test
    fun droppedEventsAreRetried() {
        StandIn.call("failCollector", "count" to 3, "status" to 0, "event" to "init")
        controller.transportControls.playFromMediaId("v1", null)
        waitFor("init after retries") { "init" in events() }
    }

    /** An HTTP error from the collector is final: that event is not sent again. */
    @Test
    fun refusedEventsAreNotRetried() {
        StandIn.call("failCollector", "count" to 1, "status" to 503, "event" to "init")
        controller.transportControls.playFromMediaId("v1", null)
        waitFor("start") { "start" in events() }
        repeat(100) { waitFor("time") { true } }
        assertTrue(events().toString(), "init" !in events())
    }
}
