// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * Front-end logger: keeps the log entries per index.
 */
object FrontEndLoggerGroup : ServiceGroup("mobile.service.example", "frontendlogger/log/") {
    val logs = mutableMapOf<String, Int>()

    override fun reset() = logs.clear()

    override fun answer(call: Call): MockResponse? {
        Members.of(call) ?: return unauthorized()
        val entries = runCatching { JsonParser.parseString(call.body).asJsonArray }.getOrNull()
            ?: return error(400, 7001, "Log entries expected")
        logs.merge(call.path.removePrefix(prefix), entries.size(), Int::plus)
        return noContent()
    }
}
