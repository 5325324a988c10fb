// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * The referral activity: days the member took part, members referred, and the bonus a member
 * asks for naming who referred them (once per event, never themselves).
 */
object ActivityGroup : ServiceGroup("mobile.service.example", "activity/") {
    /** Referrer's member id by "referred guid/event". */
    private val referrals = mutableMapOf<String, Long>()

    override fun reset() = referrals.clear()

    override fun answer(call: Call): MockResponse? {
        val member = Members.of(call) ?: return unauthorized()
        val json = call.json
        return when (call.path) {
            "activity/daycount" -> ok(mapOf("dayCount" to 1))
            "activity/referralcount" -> {
                val event = json.get("eventId").asLong
                ok(mapOf("referralCount" to referrals.count { it.key.endsWith("/$event") && it.value == member.id }))
            }
            "activity/bonus" -> {
                val referrer = json.get("referrerId").asLong
                val key = "${member.guid}/${json.get("eventId").asLong}"
                when {
                    referrer == member.id -> error(400, 8001, "Cannot refer yourself")
                    key in referrals -> error(400, 8002, "Bonus already given")
                    else -> noContent().also { referrals[key] = referrer }
                }
            }
            else -> null
        }
    }
}
