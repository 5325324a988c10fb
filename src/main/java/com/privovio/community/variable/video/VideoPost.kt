/*
 * Models a video post as a closed set of two variants sharing the same abstract fields, so a
 * `when` over VideoPost can be exhaustive; YoutubePost defaults to non-VIP, authorized and free.
 */
package com.privovio.community.variable.video

import java.util.Calendar

sealed class VideoPost {
    abstract val id: String
    abstract val title: String
    abstract val time: Calendar
    abstract val thumbnailUrl: String
    abstract val authorName: String
    abstract val viewCount: Int
    abstract val isVip: Boolean
    abstract val hasAuth: Boolean
    abstract val price: Double

    data class CMoneyPost(
        override val id: String,
        override val title: String,
        override val time: Calendar,
        override val thumbnailUrl: String,
        override val authorName: String,
        override val viewCount: Int,
        override val isVip: Boolean,
        override val hasAuth: Boolean,
        override val price: Double
    ) : VideoPost() {
        /**
         * Declared in the body, so isFree is excluded from equals, hashCode, toString and copy
         * parameters.
         */
        val isFree = price == 0.0
    }

    /**
     * authorName precedes thumbnailUrl here, unlike CMoneyPost, so pass arguments by name.
     */
    data class YoutubePost(
        override val id: String,
        override val title: String,
        override val time: Calendar,
        override val authorName: String,
        override val thumbnailUrl: String,
        override val viewCount: Int,
        override val isVip: Boolean = false,
        override val hasAuth: Boolean = true,
        override val price: Double = 0.0
    ) : VideoPost()
}
