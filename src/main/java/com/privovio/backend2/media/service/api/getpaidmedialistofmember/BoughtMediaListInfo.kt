package com.privovio.backend2.media.service.api.getpaidmedialistofmember

/**
 * A video the member bought; times in seconds (in milliseconds when asked by app id), expireTime is when the
 * purchase ends.
 */
data class BoughtMediaListInfo(
    val id: Long?,
    val title: String?,
    val previewImageUrl: String?,
    val startTime: Long?,
    val endTime: Long?,
    val expireTime: Long?,
    val releaseTimeMills: Long?,
    val mediaType: Int?
)
