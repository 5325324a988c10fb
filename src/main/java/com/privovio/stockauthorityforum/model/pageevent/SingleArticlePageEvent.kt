/*
 * Defines the closed set of events for a single-article page: one case carries the Throwable of a
 * failure, and every other case carries a full list of Article.Regular. Because the class is
 * sealed, a when over these events can cover all cases without an else branch.
 */
package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article

/**
 * 單一動態頁事件
 */
sealed class SingleArticlePageEvent {
    /**
     * Error
     *
     * @property error 錯誤訊息
     */
    data class SingleArticlePageError(val error: Throwable) : SingleArticlePageEvent()

    /**
     * Like response
     *
     * @property list 按讚後的文章列表
     */
    data class LikeResponse(val list: List<Article.Regular>) : SingleArticlePageEvent()

    /**
     * Unfold result, which carries the whole article list rather than one changed item.
     */
    data class UnFoldResponse(val list: List<Article.Regular>) : SingleArticlePageEvent()

    data class ReplyArticle(val list: List<Article.Regular>) : SingleArticlePageEvent()

    data class DeleteArticle(val list: List<Article.Regular>) : SingleArticlePageEvent()

    /**
     * Deleting a reply has its own case, separate from DeleteArticle, even though both carry the
     * same list type.
     */
    data class DeleteReply(val list: List<Article.Regular>) : SingleArticlePageEvent()

    data class ImpeachArticle(val list: List<Article.Regular>) : SingleArticlePageEvent()

    data class ImpeachReply(val list: List<Article.Regular>) : SingleArticlePageEvent()

    /**
     * Liking a reply is kept separate from LikeResponse, so a handler can tell the two apart.
     */
    data class LikeReply(val list: List<Article.Regular>) : SingleArticlePageEvent()

}
