package com.privovio.android_linenrufuture.model.media

/**
 * 付過費的 media
 */
data class PaidMediaLecture(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val startTime: Long,
    val endTime: Long? = null,
    val authExpiredTime: Long,
    val mediaType: Int?,
    val releaseTime: Long,
)
