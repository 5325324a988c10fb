/*
 * Serves as the (MediaClickState) -> Unit callback for MediaMyFavoriteFragment: each click logs
 * one fixed analytics event and then passes the unchanged state on.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState

class MediaMyFavoriteClickStateHandler(private val fragment: MediaMyFavoriteFragment) :
    (MediaClickState) -> Unit {

    override fun invoke(mediaClickState: MediaClickState) {
        CombineAnalyticAdapter.logEvent("VDO_Viedo_31")
        // The fragment's view model is looked up at call time, not captured at construction.
        fragment.viewModel.setOnMediaClickState(mediaClickState)
    }
}
