/*
 * Represents one lecture as LectureViewData, adding a view count and an auth expiry time.
 */
package com.privovio.android_linenrufuture.model.media

/**
 * Shared fields override the base's open vals and are also passed to its constructor, so
 * data-class equality and copy cover them.
 */
data class LectureMedia(
    override val id: Long,
    val viewCount: Int,
    override val price: Double,
    override val imageUrl: String,
    override val title: String,
    override val hasAuth: Boolean,
    val authExpiredTime: Long,
    override val startTime: Long,
    override val authorName: String,
    override val subTitle: String,
    override val releaseTime: Long,
    override val isPro: Boolean?
) : LectureViewData(
    id = id,
    price = price,
    imageUrl = imageUrl,
    title = title,
    hasAuth = hasAuth,
    startTime = startTime,
    authorName = authorName,
    subTitle = subTitle,
    releaseTime = releaseTime,
    isPro = isPro
)
