/*
 * Holds sticker groups, each with a folder icon string and a list of URL strings; any list or
 * field may be null.
 */
package com.privovio.community.source.remote.service.talk.api.getStickers

import com.google.gson.annotations.SerializedName

data class GetStickers(
    @SerializedName("Stickers")
    val stickerList: List<Sticker>?
) {

    data class Sticker(
        @SerializedName("FolderIcon")
        val folderIcon: String?,
        @SerializedName("StickerUrls")
        val contentList: List<String>?
    )
}
