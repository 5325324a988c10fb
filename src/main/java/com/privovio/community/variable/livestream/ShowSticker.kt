/*
 * Holds a sticker's url together with its folderUrl for display.
 */
package com.privovio.community.variable.livestream

data class ShowSticker(
    val url: String,
    val folderUrl: String,
)
