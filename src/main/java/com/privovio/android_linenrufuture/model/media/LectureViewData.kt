/*
 * Declares common lecture fields as open vals that subclasses like LectureMedia override.
 */
package com.privovio.android_linenrufuture.model.media

open class LectureViewData(
    open val id: Long,
    open val price: Double,
    open val imageUrl: String,
    open val title: String,
    open val hasAuth: Boolean,
    open val startTime: Long,
    open val authorName: String,
    open val subTitle: String,
    open val releaseTime: Long,
    open val isPro: Boolean?
) {
    /**
     * Both URLs default to null, so either may be omitted when constructing.
     */
    data class CmUrls(
        val purchaseUrl: String? = null,
        val playUrl: String? = null
    )
}
