/*
 * Gives each article category a fixed tag id. None carries -1 and serves as the fallback when no
 * known id matches.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

sealed class ArticleTag(val tagId: Long) {
    object Stock : ArticleTag(26925)

    object Future : ArticleTag(3559)

    object Teach : ArticleTag(50081)

    object None : ArticleTag(-1)
}
