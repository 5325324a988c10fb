// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the custom-group service v2 (test code): each member's group documents and their
 * order (a new member starts with the groups of data/market/custom-groups.json), and stock search
 * over the stand-in [market] by keyword and by (market type, sub type).
 */
object CustomGroupGroup : ServiceGroup("mobile.service.example", "CustomGroup/api/v2/") {
    data class Doc(val id: String, var displayName: String?, var marketType: Int?, var stocks: List<String>?)

    private val gson = Gson()
    private val docs = mutableMapOf<String, MutableList<Doc>>()
    private val orders = mutableMapOf<String, Map<String, Int>>()
    private var nextId = 1

    override fun reset() {
        docs.clear()
        orders.clear()
    }

    private fun docsOf(member: String) = docs.getOrPut(member) {
        gson.fromJson<List<Doc>>(
            File(StandInServer.dir, "data/market/custom-groups.json").readText(),
            object : TypeToken<List<Doc>>() {}.type
        ).toMutableList()
    }

    override fun answer(call: Call): MockResponse? {
        val path = call.path.removePrefix(prefix).split("/")
        if (path.first() == "search") return search(call, path.getOrNull(1) ?: return null)
        val member = Members.of(call)?.guid ?: return unauthorized()
        val list = docsOf(member)
        return when {
            path == listOf("documents") && call.method == "GET" -> {
                // queries: "type:StockGroup,marketType:1"
                val filters = call.query("queries").orEmpty().split(",").filter { ":" in it }
                    .associate { it.substringBefore(":") to it.substringAfter(":") }
                val marketType = filters["marketType"]?.toIntOrNull()?.takeIf { it != 0 }
                ok(mapOf("documents" to list.filter { marketType == null || it.marketType == marketType }
                    .sortedBy { orders[member]?.get(it.id) ?: Int.MAX_VALUE }))
            }
            path == listOf("documents") && call.method == "POST" -> {
                val doc = gson.fromJson(call.body, Doc::class.java).copy(id = "g-new-${nextId++}")
                if (doc.displayName.isNullOrBlank()) return error(400, 400, "displayName is empty")
                list += doc.copy(stocks = doc.stocks.orEmpty())
                ok(mapOf("id" to doc.id))
            }
            path.size == 2 && path[0] == "documents" -> {
                val doc = list.find { it.id == path[1] } ?: return error(404, 404, "no document ${path[1]}")
                when (call.method) {
                    "GET" -> ok(doc)
                    "PUT" -> {
                        val update = gson.fromJson(call.body, Doc::class.java)
                        doc.displayName = update.displayName ?: doc.displayName
                        doc.marketType = update.marketType ?: doc.marketType
                        doc.stocks = update.stocks ?: doc.stocks
                        noContent()
                    }
                    "DELETE" -> noContent().also { list.remove(doc) }
                    else -> null
                }
            }
            path == listOf("userconfiguration") && call.method == "GET" ->
                ok(mapOf("documentOrders" to (orders[member] ?: list.mapIndexed { i, d -> d.id to i + 1 }.toMap())))
            path == listOf("userconfiguration") && call.method == "PUT" -> {
                val order = call.json.getAsJsonObject("documentOrders")?.entrySet()?.associate { it.key to it.value.asInt }
                    ?: return error(400, 400, "documentOrders is missing")
                if (order.keys.any { id -> list.none { it.id == id } }) return error(400, 400, "unknown document id")
                orders[member] = order
                noContent()
            }
            else -> null
        }
    }

    /**
     * Stocks whose key starts with the keyword or whose name contains it, in the (market type, sub
     * type) pairs asked for; the name is in the first language of Accept-Language.
     */
    private fun search(call: Call, kind: String): MockResponse? {
        val types = when (kind) {
            "stocks" -> null
            "stocksbymarkettype" -> call.json.getAsJsonArray("commodityTypes").map { it.asJsonObject }
                .flatMap { t -> t.getAsJsonArray("types").map { t.get("type").asInt to it.asInt } }.toSet()
            else -> return null
        }
        val keyword = call.param("keyword").orEmpty()
        if (keyword.isBlank()) return ok(emptyList<Any>())
        val english = call.header("Accept-Language").orEmpty().trim().startsWith("en", ignoreCase = true)
        return ok(market.commodities.filter { it.market != null && it.type != null }
            .filter { types == null || (it.market!! to it.type!!) in types }
            .filter { it.key.startsWith(keyword, true) || it.name.contains(keyword) || it.nameEn.contains(keyword, true) }
            .map { mapOf("id" to it.key, "name" to if (english) it.nameEn else it.name, "marketType" to it.market, "type" to it.type) })
    }
}
