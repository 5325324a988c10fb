// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the data server at datasv.example:5001 (test code): GET api/ChipK answers the chip
 * table of fundId (net buys of foreign investors, investment trusts and dealers by day) for the
 * commodity in params, from data/market/chip.csv; an unknown fundId answers State 0.
 */
object ChipGroup : ServiceGroup("datasv.example", "api/ChipK", 5001) {
    override fun answer(call: Call): MockResponse? {
        val rows = market.chips.filter { it[0] == call.query("fundId") }
        if (rows.isEmpty()) return ok(mapOf("State" to 0))
        return ok(
            mapOf(
                "State" to 1,
                "Title" to listOf("日期", "外資", "投信", "自營商"),
                "Data" to rows.filter { it[1] == call.query("params") }.sortedByDescending { it[2].toInt() }
                    .map { listOf(market.day(-it[2].toInt()).toString(), it[3], it[4], it[5]) }
            )
        )
    }
}
