/*
 * Checks three after-market calls: foreign-exchange ticks per key and status code, dtno data
 * shaped by a parameter string, and stock search by key or name. The module is loaded and web is
 * resolved before each test. None of these tests logs in.
 */
package com.privovio.backend2.realtimeaftermarket

import com.privovio.backend2.BackendTest
import com.privovio.backend2.realtimeaftermarket.di.realtimeAfterMarketServiceModule
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class RealTimeAfterMarketWebTest : BackendTest() {
    private lateinit var web: RealTimeAfterMarketWeb

    @Before
    fun loadModule() {
        loadKoinModules(realtimeAfterMarketServiceModule)
        web = web()
    }

    @Test
    fun foreignExchangeTicks_eachKeyKeepsItsOwnStatusCode() = runBlocking {
        // Each pair is a commodity key and the status code asked for it. The ticks come back in
        // the same order with the same codes.
        val ticks = web.getForeignExchangeTicks(listOf("USDTWD" to 1, "2330" to 12)).getOrThrow().ticks!!
        assertEquals(listOf("USDTWD" to 1, "2330" to 12), ticks.map { it.commKey to it.statusCode })
    }

    @Test
    fun dtno_marketSignFollowsTheRangeAndOrderOfItsParameters() = runBlocking {
        // The parameter string sets the range to 3 rows and the order. With DTOrder=1 the dates
        // come newest first.
        val data = web.getDtno(59711525L, "AssignID=TWA00;DTRange=3;DTOrder=1;", "", "", 0L).getOrThrow()
        assertEquals(listOf("日期", "大盤燈號"), data.title)
        val dates = data.data!!.map { it[0] }
        assertEquals(3, dates.size)
        assertEquals(dates.sortedDescending(), dates)
        // Dtno id 1 with empty parameters fails instead of returning empty data.
        assertTrue(web.getDtno(1L, "", "", "", 0L).isFailure)
    }

    @Test
    fun searchStock_matchesKeysFirstThenNames() = runBlocking {
        // "23" matches keys 2330 and 2317, while "台積" matches only by name. US stocks have their
        // own search call.
        assertEquals(listOf("2330", "2317"), web.searchStock("23").getOrThrow().map { it.commKey })
        assertEquals(listOf("2330"), web.searchStock("台積").getOrThrow().map { it.commKey })
        assertEquals(listOf("AAPL"), web.searchUsStock("apple").getOrThrow().map { it.commKey })
    }
}
