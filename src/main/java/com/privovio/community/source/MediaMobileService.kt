/*
 * Fetches live streams by skip and fetch counts plus chargeType, passing the list to a Result
 * callback.
 */
package com.privovio.community.source

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo

interface MediaMobileService {
    suspend fun getLiveStreamList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        block: suspend (Result<List<LiveStreamInfo>>) -> Unit
    )
}
