package com.privovio.backend2.media.service.api.getlivevideolistbyappid

/**
 * A live stream; times in seconds.
 */
data class LiveStreamInfo(
    val id: Long?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val authorName: String?,
    val previewImageUrl: String?,
    val price: Double?,
    val isVIP: Boolean?,
    val hasAuth: Boolean?,
    val onlineCount: Int?,
    val createTime: Long?,
    val startTime: Long?,
    val endTime: Long?
)
