/*
 * Retrofit declarations for the endpoints under RealTimeAfterMarket/. Each is a suspend function
 * returning the raw Response, so a non-2xx status comes back as a value, not an exception, and the
 * caller must read body or errorBody itself; network failures such as IOException still throw.
 * Every method carries @RecordApi. Every method except the two searches also sends appId and guid,
 * as query parameters or, for Dtno, as form fields. Retrofit binds each argument by its
 * annotation, not by its position, so the parameter order only matters to Kotlin callers.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.base.model.response.dtno.DtnoWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks.InternationalNewTicks
import com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime.AfterHoursTimeWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.GetCommListResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail.StockDealDetailWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks.GetForeignExchangeTickResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday.GetIsInTradeDayResponseBodyWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick.MarketNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.NewTickInfo
import com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick.SingleStockNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex.GetStocksInIndexResponseBodyWithError
import com.privovio.backend2.realtimeaftermarket.service.api.searchstock.ResultEntry
import com.privovio.backend2.realtimeaftermarket.service.api.searchustock.UsResultEntry
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Realtime and after-market quotes. Every call carries the bearer token in Authorization; the
 * member calls also send appId and the member guid.
 */
interface RealTimeAfterMarketService {
    /**
     * Sends only appId and guid; the body is read into AfterHoursTimeWithError, whose start and
     * end may each be null.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/AfterHoursTime")
    suspend fun getAfterHoursTime(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String
    ): Response<AfterHoursTimeWithError>

    /**
     * areaIds is one string, so a caller with several areas must join them before the call; this
     * body type carries no error fields.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/CommList")
    suspend fun getCommList(
        @Header("Authorization") authorization: String,
        @Query("areaIds") areaIds: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String
    ): Response<GetCommListResponseBody>

    @RecordApi
    @FormUrlEncoded
    @POST("RealTimeAfterMarket/Dtno")
    suspend fun getDtno(
        @Header("Authorization") authorization: String,
        @Field("dtno") dtno: Long,
        @Field("paramStr") paramStr: String,
        @Field("assignSpid") assignSpid: String,
        @Field("keyMap") keyMap: String,
        @Field("filterNo") filterNo: Long,
        @Field("appId") appId: Int,
        @Field("guid") memberId: String
    ): Response<DtnoWithError>

    /**
     * commKeys and statusCodes are two separate strings, so the caller's formatting alone decides
     * how keys and codes line up; the answer has no success or error fields.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/ForeignExchangeTicks")
    suspend fun getForeignExchangeTicks(
        @Header("Authorization") authorization: String,
        @Query("commKeys") commKeys: String,
        @Query("statusCodes") statusCodes: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String
    ): Response<GetForeignExchangeTickResponseBody>

    /**
     * One commKey and one statusCode, both strings; the answer extends SuccessResponse, so an HTTP
     * 200 can still carry IsSuccess false.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/InternationalNewTick")
    suspend fun getInternationalNewTick(
        @Header("Authorization") authorization: String,
        @Query("commKey") commKey: String,
        @Query("statusCode") statusCode: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String
    ): Response<InternationalNewTicks>

    /**
     * No arguments besides the token, appId and guid; the answer's flag comes back through the
     * WithError type.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/IsInTradeDay")
    suspend fun getIsInTradeDay(
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String
    ): Response<GetIsInTradeDayResponseBodyWithError>

    /**
     * Same query shape as the international call, but the answer holds a single Tick.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/MarketNewTick")
    suspend fun getMarketNewTick(
        @Header("Authorization") authorization: String,
        @Query("commKey") commKey: String,
        @Query("statusCode") statusCode: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String
    ): Response<MarketNewTick>

    /**
     * The header comes third here, but the request is unchanged because Retrofit binds by
     * annotation; Kotlin callers must still follow this order. simplified is sent as true or
     * false.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/NewTickInfo")
    suspend fun getNewTickInfo(
        @Query("commKeys") commissionKey: String,
        @Query("statusCodes") statusCode: String,
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String,
        @Query("simplified") simplified: Boolean
    ): Response<NewTickInfo>

    /**
     * Same query shape as getMarketNewTick; the answer also holds one Tick.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/SingleStockNewTick")
    suspend fun getSingleStockNewTick(
        @Header("Authorization") authorization: String,
        @Query("commKey") commKey: String,
        @Query("statusCode") statusCode: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String
    ): Response<SingleStockNewTick>

    /**
     * timeCode precedes perReturnCode here, the reverse of the web interface's order; both are
     * Int, so a positional swap would still compile.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/StockDealDetail")
    suspend fun getStockDealDetail(
        @Header("Authorization") authorization: String,
        @Query("commKey") commKey: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String,
        @Query("timeCode") timeCode: Int,
        @Query("perReturnCode") perReturnCode: Int
    ): Response<StockDealDetailWithError>

    /**
     * commKey comes after appId and guid. The parameter is named accessToken, yet its value goes
     * into the Authorization header as given, so it must already be the full header value.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/StocksInIndex")
    suspend fun getStockSinIndex(
        @Header("Authorization") accessToken: String,
        @Query("appId") appId: Int,
        @Query("guid") memberId: String,
        @Query("commKey") commKey: String
    ): Response<GetStocksInIndexResponseBodyWithError>

    /**
     * Sends only the token and queryKey, with no appId or guid; the body is a bare JSON array with
     * no success or error fields.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/SearchStock")
    suspend fun searchStock(
        @Header("Authorization") accessToken: String,
        @Query("queryKey") queryKey: String
    ): Response<List<ResultEntry>>

    /**
     * Same shape as searchStock, against SearchUsStock, with entries read into UsResultEntry.
     */
    @RecordApi
    @GET("RealTimeAfterMarket/SearchUsStock")
    suspend fun searchUsStock(
        @Header("Authorization") accessToken: String,
        @Query("queryKey") queryKey: String
    ): Response<List<UsResultEntry>>
}
