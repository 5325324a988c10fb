package com.privovio.backend2.media.service.api.getmedialistbyappid

/**
 * A video of the app's catalogue. Times are in seconds; hasAuth tells whether the member may
 * watch it (free, or bought and not expired); mediaType 3 is a live replay.
 */
data class VideoInfo(
    val id: Long?,
    val title: String?,
    val subtitle: String?,
    val authorName: String?,
    val previewImageUrl: String?,
    val price: Double?,
    val isVIP: Boolean?,
    val hasAuth: Boolean?,
    val viewCount: Int?,
    val startTime: Long?,
    val releaseTimeMills: Long?,
    val expireTime: Long?,
    val mediaType: Int?
)
