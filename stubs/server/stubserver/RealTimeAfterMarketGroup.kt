// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the realtime / after-market quote service (test code): quotes, ticks, deal details,
 * index members, dtno tables and stock search, all computed from the stand-in [market].
 */
object RealTimeAfterMarketGroup : ServiceGroup("mobile.service.example", "RealTimeAfterMarket/") {
    override fun answer(call: Call): MockResponse? = answer(call.path.removePrefix(prefix)) { call.param(it) }

    private fun answer(name: String, q: (String) -> String?): MockResponse? = when (name) {
        "AfterHoursTime" -> market.commodity("TXF1")!!.let { c ->
            ok(mapOf("StartTime" to market.at(0, c.afterOpen!!), "EndTime" to market.at(1, c.afterClose!!)))
        }
        "CommList" -> {
            val areas = q("areaIds").orEmpty().split(",").filter { it.isNotEmpty() }
            ok(mapOf("CommList" to market.commodities.filter { areas.isEmpty() || it.area in areas }
                .map { mapOf("AreaId" to it.area, "CommKey" to it.key, "CommName" to it.name) }))
        }
        "Dtno" -> dtno(q("dtno")?.toLongOrNull(), q("paramStr").orEmpty())
        "ForeignExchangeTicks" -> {
            val keys = q("commKeys").orEmpty().split(",")
            val codes = q("statusCodes").orEmpty().split(",")
            if (keys.size != codes.size || codes.any { it.toIntOrNull() == null }) {
                error(400, 400, "commKeys and statusCodes differ")
            } else {
                ok(mapOf("Ticks" to keys.zip(codes).mapNotNull { (key, code) -> tick(key, code.toInt()) }))
            }
        }
        "InternationalNewTick" -> quote(q) { key, _ ->
            mapOf("CommKey" to key, "ChartData" to market.bars(key, 1).map {
                mapOf("OpenPrice" to it.open, "HighestPrice" to it.high, "LowestPrice" to it.low,
                    "ClosePrice" to it.close, "Time" to it.start, "Volumn" to it.volume)
            })
        }
        "IsInTradeDay" -> ok(mapOf("IsInTradeDay" to (market.day(0) == market.today)))
        "MarketNewTick", "SingleStockNewTick" -> quote(q) { key, code -> mapOf("Tick" to tick(key, code)) }
        "NewTickInfo" -> {
            val keys = q("commKeys").orEmpty().split(",")
            val codes = q("statusCodes").orEmpty().split(",").map { it.toIntOrNull() ?: 0 }
            success(mapOf("Ticks" to keys.mapIndexedNotNull { i, key -> tick(key, codes.getOrElse(i) { 0 }) }))
        }
        "StockDealDetail" -> {
            val key = q("commKey").orEmpty()
            // timeCode is HHmm: deals at or before it; perReturnCode is how many of the latest.
            val until = q("timeCode")?.toIntOrNull()?.let { market.at(0, "%02d:%02d".format(it / 100, it % 100)) } ?: Long.MAX_VALUE
            val count = q("perReturnCode")?.toIntOrNull() ?: Int.MAX_VALUE
            ok(mapOf("Deals" to market.ticks(key).filter { it.time <= until }.takeLast(count).map { tickMap(it, 0) }))
        }
        "StocksInIndex" -> ok(mapOf("CommKeys" to market.commodity(q("commKey").orEmpty())?.members.orEmpty()))
        "SearchStock" -> ok(search(q("queryKey").orEmpty()) { it.kind == "Stock" })
        "SearchUsStock" -> ok(search(q("queryKey").orEmpty()) { it.kind == "UsStock" })
        else -> null
    }

    /** The dtno tables the app reads, as {Title, Data}. */
    private fun dtno(dtno: Long?, paramStr: String): MockResponse {
        val params = paramStr.split(";").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }
        return when (dtno) {
            // Futures attitude: the lights of the last six-minute bar of each future.
            61079831L -> table(listOf("代號", "名稱", "期貨態度", "火焰冰塊"), market.commodities.filter { it.kind == "Futures" }.map { c ->
                val bars = market.bars(c.key, 6)
                val k = RevisitRows.kColumns(bars, bars.size - 1)
                val flameIce = if (k.getValue("火焰燈號") > 0) 1 else if (k.getValue("冰塊燈號") > 0) -1 else 0
                listOf(c.key, c.name, k.getValue("期貨態度燈號").toInt().toString(), flameIce.toString())
            })
            // Market sign of AssignID over the last DTRange days, newest first when DTOrder=1.
            59711525L -> {
                val key = params["AssignID"] ?: "TWA00"
                val bars = market.bars(key, MarketState.DAY)
                val rows = bars.indices.map { i ->
                    val k = RevisitRows.kColumns(bars, i)
                    listOf(java.time.Instant.ofEpochMilli(bars[i].start).atZone(MarketState.ZONE).toLocalDate().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                        k.getValue("期貨態度燈號").toInt().toString())
                }.takeLast(params["DTRange"]?.toIntOrNull() ?: bars.size)
                table(listOf("日期", "大盤燈號"), if (params["DTOrder"] == "1") rows.reversed() else rows)
            }
            // Stock list (code and name) for stock tags.
            4210983L -> table(listOf("股票代號", "股票名稱"), market.commodities.filter { it.kind == "Stock" }.map { listOf(it.key, it.name) })
            else -> okWithError(101, "unknown dtno $dtno")
        }
    }

    private fun table(title: List<String>, data: List<List<String>>) = ok(mapOf("Title" to title, "Data" to data))

    private fun tick(key: String, statusCode: Int): Map<String, Any>? = market.lastTick(key)?.let { tickMap(it, statusCode) }

    private fun tickMap(tick: MarketState.Tick, statusCode: Int) = mapOf(
        "CommKey" to tick.key, "StatusCode" to statusCode, "Price" to tick.price, "Volume" to tick.volume, "Time" to tick.time
    )

    /** A one-commodity quote; an unknown key answers IsSuccess false. */
    private fun quote(q: (String) -> String?, body: (String, Int) -> Map<String, Any?>): MockResponse {
        val key = q("commKey").orEmpty()
        return if (market.commodity(key) == null) {
            ok(mapOf("IsSuccess" to false, "ResponseCode" to 2, "ResponseMsg" to "no commodity $key"))
        } else {
            success(body(key, q("statusCode")?.toIntOrNull() ?: 0))
        }
    }

    /** Keys starting with the query or names (either language) containing it, keys first. */
    private fun search(query: String, filter: (MarketState.Commodity) -> Boolean): List<Map<String, String>> {
        if (query.isBlank()) return emptyList()
        return market.commodities.filter(filter)
            .filter { it.key.startsWith(query, true) || it.name.contains(query) || it.nameEn.contains(query, true) }
            .sortedBy { if (it.key.startsWith(query, true)) 0 else 1 }
            .map { mapOf("CommKey" to it.key, "CommName" to it.name) }
    }

    private fun success(body: Map<String, Any?>) = ok(mapOf("IsSuccess" to true, "ResponseCode" to 0, "ResponseMsg" to "") + body)
}
