/*
 * Answer of getSingleArticle: a nested data object holding the article and its comment list, each
 * nullable.
 */
package com.privovio.backend2.ocean.service.api.getsinglearticle

import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment

data class GetSingleArticleResponseBody(val data: Data?) {
    data class Data(
        val article: Article?,
        val commentResult: List<Comment>?
    )
}
