// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * Member authorization: every member is unpaid unless a test's own call ("setPaid") says
 * otherwise.
 */
object AuthorizationGroup : ServiceGroup("mobile.service.example", "authorization/") {
    /** Paid members' expiry time (epoch ms), by "guid/type/subjectId". */
    private val paid = mutableMapOf<String, Long>()

    override fun reset() = paid.clear()

    fun expiredTime(guid: String, type: String, subjectId: Long): Long = paid["$guid/$type/$subjectId"] ?: 0L

    fun isPaid(guid: String, type: String, subjectId: Long) = expiredTime(guid, type, subjectId) > System.currentTimeMillis()

    override fun answer(call: Call): MockResponse? {
        val parts = call.path.split('/')
        if (parts.size != 4) return null
        val member = Members.of(call) ?: return unauthorized()
        val (_, action, type, subject) = parts
        val subjectId = subject.toLongOrNull() ?: return error(400, 1, "Bad subject")
        return when (action) {
            "hasauth" -> ok(mapOf("hasAuthorization" to isPaid(member.guid, type, subjectId)))
            "expiredtime" -> ok(mapOf("expiredTime" to expiredTime(member.guid, type, subjectId), "serverTime" to System.currentTimeMillis()))
            else -> null
        }
    }

    override fun admin(action: String, args: JsonObject): Any? {
        if (action != "setPaid") return null
        val key = "${args.get("guid").asString}/${args.get("type")?.asString ?: "mobilepaid"}/${args.get("subjectId")?.asLong ?: 53}"
        paid[key] = args.get("expiredTime")?.asLong ?: (System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
        return true
    }
}
