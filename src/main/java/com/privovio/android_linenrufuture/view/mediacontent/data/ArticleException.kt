package com.privovio.android_linenrufuture.view.mediacontent.data

/**
 * A sealed failure type that lets callers tell an exhausted article list apart from any other load
 * error.
 */
sealed class ArticleException : Exception() {
    class NoMoreArticleException : ArticleException()
    class OtherException : ArticleException()
}
