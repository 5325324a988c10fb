// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonParser
import java.io.File
import okhttp3.mockwebserver.MockResponse

/**
 * The article white list (the members who may post and comment without a bound phone), seeded
 * from whitelist.json: answers whether the signed-in member is on it.
 */
object WhiteListGroup : ServiceGroup("mobile.service.example", "api/v1/ArticleWhiteList/") {
    private val members = mutableSetOf<Long>()

    override fun reset() {
        members.clear()
        JsonParser.parseString(File(StandInServer.dir, "data/whitelist.json").readText())
            .asJsonObject.getAsJsonArray("members").mapTo(members) { it.asLong }
    }

    override fun answer(call: Call): MockResponse? {
        val member = Members.of(call) ?: return unauthorized()
        return when (call.path.removePrefix(prefix)) {
            "Me" -> ok(mapOf("isInWhiteList" to (member.id in members)))
            else -> null
        }
    }
}
