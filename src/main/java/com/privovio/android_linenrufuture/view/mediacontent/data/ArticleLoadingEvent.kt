package com.privovio.android_linenrufuture.view.mediacontent.data

/**
 * Describes the loading state. boolean is true only for IsLoading, while EndLoading carries false
 * and an optional message that defaults to null.
 */
sealed class ArticleLoadingEvent(
    val boolean: Boolean,
    val message: String? = null
) {
    object IsLoading : ArticleLoadingEvent(true)
    class EndLoading(message: String? = null) : ArticleLoadingEvent(false, message)
}
