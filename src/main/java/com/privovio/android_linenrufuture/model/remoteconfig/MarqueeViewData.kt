/*
 * Marquee item ready for display, with its colour already resolved to a resource id.
 */
package com.privovio.android_linenrufuture.model.remoteconfig

data class MarqueeViewData(
    val text: String,
    val colorResourceId: Int,
    val url: String,
    val isShow: Boolean
)
