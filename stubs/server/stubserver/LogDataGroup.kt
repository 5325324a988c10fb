// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * The API-log collector (POST https://logdata.example/logDataRecords): keeps the reports it
 * receives; a test reads them back with the admin action "apiLogReports".
 */
object LogDataGroup : ServiceGroup("logdata.example", "logDataRecords") {
    private val reports = mutableListOf<JsonObject>()

    override fun answer(call: Call): MockResponse? {
        if (call.method != "POST") return null
        val body = runCatching { JsonParser.parseString(call.body).asJsonObject }.getOrNull()
            ?: return error(400, 400, "Body is not a report list")
        body.getAsJsonArray("apiReports")?.forEach { reports.add(it.asJsonObject) }
            ?: return error(400, 400, "No apiReports")
        return ok(true)
    }

    override fun reset() {
        reports.clear()
    }

    override fun admin(action: String, args: JsonObject): Any? =
        if (action == "apiLogReports") reports.toList() else null
}
