// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the dtno service (test code): latest basic information and K bars of the stand-in
 * [market]'s commodities, as {Title, Data} tables.
 */
object DtnoGroup : ServiceGroup("mobile.service.example", "Dtno/api/") {
    override fun answer(call: Call): MockResponse? = when (call.path.removePrefix(prefix)) {
        "LatestBasicInfo" -> ok(
            mapOf(
                "Title" to listOf("代號", "名稱", "參考價", "成交價"),
                "Data" to call.param("comKey").orEmpty().split(",").mapNotNull { market.commodity(it) }.map { c ->
                    listOf(c.key, c.name, c.refPrice.toString(), (market.lastTick(c.key)?.price ?: c.refPrice).toString())
                }
            )
        )
        "KLineData" -> {
            val minutes = call.param("timeRangeType")?.toIntOrNull() ?: 0
            val number = call.param("number")?.toIntOrNull() ?: 0
            if (minutes <= 0 || number <= 0) {
                okWithError(400, "timeRangeType and number must be positive")
            } else {
                val bars = market.bars(call.param("comKey").orEmpty(), minutes).takeLast(number)
                ok(
                    mapOf(
                        "Title" to listOf("日期", "開盤價", "最高價", "最低價", "收盤價", "成交量"),
                        "Data" to bars.map { listOf(it.start, it.open, it.high, it.low, it.close, it.volume).map(Any::toString) }
                    )
                )
            }
        }
        else -> null
    }
}
