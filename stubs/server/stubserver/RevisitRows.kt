// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import stubserver.MarketState.Bar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sign

/**
 * Rows of the typed-data ("revisit") service for each type name the app's config declares,
 * computed from the stand-in [market]; each row holds the requested columns in the requested order
 * (a column the type doesn't have is answered empty).
 */
object RevisitRows {
    class UnknownTypeException(typeName: String) : Exception("Unknown type name: $typeName")

    /** The K-line types: (commodity, bar minutes). */
    val kTypes = mapOf(
        "LinEnruSixMinuteK" to ("TXF1" to 6),
        "LinEnruSixtyMinuteK" to ("TXF1" to 60),
        "LinEnruDayK" to ("TXF1" to MarketState.DAY)
    )

    /**
     * All rows of [typeName] on trading day [day] (of a K-line type, the finished bars up to it: today's last bar is
     * still forming), or only the [lastOnly] row (of a K-line type, the latest finished bar's).
     */
    fun all(typeName: String, columns: List<String>, day: Int, lastOnly: Boolean = false): List<List<String>> {
        val kType = kTypes[typeName]
        return when {
            kType != null -> {
                val bars = market.kBars(kType.first, kType.second, day)
                bars.indices.toList().dropLast(if (day == 0) 1 else 0).let { if (lastOnly) it.takeLast(1) else it }.map { project(kColumns(bars, it), columns) }
            }
            typeName == "MarketDataCacheValidTime" -> market.commodities.map { it.kind }.distinct().map { kind ->
                val sample = market.commodities.first { it.kind == kind }
                project(mapOf("商品類型" to kind + "Commodity", "開始時間" to market.at(day, sample.open), "到期時間" to market.at(day + 1, sample.open)), columns)
            }
            typeName == "IndexCommodity" || typeName == "FuturesCommodity" -> market.commodities
                .filter { it.kind + "Commodity" == typeName }.map { project(targetColumns(typeName, it, day), columns) }
            else -> throw UnknownTypeException(typeName)
        }
    }

    /** Rows of [typeName] for each commodity key in [keys] (the last element of the key path names the key). */
    fun target(typeName: String, columns: List<String>, keys: List<String>, day: Int): List<List<String>> =
        keys.mapNotNull { key -> market.commodity(key)?.let { targetColumns(typeName, it, day) } }
            .map { project(it, columns) }

    /** Candlesticks of [key] of [minutes] length. */
    fun multiple(typeName: String, columns: List<String>, key: String, minutes: Int, day: Int): List<List<String>> {
        if (typeName != "CandlestickChartTick<FuturesCommodity,FuturesTick>") throw UnknownTypeException(typeName)
        val commodity = market.commodity(key) ?: return emptyList()
        var volume = 0L
        var amount = 0.0
        return market.bars(key, minutes, day).mapIndexed { index, bar ->
            volume += bar.volume
            amount += bar.amount
            project(
                mapOf(
                    "傳輸序號" to index + 1, "前24h價格" to commodity.refPrice, "區間成交總量" to bar.volume,
                    "區間成交總額" to bar.amount, "均價" to amount / volume, "收盤價" to bar.close, "時間" to bar.start,
                    "時間間隔" to minutes, "最低價" to bar.low, "最高價" to bar.high, "標的" to key,
                    "漲跌幅" to percent(bar.close, commodity.refPrice), "索引" to index, "累積成交總量" to volume,
                    "累計成交總額" to amount, "開盤價" to bar.open
                ),
                columns
            )
        }
    }

    /**
     * The market lights and market indicator of [key], one row per six-minute bar, oldest first; the
     * indicator (the temperature, -5 to 5) is the bar's power against its average true range, in five
     * steps each way.
     */
    fun otherQuery(responseType: String, columns: List<String>, key: String, day: Int): List<List<String>> {
        val bars = market.bars(key, 6, day)
        return bars.indices.map { i ->
            val k = kColumns(bars, i)
            when (responseType) {
                "LinEnruLights" -> mapOf("時間" to bars[i].start, "王小明_大盤燈號" to k.getValue("期貨態度燈號").toLong())
                "LinEnruMarket" -> mapOf("時間" to bars[i].start, "時間索引" to i, "王小明_行情指標" to temperature(k))
                else -> throw UnknownTypeException(responseType)
            }
        }.map { project(it, columns) }
    }

    private fun temperature(k: Map<String, Double>): Int =
        if (k.getValue("ATR") == 0.0) 0 else (k.getValue("力道") / k.getValue("ATR") * 5).roundToInt().coerceIn(-5, 5)

    /** [date, time, flag per channel] for every time one of [channels] fired on [day]. */
    fun signals(channels: List<String>, day: Int): List<List<String>> {
        val date = market.day(day).toString()
        val fired = market.signals.filter { it.first in channels && market.day(day) == dayOf(it.second) }
        return fired.map { it.second }.distinct().sorted().map { time ->
            listOf(date, time.toString()) + channels.map { channel -> (channel to time in fired).toString() }
        }
    }

    private fun dayOf(time: Long) = java.time.Instant.ofEpochMilli(time).atZone(MarketState.ZONE).toLocalDate()

    private fun targetColumns(typeName: String, c: MarketState.Commodity, day: Int): Map<String, Any> {
        val ticks = market.ticks(c.key, day)
        val last = ticks.lastOrNull()
        val price = last?.price ?: c.refPrice
        val amount = ticks.sumOf { it.price * it.volume }
        val volume = ticks.sumOf { it.volume }
        val common = mapOf(
            "標的" to c.key, "商品名稱" to c.name, "交易單位" to c.tradeUnit, "參考價" to c.refPrice,
            "開盤時間" to market.at(day, c.open), "收盤時間" to market.at(day, c.close)
        )
        val calculation = mapOf(
            "標的" to c.key, "交易時間" to (last?.time ?: 0L), "傳輸序號" to ticks.size, "即時成交價" to price,
            "即時成交量" to (last?.volume ?: 0L), "均價" to if (volume > 0) amount / volume else price,
            "分均價" to (if (volume > 0) amount / volume else price).roundToLong(),
            "最低價" to (ticks.minOfOrNull { it.price } ?: price), "最高價" to (ticks.maxOfOrNull { it.price } ?: price),
            "漲跌" to price - c.refPrice, "漲跌幅" to percent(price, c.refPrice), "索引" to max(ticks.size - 1, 0),
            "累計成交總額" to amount.roundToLong(), "開盤價" to (ticks.firstOrNull()?.price ?: price)
        )
        return when (typeName) {
            "IndexCommodity" -> common
            "FuturesCommodity" -> common + mapOf(
                "上市日期" to market.at(day + (c.listed ?: 0), "00:00"), "下市日期" to market.at(day + (c.expire ?: 0), "00:00"),
                "交易日" to market.at(day, "00:00"), "契約種類" to c.contract.orEmpty(), "市場別" to c.area,
                "漲停價" to c.refPrice * 1.1, "跌停價" to c.refPrice * 0.9, "該股票專屬通道碼" to c.channel.orEmpty(),
                "進階股票分類" to c.category.orEmpty()
            )
            "FuturesCalculation" -> calculation
            "IndexCalculation" -> calculation + memberCounts(c, day)
            "CommodityValidTime<IndexCommodity>", "CommodityValidTime<FuturesCommodity>", "CommodityValidTime<StockCommodity>" -> mapOf(
                "標的" to c.key, "開始時間" to market.at(day, c.open), "開盤時間" to market.at(day, c.open),
                "收盤時間" to market.at(day, c.close), "到期時間" to market.at(day + 1, c.open),
                "預計清盤時間" to market.at(day + (c.expire ?: 0), c.close)
            )
            else -> throw UnknownTypeException(typeName)
        }
    }

    /** Up, down, limit-up and limit-down counts of the index's member stocks. */
    private fun memberCounts(index: MarketState.Commodity, day: Int): Map<String, Any> {
        val changes = index.members.orEmpty().mapNotNull { key ->
            val stock = market.commodity(key) ?: return@mapNotNull null
            val price = market.lastTick(key, day)?.price ?: return@mapNotNull null
            percent(price, stock.refPrice)
        }
        return mapOf(
            "上漲家數" to changes.count { it > 0 }, "下跌家數" to changes.count { it < 0 },
            "漲停家數" to changes.count { it >= 9.5 }, "跌停家數" to changes.count { it <= -9.5 }
        )
    }

    /**
     * The indicator columns of the LinEnru K types for bar [i], from the bars up to it: moving
     * averages, average true range, boxes of the last 20 and 40 bars, and the lights they give.
     */
    fun kColumns(bars: List<Bar>, i: Int): Map<String, Double> {
        fun ma(n: Int, f: (Bar) -> Double) = bars.subList(max(0, i - n + 1), i + 1).map(f).average()
        fun tr(j: Int) = if (j == 0) bars[j].high - bars[j].low else
            maxOf(bars[j].high - bars[j].low, abs(bars[j].high - bars[j - 1].close), abs(bars[j].low - bars[j - 1].close))
        fun atr(j: Int, n: Int = 14) = (max(0, j - n + 1)..j).map { tr(it) }.average()
        val b = bars[i]
        val window20 = bars.subList(max(0, i - 19), i + 1)
        val window40 = bars.subList(max(0, i - 39), i + 1)
        val ma20 = ma(20) { it.close }
        val atr = atr(i)
        val floor = window20.minOf { it.low }
        val ceiling = window20.maxOf { it.high }
        val power = b.close - b.open
        val ups = window20.count { it.close > it.open }.toDouble()
        val bull = if (b.close > ma20) 1.0 else 0.0
        return mapOf(
            "開盤價" to b.open, "最高價" to b.high, "最低價" to b.low, "收盤價" to b.close, "訊號時間" to b.start.toDouble(),
            "MA20" to ma20, "MA100" to ma(100) { it.close }, "ATR" to atr,
            "AV_ATR" to (max(0, i - 13)..i).map { atr(it) }.average(),
            "MaATR460" to (max(0, i - 459)..i).map { atr(it) }.average(), "N_ATR" to atr / b.close * 100,
            "Up" to if (i > 0 && b.close > bars[i - 1].close) 1.0 else 0.0,
            "力道" to power, "力道指標" to ma(5) { it.close - it.open },
            "地板" to floor, "天花板" to ceiling, "強勢指標" to ups, "弱勢指標" to window20.size - ups,
            "強勢" to bull, "強勢線" to ma20 + atr, "轉強點" to ma20 + atr / 2, "轉弱點" to ma20 - atr / 2,
            "新三價線" to bars.subList(max(0, i - 2), i + 1).maxOf { it.close },
            "期貨態度燈號" to sign(b.close - ma20), "火焰燈號" to if (b.close >= ceiling) 1.0 else 0.0,
            "冰塊燈號" to if (b.close <= floor) 1.0 else 0.0, "牛燈" to bull, "熊燈" to 1 - bull,
            "牛線" to ma20 + atr, "熊線" to ma20 - atr, "短趨勢線" to ma(5) { it.close }, "長趨勢線" to ma(60) { it.close },
            "翻轉線" to ma(10) { (it.high + it.low) / 2 },
            "雙箱牛線" to window40.maxOf { it.high }, "雙箱熊線" to window40.minOf { it.low }
        )
    }

    private fun percent(price: Double, ref: Double) = if (ref == 0.0) 0.0 else (price - ref) / ref * 100

    private fun project(values: Map<String, Any>, columns: List<String>): List<String> =
        columns.map { column -> values[column]?.let(::format).orEmpty() }

    /** Whole numbers without a fraction ("訊號時間" is read as a long), others rounded to 4 places. */
    private fun format(value: Any): String = when (value) {
        is Double -> if (value == Math.rint(value) && abs(value) < 1e15) value.toLong().toString()
        else "%.4f".format(java.util.Locale.ROOT, value).trimEnd('0')
        else -> value.toString()
    }
}
