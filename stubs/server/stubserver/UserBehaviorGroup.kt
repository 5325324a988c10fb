// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * Analytics reports: keeps the events each member uploaded.
 */
object UserBehaviorGroup : ServiceGroup("mobile.service.example", "userbehavior/") {
    val events = mutableMapOf<String, Int>()

    override fun reset() = events.clear()

    override fun answer(call: Call): MockResponse? {
        if (call.path != "userbehavior/report") return null
        val member = Members.of(call) ?: return unauthorized()
        val uploaded = call.json.getAsJsonArray("events") ?: return error(400, 6001, "No events")
        events.merge(member.guid, uploaded.size(), Int::plus)
        return noContent()
    }
}
