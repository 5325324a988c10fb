/*
 * Unpacks a broadcast OutEvent and calls the matching callback; subclasses override only the
 * callbacks they need, and the rest do nothing.
 */
package com.privovio.community.model.outevent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag

abstract class CommunityOutEventReceiver : BroadcastReceiver() {

    open fun onAuthorAvatarClick(author: Author) {}

    open fun onStockTagClick(stockTag: StockTag){}

    open fun onWritingNoAuth(){}

    open fun onForumNoAuth(){}

    open fun onVideoNoAuth(){}

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == intent) {
            return
        }
        // A null intent, or one without a parcelable OutEvent under OutEvent.EVENT, is dropped
        // silently.
        val event: OutEvent = intent.getParcelableExtra(OutEvent.EVENT) ?: return
        // Objects are matched by equality and data classes by type, so a new OutEvent subtype
        // needs its own branch here to be dispatched.
        when (event) {
            OutEvent.ForumNoAuth -> {
                onForumNoAuth()
            }
            OutEvent.WritingNoAuth -> {
                onWritingNoAuth()
            }
            OutEvent.VideoNoAuth -> {
                onVideoNoAuth()
            }
            is OutEvent.AuthorAvatarClick -> {
                onAuthorAvatarClick(event.author)
            }
            is OutEvent.StockTagClick -> {
                onStockTagClick(event.stockTag)
            }
        }
    }
}
