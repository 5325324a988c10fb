/*
 * Defines the suspend API the forum features call for paging a channel's latest articles;
 * creating, liking, replying to, deleting and impeaching articles and replies; managing pinned
 * announcements; and fetching managers, channel info, the access token and related comments. Every
 * method returns a Kotlin Result, so callers branch on success or failure instead of catching
 * exceptions. Several write calls answer with a whole article list rather than only the changed
 * item.
 */
package com.privovio.stockauthorityforum.repository.model

import android.content.Context

import androidx.annotation.IntRange

import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Article.Regular
import com.privovio.stockauthorityforum.model.data.Article.Reply
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

interface ForumRepository {

    /**
     * The IntRange on fetchCount is a lint-time hint from androidx.annotation. It does not reject
     * values outside 0 to 20 at runtime, so implementations get whatever the caller passes.
     */
    suspend fun getChannelLatestArticle(
        channelId: Long,
        baseArticleId: Long,
        @IntRange(from = 0, to = 20) fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>>

    suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>>

    suspend fun createArticle(article: Article.Regular, channelId: Long, context: Context): Result<Article.Regular>

    suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>>

    suspend fun likeArticle(article: Article.Regular): Result<GetOption>

    /**
     * For the same inputs, replyArticle answers with the single updated article, while
     * replyArticleFromList answers with a list.
     */
    suspend fun replyArticle(articleId: Long, reply: Reply, context: Context): Result<Article.Regular>

    suspend fun replyArticleFromList(articleId: Long, reply: Reply, context: Context): Result<List<Article.Regular>>

    suspend fun fetchComments(article: Article.Regular, upperBoundArticleId: Long): Result<Article.Regular>

    suspend fun likeReplyArticle(mainArticleId: Long, replyArticle: Reply): Result<GetOption>

    suspend fun deleteReply(article: Article.Regular, reply: Reply): Result<List<Article.Regular>>

    suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>>

    /**
     * This overload also takes the channel id, while the next one looks the article up by its id
     * alone.
     */
    suspend fun getSingleArticle(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular>

    suspend fun getSingleArticle(
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Regular>

    suspend fun impeachArticle(article: Article.Regular, reason: String): Result<List<Article.Regular>>

    suspend fun initCache(article: Regular): Result<List<Regular>>

    suspend fun getManagerList(channelId: Long): Result<ChannelManagers>

    suspend fun getAccessToken(): Result<String>

    suspend fun getChannelInfo(channelIds: List<Long>): Result<Map<Long, Author>>

    suspend fun impeachReply(article: Regular, reply: Reply, reason: String): Result<List<Article.Regular>>

    suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>>

    suspend fun getAllAnnouncements(channelId: Long, isRefresh: Boolean): Result<List<Regular>>

    /**
     * isPinned is passed to both announcement writes, creation and removal.
     */
    suspend fun removeAnnouncement(channelId: Long, articleId: Long, isPinned: Boolean): Result<List<Regular>>

    suspend fun unfoldAnnouncement(announcement: Regular): Result<List<Regular>>

    /**
     * The Result wraps a nullable article, so a success can still carry no article.
     */
    suspend fun getSingleArticleFromCache(articleId: Long): Result<Regular?>

    /**
     * Has the same parameters and return type as the updateRelevantComments and
     * updateAnnouncementsRelevantComments extensions on ForumRepositoryImpl. Those extensions
     * reduce the list to article ids and return the cache's merged list.
     */
    suspend fun getRelevantComments(articleList: List<Regular>, fetch: Long): Result<List<Regular>>

    suspend fun getAnnouncementsRelevantComments(articleList: List<Regular>, fetch: Long): Result<List<Regular>>

}
