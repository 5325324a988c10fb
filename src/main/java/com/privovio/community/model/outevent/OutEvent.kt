/*
 * Defines the closed set of events the community module broadcasts, each made Parcelable by
 * @Parcelize so it can travel as an Intent extra.
 */
package com.privovio.community.model.outevent

import android.os.Parcelable

import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag

import kotlinx.parcelize.Parcelize

sealed class OutEvent : Parcelable {

    @Parcelize
    object WritingNoAuth : OutEvent()

    @Parcelize
    object VideoNoAuth : OutEvent()

    @Parcelize
    object ForumNoAuth : OutEvent()

    @Parcelize
    data class AuthorAvatarClick(val author: Author) : OutEvent()

    @Parcelize
    data class StockTagClick(val stockTag: StockTag) : OutEvent()

    /**
     * ACTION is the intent action that receivers filter on, and EVENT is the extra key that holds
     * the event.
     */
    companion object {
        internal const val ACTION = "com.privovio.community.ACTION"
        internal const val EVENT = "com.privovio.community.EVENT"
    }
}
