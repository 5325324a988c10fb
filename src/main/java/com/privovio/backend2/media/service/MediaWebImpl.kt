/*
 * Serves each MediaWeb call with one MediaService request sent through the private call helper.
 * call runs on the dispatcher's IO context and builds the Authorization value from the setting's
 * access token every time. It wraps both the request and checkResponseBody in runCatching, so
 * anything thrown comes back as a failed Result. Catalogue and live stream requests also send
 * setting.appId.
 */
package com.privovio.backend2.media.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class MediaWebImpl(
    private val service: MediaService,
    private val setting: Setting,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : MediaWeb {

    private suspend fun <T> call(request: suspend (authorization: String) -> Response<T>): Result<T> =
        withContext(dispatcher.io()) {
            runCatching { request(setting.accessToken.createAuthorizationBearer()).checkResponseBody(gson) }
        }

    /**
     * Tags go as one comma-joined query value, e.g. [3, 7] becomes "3,7".
     */
    override suspend fun getMediaList(skipCount: Int, fetchCount: Int, chargeType: Int, tagList: List<Int>) =
        call { service.getMediaList(it, setting.appId, skipCount, fetchCount, chargeType, tagList.joinToString(",")) }

    override suspend fun getMediaInfo(mediaId: Long) =
        call { service.getMediaInfo(it, mediaId) }

    /**
     * map runs only on a successful Result, so string() reads only a checked body, and a failure
     * passes through unchanged.
     */
    override suspend fun getMediaUrl(mediaId: Long) =
        call { service.getMediaUrl(it, mediaId) }.map { it.string() }

    override suspend fun getMediaPurchaseUrl(mediaId: Long) =
        call { service.getMediaPurchaseUrl(it, mediaId) }.map { it.string() }

    override suspend fun getPaidMediaListOfMember(skipCount: Int, fetchCount: Int) =
        call { service.getPaidMediaListOfMember(it, null, skipCount, fetchCount) }

    /**
     * Pages become offsets: page 2 with pageSize 20 skips 40 items and fetches 20.
     */
    override suspend fun getPaidMediaListOfMemberByAppId(page: Int, pageSize: Int) =
        call { service.getPaidMediaListOfMember(it, setting.appId, page * pageSize, pageSize) }

    override suspend fun getLiveStreamList(skipCount: Int, fetchCount: Int, chargeType: Int) =
        call { service.getLiveStreamList(it, setting.appId, skipCount, fetchCount, chargeType) }
}
