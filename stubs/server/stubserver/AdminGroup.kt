// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * The stand-in's own calls that tests make (see [StandIn]): reset, and the actions the groups
 * offer through [ServiceGroup.admin].
 */
object AdminGroup : ServiceGroup("mobile.service.example", "standin/") {
    override fun answer(call: Call): MockResponse? {
        val action = call.path.removePrefix(prefix)
        if (action == "reset") {
            ServiceGroups.reset()
            return ok(true)
        }
        return ServiceGroups.all.firstNotNullOfOrNull { it.admin(action, call.json) }?.let { ok(it) }
    }
}
