/*
 * Sends community UI events as in-process broadcasts and lets receivers subscribe to them. Each
 * typed send helper wraps one OutEvent subtype and hands it to sendEvent, which posts it through
 * LocalBroadcastManager. A receiver gets nothing until it is passed to register, and it should
 * later be passed to unregister.
 */
package com.privovio.community.model.outevent

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag

object CommunityOutEventManager {

    /**
     * The event travels as a Parcelable extra under OutEvent.EVENT, and OutEvent.ACTION is the
     * action that the filter in register matches.
     */
    fun sendEvent(context: Context, outEvent: OutEvent) {
        val intent = Intent(OutEvent.ACTION).apply {
            putExtra(OutEvent.EVENT, outEvent)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun sendAuthorAvatarClickEvent(context: Context, author: Author) {
        sendEvent(context, OutEvent.AuthorAvatarClick(author))
    }

    fun sendStockTagClickEvent(context: Context, stockTag: StockTag) {
        sendEvent(context, OutEvent.StockTagClick(stockTag))
    }

    fun sendWritingNoAuthEvent(context: Context) {
        sendEvent(context, OutEvent.WritingNoAuth)
    }

    fun sendForumNoAuthEvent(context: Context) {
        sendEvent(context, OutEvent.ForumNoAuth)
    }

    fun sendVideoNoAuthEvent(context: Context) {
        sendEvent(context, OutEvent.VideoNoAuth)
    }

    fun register(context: Context, receiver: CommunityOutEventReceiver) {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, IntentFilter(OutEvent.ACTION))
    }

    /**
     * Pass the same receiver instance that was given to register.
     */
    fun unregister(context: Context, receiver: CommunityOutEventReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
