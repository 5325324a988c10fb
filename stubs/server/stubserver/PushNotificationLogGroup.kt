// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * The push service's log: arrivals and opens of each push, and guests' device tokens (paths chosen
 * here, in step with the notify library's PushNotificationLogService).
 */
object PushNotificationLogGroup : ServiceGroup("mobile.service.example", "notification/pushlog/") {
    private val events = listOf("arrive", "click", "guesttoken")
    private val logs = mutableListOf<JsonObject>()

    override fun reset() = logs.clear()

    override fun answer(call: Call): MockResponse? {
        val event = call.path.removePrefix(prefix)
        if (call.method != "POST" || event !in events) return null
        logs += call.json.deepCopy().apply { addProperty("event", event) }
        return noContent()
    }
}
