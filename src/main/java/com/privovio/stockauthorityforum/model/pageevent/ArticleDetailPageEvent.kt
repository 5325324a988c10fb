/*
 * Defines the closed set of events for the article detail page. Because the hierarchy is sealed, a
 * `when` over it can be exhaustive, and adding a subclass makes every such `when` handle it.
 * Payload-free cases are singleton objects, and the rest are data classes compared by value.
 */
package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image

sealed class ArticleDetailPageEvent {
    object Loading : ArticleDetailPageEvent()
    object FinishLoading : ArticleDetailPageEvent()
    data class Default(val article: Article.Regular) : ArticleDetailPageEvent()
    data class UpdateViewDataArticle(val article: Article.Regular) : ArticleDetailPageEvent()
    data class LikeClicked(val article: Article.Regular) : ArticleDetailPageEvent()
    data class ReplaySuccess(val article: Article.Regular) : ArticleDetailPageEvent()
    data class UpdateReply(val article: Article.Regular) : ArticleDetailPageEvent()
    data class Error(val error: Throwable) : ArticleDetailPageEvent()
    data class AddImage(val image: Image) : ArticleDetailPageEvent()
    object CancelImage : ArticleDetailPageEvent()
    object DeleteArticle : ArticleDetailPageEvent()
    object ImpeachArticle : ArticleDetailPageEvent()
    data class ImpeachReply(val article: Article.Regular) : ArticleDetailPageEvent()
    /**
     * This is the only event whose article is nullable, paired with a non-null baseArticle, so a
     * receiver may get no article but always gets the base one.
     */
    data class FinishPage(val article: Article.Regular?, val baseArticle: Article.Regular) :
        ArticleDetailPageEvent()
}
