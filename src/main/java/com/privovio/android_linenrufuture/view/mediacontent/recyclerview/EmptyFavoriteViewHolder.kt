/*
 * Stands in for an empty favourites list. Its only action is the add-favourite button, which sends
 * an AddFavorite state with the bound item through onSendClickState to the callback given at
 * construction.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import com.privovio.android_linenrufuture.databinding.ItemMediaEmptyFavoriteViewBinding
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState

/**
 * 影音空資料ViewHolder
 *
 */
class EmptyFavoriteViewHolder(val binding: ItemMediaEmptyFavoriteViewBinding, mediaStateClick: (MediaClickState) -> Unit) :
    YoutubeItemViewHolder(binding.root, mediaStateClick) {

    override fun bind(data: YoutubeViewData.Item) {
        binding.addFavoriteImageButton.setOnClickListener {
            onSendClickState(MediaClickState.AddFavorite(data))
        }
    }
}
