/*
 * The reply is parsed into this body and its own nested Sticker type; toRealResponse rebuilds each
 * entry as GetStickers.Sticker, dropping the response code and message.
 */
package com.privovio.community.source.remote.service.talk.api.getStickers

import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetStickersResponseBody(
    @SerializedName("Stickers")
    val stickerList: List<Sticker>?,
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ResponseMsg")
    val responseMsg: String?
) : IWithError<GetStickers> {
    override fun toRealResponse(): GetStickers {
        // Uses positional destructuring; a null list stays null and an empty list maps to empty.
        return GetStickers(stickerList = stickerList?.map { (folderIcon, contentList) ->
            GetStickers.Sticker(folderIcon, contentList)
        })
    }

    data class Sticker(
        @SerializedName("FolderIcon")
        val folderIcon: String?,
        @SerializedName("StickerUrls")
        val contentList: List<String>?
    )
}
