// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * Trial quotas: none unless a test's own call ("grantTrial") grants one; each use takes from it.
 */
object TrialGroup : ServiceGroup("mobile.service.example", "trial/") {
    /** Quota left, by "guid/trialKey". */
    private val quotas = mutableMapOf<String, Int>()

    override fun reset() = quotas.clear()

    fun hasTrial(guid: String) = quotas.any { it.key.startsWith("$guid/") && it.value > 0 }

    override fun answer(call: Call): MockResponse? {
        val member = Members.of(call) ?: return unauthorized()
        val parts = call.path.split('/')
        if (parts.size < 3 || parts[1] != "quota") return null
        val key = "${member.guid}/${parts[2]}"
        val quota = quotas[key] ?: 0
        return when (parts.getOrNull(3)) {
            null -> ok(mapOf("quota" to quota))
            "usage" -> use(key, quota, 1)
            "time" -> use(key, quota, call.form["used"]?.toIntOrNull() ?: 0)
            else -> null
        }
    }

    private fun use(key: String, quota: Int, used: Int): MockResponse {
        if (quota <= 0) return ok(mapOf("hasTrialAuth" to false))
        quotas[key] = maxOf(0, quota - used)
        return ok(mapOf("hasTrialAuth" to true))
    }

    override fun admin(action: String, args: JsonObject): Any? {
        if (action != "grantTrial") return null
        quotas["${args.get("guid").asString}/${args.get("trialKey").asString}"] = args.get("quota").asInt
        return true
    }
}
