// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * Customer service: a live-chat room URL per member (and per the pro line).
 */
object CrmGroup : ServiceGroup("mobile.service.example", "crm/") {
    override fun answer(call: Call): MockResponse? {
        if (call.path != "crm/livechat") return null
        val member = Members.of(call) ?: return unauthorized()
        val isPro = call.json.get("isPro")?.asBoolean ?: false
        return ok(mapOf("liveChatUrl" to "https://mobile.service.example/crm/chat/${member.guid}?pro=$isPro"))
    }
}
