/*
 * Keeps all shared article fields in the sealed base, so every subclass exposes the same seven
 * nullable properties. The eight subclasses add nothing, so they differ only by type, and callers
 * can match them exhaustively.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse

/**
 * An article as the forum answers it; createTime in seconds, reactionCount per
 * [com.privovio.backend2.forumocean.service.api.variable.request.ReactionType] value.
 */
sealed class ArticleResponseBody {
    /**
     * Each property is a val initialised to null; no constructor sets any other value.
     */
    val id: Long? = null
    val creatorId: Long? = null
    val text: String? = null
    val createTime: Long? = null
    val reactionCount: Map<String, Int>? = null
    val isCollected: Boolean? = null
    val isPinned: Boolean? = null

    class GeneralArticleResponseBody : ArticleResponseBody()
    class PersonalArticleResponseBody : ArticleResponseBody()
    class QuestionArticleResponseBody : ArticleResponseBody()
    class UnknownArticleResponseBody : ArticleResponseBody()
    class NewsArticleResponseBody : ArticleResponseBody()
    class SharedArticleResponseBody : ArticleResponseBody()
    class SignalArticleResponseBody : ArticleResponseBody()
    class GroupArticleResponseBody : ArticleResponseBody()
}
