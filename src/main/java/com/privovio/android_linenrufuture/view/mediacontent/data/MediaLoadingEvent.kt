/*
 * Loading start and end events, each carrying its flag as boolean.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

sealed class MediaLoadingEvent(val boolean: Boolean) {
    object IsLoading : MediaLoadingEvent(true)
    object EndLoading : MediaLoadingEvent(false)
}
