// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the typed-data ("revisit") service (test code): POST
 * AdditionInformationRevisit/api/Get[Previous]{All,Target,Multiple,OtherQuery} with
 * {AppId, Guid, Json, Processing}; Json holds the query, or the signal channels as an array.
 * Answers rows of strings computed by [RevisitRows]; a "Previous" call reads the previous trading day.
 */
object AdditionalInformationRevisitGroup : ServiceGroup("mobile.service.example", "AdditionInformationRevisit/api/") {
    override fun answer(call: Call): MockResponse? {
        val name = call.path.removePrefix(prefix)
        val day = if (name.startsWith("GetPrevious")) -1 else 0
        val query = runCatching { JsonParser.parseString(call.json.get("Json").asString) }
            .getOrElse { return error(400, 400, "Json is not a query") }
        return try {
            ok(
                when (name.removePrefix("GetPrevious").removePrefix("Get")) {
                    "All" -> if (query.isJsonArray) {
                        RevisitRows.signals(query.asJsonArray.map { it.asString }, day)
                    } else {
                        RevisitRows.all(query.asJsonObject.get("TypeName").asString, columns(query.asJsonObject), day)
                    }
                    "Target" -> {
                        val q = query.asJsonObject
                        require(keyPath(q).lastOrNull() == "CommKey") { "key path must end with CommKey" }
                        RevisitRows.target(q.get("TypeName").asString, columns(q), value(q).asJsonArray.map { it.asString }, day)
                    }
                    "Multiple" -> {
                        val q = query.asJsonObject
                        require(keyPath(q) == listOf("Key")) { "key path must be [Key]" }
                        val value = value(q).asJsonObject
                        RevisitRows.multiple(
                            q.get("TypeName").asString, columns(q), value.get("Commodity").asString,
                            value.get("MinuteInterval")?.asInt ?: 1, day
                        )
                    }
                    "OtherQuery" -> {
                        val q = query.asJsonObject
                        require(q.get("RequestType").asString == "string") { "request type must be string" }
                        // Newest first: the app reads the first row as the current one (its query names no order).
                        RevisitRows.otherQuery(q.get("ResponseType").asString, columns(q), value(q).asJsonArray.first().asString, day).asReversed()
                    }
                    else -> return null
                }
            )
        } catch (e: RevisitRows.UnknownTypeException) {
            error(400, 400, e.message.orEmpty())
        } catch (e: IllegalArgumentException) {
            error(400, 400, e.message.orEmpty())
        }
    }

    private fun columns(q: JsonObject) = q.getAsJsonArray("ColumnNames").map { it.asString }
    private fun keyPath(q: JsonObject) = q.getAsJsonArray("KeyNamePath").map { it.asString }
    private fun value(q: JsonObject) = JsonParser.parseString(q.get("Value").asString)
}
