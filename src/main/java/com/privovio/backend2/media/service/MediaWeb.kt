package com.privovio.backend2.media.service

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.privovio.backend2.media.service.api.getpaidmedialistofmember.BoughtMediaListInfo

/**
 * Videos and live streams of the app. chargeType: 0 all, 1 free only, 2 paid only.
 */
interface MediaWeb {

    /** Newest first; [tagList] empty = any tag. */
    suspend fun getMediaList(skipCount: Int, fetchCount: Int, chargeType: Int, tagList: List<Int>): Result<List<VideoInfo>>

    suspend fun getMediaInfo(mediaId: Long): Result<VideoInfo>

    /** The play url; fails with ServerException 403 while the member may not watch it. */
    suspend fun getMediaUrl(mediaId: Long): Result<String>

    suspend fun getMediaPurchaseUrl(mediaId: Long): Result<String>

    /** What the member bought, in any app. */
    suspend fun getPaidMediaListOfMember(skipCount: Int, fetchCount: Int): Result<List<BoughtMediaListInfo>>

    /** What the member bought in this app; [page] counts from 0. */
    suspend fun getPaidMediaListOfMemberByAppId(page: Int, pageSize: Int): Result<List<BoughtMediaListInfo>>

    suspend fun getLiveStreamList(skipCount: Int, fetchCount: Int, chargeType: Int): Result<List<LiveStreamInfo>>
}
