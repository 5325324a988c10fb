/*
 * Fetches foreign-exchange ticks for a fixed list of key/status pairs by joining the pairs into
 * two parallel comma-separated query strings. runCatching turns any exception from the request or
 * its checks into a failed Result.
 */
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks.GetForeignExchangeTickResponseBody

class ForeignExchangeTicksFetcher(
    private val commKeyWithStatusCodes: List<Pair<String, Int>>,
    private val webImpl: RealTimeAfterMarketWebImpl
) {
    suspend fun fetch(): Result<GetForeignExchangeTickResponseBody> = runCatching {
        // Both strings keep list order, so [("A",1),("B",2)] yields "A,B" and "1,2", which line up
        // by position.
        val commKeyQuery = commKeyWithStatusCodes.joinToString(",", transform = CommKeySelector)
        val commKeyStatusQuery =
            commKeyWithStatusCodes.joinToString(",", transform = StatusCodeFormatter)

        // Credentials are read from memberInfo on each call.
        webImpl.service.getForeignExchangeTicks(
            authorization = webImpl.memberInfo.accessToken.createAuthorizationBearer(),
            userId = webImpl.memberInfo.identityToken.memberGuid,
            appId = webImpl.memberInfo.appId,
            commKeyData = commKeyQuery,
            commStatusKeyData = commKeyStatusQuery
        ).checkIsSuccessful().requireBody()
    }
}
