// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import okhttp3.mockwebserver.MockResponse

/**
 * Notification switches (main, branch, club), price alerts (monitors) and notification history
 * (all apps, and this app's own: newest first, first page), per member; the branch settings and
 * histories are seeded from data/notification2.json.
 */
object Notification2Group : ServiceGroup("mobile.service.example", "notification2/") {
    private class State(seed: JsonObject) {
        var mainPush = true
        val branch: MutableList<MutableMap<String, Any?>> = seed.getAsJsonArray("branchSettings")
            .map { Gson().fromJson<MutableMap<String, Any?>>(it, MutableMap::class.java) }.toMutableList()
        val history: Any = seed.getAsJsonArray("history")
        val appHistory = seed.getAsJsonArray("appHistory").map { it.asJsonObject }.sortedByDescending { it.get("createTime").asLong }
        val clubs = mutableMapOf<Long, Int>()
        val monitors = mutableListOf<MutableMap<String, Any?>>()
    }

    private const val HISTORY_PAGE = 20
    private val states = mutableMapOf<String, State>()
    private var nextMonitorId = 1L

    override fun reset() = states.clear()

    override fun answer(call: Call): MockResponse? {
        val member = Members.of(call) ?: return unauthorized()
        val state = states.getOrPut(member.guid) {
            State(JsonParser.parseString(File(StandInServer.dir, "data/notification2.json").readText()).asJsonObject)
        }
        val json = call.json
        val monitor = { id: Long? -> state.monitors.firstOrNull { it["conditionId"] == id } }
        return when (call.method + " " + call.path.removePrefix(prefix)) {
            "GET mainfcm" -> ok(mapOf("isNeedPush" to state.mainPush))
            "PUT mainfcm" -> ok(Unit).also { state.mainPush = json.get("isNeedToPush").asBoolean }
            "GET branchfcm" -> ok(state.branch)
            "PUT branchfcm" -> {
                val setting = state.branch.firstOrNull { (it["pushSettingId"] as Double).toInt() == json.get("pushSettingId").asInt }
                    ?: return error(400, 5001, "No such push setting")
                setting["isNeedPush"] = json.get("isNeedToPush").asBoolean
                ok(Unit)
            }
            "PUT branchfcm/multiple" -> {
                json.getAsJsonArray("pushSetting").map { it.asJsonObject }.forEach { change ->
                    state.branch.firstOrNull { (it["pushSettingId"] as Double).toInt() == change.get("pushSettingId").asInt }
                        ?.set("isNeedPush", change.get("isNeedToPush").asBoolean)
                }
                noContent()
            }
            "GET clubfcm" -> ok(state.clubs.map { mapOf("clubId" to it.key, "pushSettingType" to it.value) })
            "PUT clubfcm" -> ok(Unit).also { state.clubs[json.get("clubId").asLong] = json.get("pushSettingType").asInt }
            "GET history" -> ok(state.history)
            "GET history/app" -> {
                val next = if (state.appHistory.size > HISTORY_PAGE) "$HISTORY_PAGE" else ""
                ok(mapOf("items" to state.appHistory.take(HISTORY_PAGE), "paging" to mapOf("next" to next)))
            }
            "GET monitor" -> ok(state.monitors)
            "GET monitor/history", "GET mroption/option", "GET mroption/spotgoods" -> ok(emptyList<Any>())
            "PUT mroption" -> noContent()
            "POST monitor" -> {
                state.monitors += mutableMapOf(
                    "conditionId" to nextMonitorId++, "commonKey" to json.get("commonKey").asString,
                    "condition" to mapOf("targetPrice" to json.getAsJsonObject("conditionModel").get("selnoVan").asDouble),
                    "strategyId" to json.get("strategyId").asInt, "isNeedPush" to true
                )
                noContent()
            }
            "PUT monitor" -> {
                val found = monitor(json.get("id").asLong) ?: return error(400, 5002, "No such monitor")
                found["strategyId"] = json.get("strategyId").asInt
                found["condition"] = mapOf("targetPrice" to json.getAsJsonObject("conditionModel").get("selnoVan").asDouble)
                noContent()
            }
            "PUT monitor/push" -> {
                val found = monitor(json.get("id").asLong) ?: return error(400, 5002, "No such monitor")
                found["isNeedPush"] = json.get("isNeedToPush").asBoolean
                noContent()
            }
            "POST monitor/delete" ->
                if (state.monitors.remove(monitor(json.get("id").asLong))) noContent() else error(400, 5002, "No such monitor")
            else -> null
        }
    }
}
