/*
 * Implements RealTimeAfterMarketWeb by sending each request through RealTimeAfterMarketService and
 * returning the answer as a Result. Every fetch runs its service call with withContext on the
 * dispatcher from dispatcher.io(), wrapped in runCatching, so an exception from the call or from
 * any response check comes back as a failed Result instead of propagating to the caller.
 * Credentials are read from setting at each call: a bearer header built from accessToken, plus
 * appId and the member GUID for every endpoint except the two searches. Each response passes
 * checkIsSuccessful and requireBody, then one of three endings depending on the endpoint:
 * checkIWithError with toRealResponse, checkISuccess alone, or nothing further. Overloads that
 * take an ApiParam or MemberApiParam forward to the matching overload without that parameter.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.ApiParam
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.base.model.response.dtno.DtnoWithError
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks.InternationalNewTicks
import com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime.AfterHoursTime
import com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime.AfterHoursTimeWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getcommlist.GetCommListResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail.StockDealDetail
import com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail.StockDealDetailWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks.GetForeignExchangeTickResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday.GetIsInTradeDayResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday.GetIsInTradeDayResponseBodyWithError
import com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick.MarketNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo.NewTickInfo
import com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick.SingleStockNewTick
import com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex.GetStocksInIndexResponseBody
import com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex.GetStocksInIndexResponseBodyWithError
import com.privovio.backend2.realtimeaftermarket.service.api.searchstock.ResultEntry
import com.privovio.backend2.realtimeaftermarket.service.api.searchustock.UsResultEntry
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond these three collaborators, so concurrent calls share only
 * service and setting; dispatcher defaults to DefaultDispatcherProvider and decides where the
 * suspended service calls run.
 */
class RealTimeAfterMarketWebImpl(
    private val service: RealTimeAfterMarketService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : RealTimeAfterMarketWeb {
    /**
     * Takes no arguments besides the credentials from setting; the body is decoded as the
     * AfterHoursTimeWithError wrapper, checked, then unwrapped by toRealResponse into
     * AfterHoursTime.
     */
    override suspend fun getAfterHoursTime(): Result<AfterHoursTime> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getAfterHoursTime(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody<AfterHoursTimeWithError>()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    override suspend fun getCommList(areaIds: List<String>): Result<GetCommListResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The area ids become one comma string, so listOf("X", "Y") is sent as "X,Y"; the
                // body is returned as GetCommListResponseBody with no error-field check after
                // requireBody.
                service.getCommList(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    areaIds = areaIds.joinToString(","),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
            }
        }
    }

    /**
     * Forwards to the five-argument overload, so the request is built from setting exactly as
     * there.
     */
    override suspend fun getDtno(
        apiParam: ApiParam,
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData> {
        return getDtno(dtno, paramStr, assignSpid, keyMap, filterNo)
    }

    override suspend fun getDtno(
        dtno: Long,
        paramStr: String,
        assignSpid: String,
        keyMap: String,
        filterNo: Long
    ): Result<DtnoData> {
        // All five table arguments go to the service unchanged; only the credentials are added,
        // and the DtnoWithError body is checked and unwrapped into DtnoData.
        return withContext(dispatcher.io()) {
            runCatching {
                service.getDtno(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    dtno = dtno,
                    paramStr = paramStr,
                    assignSpid = assignSpid,
                    keyMap = keyMap,
                    filterNo = filterNo,
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody<DtnoWithError>()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    /**
     * Each pair holds a commodity key and its status code, and the pairs are split into two
     * parallel comma strings that keep the list order, so listOf("A" to 1, "B" to 2) sends
     * commKeys "A,B" and statusCodes "1,2".
     */
    override suspend fun getForeignExchangeTicks(commKeyWithStatusCodes: List<Pair<String, Int>>): Result<GetForeignExchangeTickResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getForeignExchangeTicks(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    commKeys = commKeyWithStatusCodes.map { it.first }.joinWithCommand(),
                    statusCodes = commKeyWithStatusCodes.map { it.second.toString() }.joinWithCommand(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
            }
        }
    }

    override suspend fun getInternationalNewTick(commKey: String, statusCode: String): Result<InternationalNewTicks> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Unlike the WithError endpoints, this body is returned as read once checkISuccess
                // has run on it, with no toRealResponse step.
                service.getInternationalNewTick(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    commKey = commKey,
                    statusCode = statusCode,
                    appId =setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkISuccess()
            }
        }
    }

    override suspend fun getInternationalNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<InternationalNewTicks> {
        // Forwards to the two-argument overload, so credentials still come from setting.
        return getInternationalNewTick(commKey, statusCode)
    }

    /**
     * The body is read as GetIsInTradeDayResponseBodyWithError and reduced by toRealResponse to
     * the plain response body after checkIWithError.
     */
    override suspend fun getIsInTradeDay(): Result<GetIsInTradeDayResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getIsInTradeDay(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody<GetIsInTradeDayResponseBodyWithError>()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    /**
     * Forwards to the overload without parameters.
     */
    override suspend fun getIsInTradeDay(apiParam: MemberApiParam): Result<GetIsInTradeDayResponseBody> {
        return getIsInTradeDay()
    }

    /**
     * statusCode is passed through as a String here, whereas getNewTickInfo takes Int codes and
     * converts them itself.
     */
    override suspend fun getMarketNewTick(commKey: String, statusCode: String): Result<MarketNewTick> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getMarketNewTick(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    commKey = commKey,
                    statusCode = statusCode,
                    appId =setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkISuccess()
            }
        }
    }

    override suspend fun getMarketNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<MarketNewTick> {
        // Forwards to the two-argument overload.
        return getMarketNewTick(commKey, statusCode)
    }

    override suspend fun getNewTickInfo(
        commKeys: List<String>,
        statusCodes: List<Int>,
        isSimplified: Boolean
    ): Result<NewTickInfo> {
        // Keys and codes are joined separately with joinWithCommand, so commKeys ["A", "B"] with
        // statusCodes [1, 2] are sent as "A,B" and "1,2"; isSimplified goes out as the simplified
        // flag.
        return withContext(dispatcher.io()){
            runCatching {
                service.getNewTickInfo(
                    commissionKey = commKeys.joinWithCommand(),
                    statusCode = statusCodes.map { it.toString() }.joinWithCommand(),
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    appId =setting.appId,
                    memberId = setting.identityToken.memberGuid,
                    simplified = isSimplified
                ).checkIsSuccessful()
                    .requireBody()
                    .checkISuccess()
            }
        }
    }

    override suspend fun getNewTickInfo(
        apiParam: MemberApiParam,
        commKeys: List<String>,
        statusCodes: List<Int>,
        isSimplified: Boolean
    ): Result<NewTickInfo> {
        // Forwards to the three-argument overload.
        return getNewTickInfo(commKeys, statusCodes, isSimplified)
    }

    override suspend fun getSingleStockLongNewTick(commKey: String, statusCode: String): Result<SingleStockNewTick> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The service method called is getSingleStockNewTick, not a method with this
                // overload's Long name; the response ends with checkISuccess.
                service.getSingleStockNewTick(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    commKey = commKey,
                    statusCode = statusCode,
                    appId =setting.appId,
                    memberId = setting.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkISuccess()
            }
        }
    }

    override suspend fun getSingleStockLongNewTick(
        apiParam: MemberApiParam,
        commKey: String,
        statusCode: String
    ): Result<SingleStockNewTick> {
        // Forwards to the two-argument overload.
        return getSingleStockLongNewTick(commKey, statusCode)
    }

    /**
     * The body is read as StockDealDetailWithError and checked with checkIWithError before
     * toRealResponse unwraps it.
     */
    override suspend fun getStockDealDetail(commKey: String, perReturnCode: Int, timeCode: Int): Result<StockDealDetail> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Arguments are passed by name, so perReturnCode and timeCode reach the right
                // service parameters even though their order differs from this method's signature.
                service.getStockDealDetail(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    commKey = commKey,
                    appId =setting.appId,
                    memberId = setting.identityToken.memberGuid,
                    timeCode = timeCode,
                    perReturnCode = perReturnCode
                ).checkIsSuccessful()
                    .requireBody<StockDealDetailWithError>()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    override suspend fun getStockDealDetail(
        apiParam: MemberApiParam,
        commKey: String,
        perReturnCode: Int,
        timeCode: Int
    ): Result<StockDealDetail> {
        // Forwards to the three-argument overload.
        return getStockDealDetail(commKey, perReturnCode, timeCode)
    }

    override suspend fun getStockSinIndex(commKey: String): Result<GetStocksInIndexResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The same bearer string goes under the parameter name accessToken here, not
                // authorization, and the commodity key is the only request-specific value.
                service.getStockSinIndex(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    appId = setting.appId,
                    memberId = setting.identityToken.memberGuid,
                    commKey = commKey
                ).checkIsSuccessful()
                    .requireBody<GetStocksInIndexResponseBodyWithError>()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    override suspend fun searchStock(queryKey: String): Result<List<ResultEntry>> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Only the bearer token and the query are sent, with no appId or memberId;
                // requireBody gets the list type explicitly and the list is returned without
                // further checks.
                service.searchStock(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    queryKey = queryKey
                ).checkIsSuccessful()
                    .requireBody<List<ResultEntry>>()
            }
        }
    }

    override suspend fun searchUsStock(queryKey: String): Result<List<UsResultEntry>> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Same request shape as searchStock, but the body is decoded as a list of
                // UsResultEntry.
                service.searchUsStock(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    queryKey = queryKey
                ).checkIsSuccessful()
                    .requireBody<List<UsResultEntry>>()
            }
        }
    }

    /**
     * Joins the values with a comma, as the API expects for list parameters.
     */
    private fun List<String>.joinWithCommand(): String {
        // For example, listOf("A", "B", "C") becomes "A,B,C", with no spaces and the list order
        // kept.
        return joinToString(",")
    }
}
