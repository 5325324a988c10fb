/*
 * Receives the children of a media browser subscription, logs the description fields of each item,
 * and passes the list to an optional ActionCallback together with the subscription id fixed at
 * construction. Both onChildrenLoaded overloads behave alike, so the receiver gets the same call
 * whether or not the subscription used options. Because the id travels with the list, the receiver
 * can tell which request the list answers.
 */
package com.privovio.community.page.livestream.privobex

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.util.Log

class CustomSubscriptionCallback(
    private val subscriptionId: String,
    private val actionCallback: ActionCallback?
) : MediaBrowserCompat.SubscriptionCallback() {

    companion object {
        private const val CUSTOM_TAG = "JaldeRio_SubCB"
    }

    interface ActionCallback {
        fun onChildrenLoaded(subId: String, parentId: String, children: List<MediaBrowserCompat.MediaItem>)
    }

    override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
        super.onChildrenLoaded(parentId, children)
        logMediaItems(children)
        // With a null action callback the children are only logged.
        actionCallback?.onChildrenLoaded(subscriptionId, parentId, children)
    }

    override fun onChildrenLoaded(
        parentId: String,
        children: List<MediaBrowserCompat.MediaItem>,
        options: Bundle
    ) {
        super.onChildrenLoaded(parentId, children, options)
        logMediaItems(children)
        actionCallback?.onChildrenLoaded(subscriptionId, parentId, children)
    }

    private fun logMediaItems(list: List<MediaBrowserCompat.MediaItem>) {
        list.forEach {
            val id = it.description.mediaId
            val title = it.description.title
            val description = it.description.description
            val thumbnail = it.description.iconUri
            // Both extras reads give null when the item has no extras, and 0 when the key is
            // missing.
            val views = it.description.extras?.getLong("play_count_sum")
            val duration = it.description.extras?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            Log.d(
                CUSTOM_TAG,
                "ID: $id, Title: $title, Description: $description, Thumbnail: $thumbnail, " +
                    "Views: $views, Duration: $duration"
            )
        }
    }
}
