package com.privovio.community.page.livestream.privobex

import android.support.v4.media.MediaBrowserCompat
import io.privobex.android.sdk.media.PrivobexMediaCore

object Utils {
    /**
     * The token of the next page of a browsed list: the media service puts it in the extras of a
     * page's last item (KEY_PAGE_TOKEN, "<parentId>|<next page url>"); null on the last page.
     */
    fun extractPageToken(children: List<MediaBrowserCompat.MediaItem>): String? =
        children.lastOrNull()?.description?.extras?.getString(PrivobexMediaCore.KEY_PAGE_TOKEN)
}
