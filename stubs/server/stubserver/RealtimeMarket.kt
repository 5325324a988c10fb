package stubserver

import com.google.gson.JsonParser
import java.io.File
import kotlin.math.abs
import kotlin.math.round

/**
 * The stand-in's market: commodities seeded from data/realtime-market.json whose prices move a step on
 * every [move], and the column values of a realtime row computed from that state.
 */
object RealtimeMarket {
    class Quote(val commKey: String, val name: String, val reference: Double, var price: Double, var volume: Long) {
        var open = price
        var high = price
        var low = price
        var serial = 0L
    }

    private val quotes = linkedMapOf<String, Quote>()
    private var step = 0L

    @Synchronized
    fun reset() {
        quotes.clear()
        step = 0
        val seed = JsonParser.parseString(File(StandInServer.dir, "data/realtime-market.json").readText()).asJsonObject
        seed.getAsJsonArray("commodities").forEach {
            val o = it.asJsonObject
            val key = o.get("commKey").asString
            val price = o.get("price").asDouble
            quotes[key] = Quote(key, o.get("name").asString, price, price, o.get("volume").asLong)
        }
    }

    /** Moves every price by a small deterministic step (a slow wave), updating high, low and volume. */
    @Synchronized
    fun move() {
        if (quotes.isEmpty()) reset()
        step++
        quotes.values.forEachIndexed { index, q ->
            val delta = ((step + index) % 7 - 3).toDouble()
            q.price = round((q.price + delta) * 100) / 100
            q.high = maxOf(q.high, q.price)
            q.low = minOf(q.low, q.price)
            q.volume += abs(delta).toLong() + 1
            q.serial++
        }
    }

    /** The commodity a subscription value names: a plain key or a JSON array of keys. */
    @Synchronized
    fun quoteOf(value: String): Quote {
        if (quotes.isEmpty()) reset()
        val key = runCatching { JsonParser.parseString(value).asJsonArray.first().asString }.getOrNull()
            ?: value.trim('"')
        return quotes[key] ?: quotes.values.first()
    }

    /** The values of [columns] for the commodity of [value], in column order, from the current state. */
    @Synchronized
    fun row(value: String, columns: List<String>, now: Long = System.currentTimeMillis()): List<String> {
        val q = quoteOf(value)
        val change = round((q.price - q.reference) * 100) / 100
        return columns.map { column ->
            when {
                column in setOf("標的", "CommKey", "商品代號", "Key") -> q.commKey
                column.contains("名稱") -> q.name
                column == "開盤價" -> q.open.toString()
                column == "最高價" -> q.high.toString()
                column == "最低價" -> q.low.toString()
                column in setOf("收盤價", "即時成交價", "成交價", "均價", "結算價", "參考價") -> q.price.toString()
                column == "漲跌" -> change.toString()
                column == "漲跌幅" -> (round(change / q.reference * 10000) / 100).toString()
                column.contains("量") || column.contains("總額") -> q.volume.toString()
                column == "傳輸序號" -> q.serial.toString()
                column.contains("時間") -> now.toString()
                column.contains("索引") -> (q.serial % 300).toString()
                column.contains("燈號") -> if (change >= 0) "1" else "-1"
                else -> round(q.price - q.reference).toString()
            }
        }
    }
}
