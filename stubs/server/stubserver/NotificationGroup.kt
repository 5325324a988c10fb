// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * Notification: the member's push token.
 */
object NotificationGroup : ServiceGroup("mobile.service.example", "notification/") {
    val pushTokens = mutableMapOf<String, String>()

    override fun reset() = pushTokens.clear()

    override fun answer(call: Call): MockResponse? {
        if (call.path != "notification/pushtoken") return null
        val member = Members.of(call) ?: return unauthorized()
        val token = call.param("token")
        if (token.isNullOrBlank()) return error(400, 4001, "Empty push token")
        pushTokens[member.guid] = token
        return noContent()
    }
}
