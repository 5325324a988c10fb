/*
 * Coroutine contract for realtime and after-market quotes. Each method wraps its answer in a
 * Kotlin Result rather than a Retrofit Response. Several answers use the error-free types, such as
 * AfterHoursTime and DtnoData, where the service returns the WithError forms. Most calls come in
 * pairs: one takes an ApiParam or MemberApiParam, and one leaves those values to the
 * implementation.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.request.ApiParam
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks.InternationalNewTicks
import com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime.AfterHoursTime
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.GetCommListResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail.StockDealDetail
import com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks.GetForeignExchangeTickResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday.GetIsInTradeDayResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick.MarketNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.NewTickInfo
import com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick.SingleStockNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex.GetStocksInIndexResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.searchstock.ResultEntry
import com.privovio.backend2.realtimeaftermarket.service.api.searchustock.UsResultEntry

/**
 * 即時與盤後行情
 */
interface RealTimeAfterMarketWeb {
    suspend fun getAfterHoursTime(): Result<AfterHoursTime>

    /**
     * Takes a list where the service takes a single areaIds string, so the implementation must
     * join the ids.
     */
    suspend fun getCommList(areaIds: List<String>): Result<GetCommListResponseBody>

    /**
     * getDtno alone takes the plain ApiParam; the other paired calls take MemberApiParam.
     */
    suspend fun getDtno(
        apiParam: ApiParam,
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData>

    suspend fun getDtno(
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData>

    /**
     * Each pair holds a commKey and an Int status code, while the service expects commKeys and
     * statusCodes as two strings.
     */
    suspend fun getForeignExchangeTicks(commKeyWithStatusCodes: List<Pair<String, Int>>): Result<GetForeignExchangeTickResponseBody>

    /**
     * statusCode is a String here and in the market and single-stock calls, but an Int in
     * getNewTickInfo and the foreign-exchange pairs.
     */
    suspend fun getInternationalNewTick(commKey: String, statusCode: String): Result<InternationalNewTicks>

    suspend fun getInternationalNewTick(apiParam: MemberApiParam, commKey: String, statusCode: String): Result<InternationalNewTicks>

    suspend fun getIsInTradeDay(): Result<GetIsInTradeDayResponseBody>

    suspend fun getIsInTradeDay(apiParam: MemberApiParam): Result<GetIsInTradeDayResponseBody>

    suspend fun getMarketNewTick(commKey: String, statusCode: String): Result<MarketNewTick>

    suspend fun getMarketNewTick(apiParam: MemberApiParam, commKey: String, statusCode: String): Result<MarketNewTick>

    /**
     * commKeys and statusCodes are two lists, and nothing in this signature ties their sizes
     * together.
     */
    suspend fun getNewTickInfo(commKeys: List<String>, statusCodes: List<Int>, isSimplified: Boolean): Result<NewTickInfo>

    suspend fun getNewTickInfo(
        apiParam: MemberApiParam,
        commKeys: List<String>,
        statusCodes: List<Int>,
        isSimplified: Boolean
    ): Result<NewTickInfo>

    /**
     * The name differs from the service's getSingleStockNewTick, but the answer type is the same
     * SingleStockNewTick.
     */
    suspend fun getSingleStockLongNewTick(commKey: String, statusCode: String): Result<SingleStockNewTick>

    suspend fun getSingleStockLongNewTick(apiParam: MemberApiParam, commKey: String, statusCode: String): Result<SingleStockNewTick>

    /**
     * perReturnCode precedes timeCode here, the reverse of the service's order; both are Int, so a
     * swap compiles silently.
     */
    suspend fun getStockDealDetail(commKey: String, perReturnCode: Int, timeCode: Int): Result<StockDealDetail>

    suspend fun getStockDealDetail(apiParam: MemberApiParam, commKey: String, perReturnCode: Int, timeCode: Int): Result<StockDealDetail>

    /**
     * Unlike the other tick calls, this one has no MemberApiParam form.
     */
    suspend fun getStockSinIndex(commKey: String): Result<GetStocksInIndexResponseBody>

    /**
     * Each search has a single form; the service sends it without appId or guid.
     */
    suspend fun searchStock(queryKey: String): Result<List<ResultEntry>>

    suspend fun searchUsStock(queryKey: String): Result<List<UsResultEntry>>
}
