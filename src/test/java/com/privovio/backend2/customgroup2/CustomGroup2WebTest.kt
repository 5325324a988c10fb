/*
 * Exercises the custom-group web object as a logged-in member. One test creates, edits, reorders
 * and deletes a stock group. The other searches stocks by market type. The module is loaded and
 * login is done before web() resolves the object both tests use.
 */
package com.privovio.backend2.customgroup2

import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class CustomGroup2WebTest : BackendTest() {
    private lateinit var web: CustomGroup2Web

    @Before
    fun loadModule() {
        loadKoinModules(customGroup2ServiceModule)
        login()
        web = web()
    }

    @Test
    fun createUpdateOrderAndDelete_areKeptPerMember() = runBlocking {
        val created = web.createCustomGroup("新群組", DocMarketType.Stock).getOrThrow()
        // updateCustomGroup takes the whole group, so copy keeps the id and the other fields and
        // swaps only the stock list.
        web.updateCustomGroup(created.copy(stocks = listOf("2454"))).getOrThrow()
        assertEquals(listOf("2454"), web.getCustomGroup(created.id).getOrThrow().stocks)

        // Filtering by DocMarketType.Stock must return stock groups only, as the next line checks.
        val groups = web.getCustomGroup(DocMarketType.Stock).getOrThrow()
        assertTrue(groups.all { it.marketType == DocMarketType.Stock })
        // Sending the list reversed stores each group's position as the member's order.
        // documentOrders counts from 1, so the new group, last before reversing, gets 1 and is
        // then listed first.
        web.updateConfiguration(groups.reversed()).getOrThrow()
        assertEquals(1, web.getUserConfiguration().getOrThrow().documentOrders!![created.id])
        assertEquals(created.id, web.getCustomGroup(DocMarketType.Stock).getOrThrow().first().id)

        web.deleteCustomGroup(created.id).getOrThrow()
        // Once deleted, fetching the group by id gives a failed Result rather than an empty group.
        assertTrue(web.getCustomGroup(created.id).isFailure)
    }

    @Test
    fun searchByMarketType_keepsOnlyTheAskedSubTypes_namedInTheFirstLanguage() = runBlocking {
        // Keyword "6" matches an OTC stock but no TSE stock, so sub-types not asked for are
        // dropped. The name comes in the first language given, English here, e.g. 6488 as
        // GlobalWafers.
        assertTrue(web.searchStocksByMarketTypesV2("6", Language.enUs(1.0), listOf(MarketTypeV2.Tse.Stock)).getOrThrow().isEmpty())
        val otc = web.searchStocksByMarketTypesV2("6", Language.enUs(1.0), listOf(MarketTypeV2.Otc.Stock)).getOrThrow().single()
        assertEquals("6488" to "GlobalWafers", otc.id to otc.name)
        // The older MarketType filter is used here. Asking in zh-TW gives the ETF its Traditional
        // Chinese name.
        val etf = web.searchStocksByMarketTypes("00878", Language.zhTw(1.0), listOf(MarketType.Tse())).getOrThrow().single()
        assertEquals("國泰永續高股息", etf.name)
        assertTrue(etf.marketType is MarketType.Tse)
    }
}
