package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState

abstract class YoutubeItemViewHolder(
    itemView: View,
    private val mediaStateClick: (MediaClickState) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: YoutubeViewData.Item)

    /**
     * The callback is private, so subclasses send every click state through this method.
     */
    fun onSendClickState(state: MediaClickState) {
        mediaStateClick.invoke(state)
    }

    /**
     * The favourite icon is activated for a favourite, so a click on it removes the video, and
     * otherwise adds it.
     */
    fun onFavoriteClick(view: View, data: YoutubeViewData.Item) {
        onSendClickState(
            if (view.isActivated) MediaClickState.RemoveFavorite(data) else MediaClickState.AddFavorite(data)
        )
    }

    fun onMediaClick(data: YoutubeViewData.Item) {
        onSendClickState(MediaClickState.EnterDetail(data))
    }
}
