/*
 * Orders playlist items newest first by parsing each ISO 8601 publishDate; MediaViewModel.update
 * uses it to sort merged lists.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition

class PublishDateComparator: Comparator<YoutubeViewData.Item> {
    override fun compare(first: YoutubeViewData.Item, second: YoutubeViewData.Item): Int {
        val secondTime = ISO8601Utils.parse(second.publishDate, ParsePosition(0))
        val firstTime = ISO8601Utils.parse(first.publishDate, ParsePosition(0))
        // Swapped arguments give descending order: a later first item yields a negative result and
        // sorts earlier.
        return compareValues(secondTime.time, firstTime.time)
    }
}
