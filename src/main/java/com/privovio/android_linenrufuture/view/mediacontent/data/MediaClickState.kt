/*
 * Click outcomes on a YouTube list item, each carrying the item it acts on.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.privovio.android_linenrufuture.model.media.YoutubeViewData

sealed class MediaClickState(val viewData: YoutubeViewData.Item?) {
    class EnterDetail(viewData: YoutubeViewData.Item) : MediaClickState(viewData)
    class AddFavorite(viewData: YoutubeViewData.Item) : MediaClickState(viewData)
    class RemoveFavorite(viewData: YoutubeViewData.Item) : MediaClickState(viewData)
    /**
     * This is the only state whose viewData is null, so handlers must not assume an item is
     * present.
     */
    class EmptyFavorite : MediaClickState(null)
}
