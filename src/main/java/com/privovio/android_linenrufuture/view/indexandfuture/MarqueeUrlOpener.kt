/*
 * Logs a tap event, then opens the marquee URL held by the main view model in an outside viewer,
 * with this app's package appended as an id query parameter.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.content.Intent
import android.net.Uri

import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter

class MarqueeUrlOpener(
    private val fragment: MainIndexAndFutureFragment
) {
    suspend fun open() {
        CombineAnalyticAdapter.logEvent("ADV_TopPageAd_051")
        val data = fragment.getMainViewModel().liveMarqueeData.value
        if (!data?.url.isNullOrEmpty() && data?.url != "0") {
            // A url of "page" becomes "page?id=com.privovio.android_linenrufuture".
            val uri = Uri.parse(
                String.format(
                    "%s?id=%s",
                    data?.url,
                    "com.privovio.android_linenrufuture"
                )
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Each open starts a separate document task, and the viewer is dropped from history
            // once the user leaves it.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            fragment.startActivity(intent)
        }
    }
}
