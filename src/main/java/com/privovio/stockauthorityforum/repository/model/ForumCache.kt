/*
 * Declares the suspend operations the repository layer calls to keep local copies of articles,
 * replies, announcements and channel managers in step with user actions. Each write answers with
 * an updated article list, a single article, a GetOption, or nothing. The two relevant-comment
 * merges return a list, which the repository's extension functions hand back directly as their
 * Result.
 */
package com.privovio.stockauthorityforum.repository.model

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Article.Regular
import com.privovio.stockauthorityforum.model.data.Article.Reply
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

interface ForumCache {


    suspend fun updateFromCache(list: List<Article.Regular>): List<Article.Regular>

    suspend fun updateByCreateArticle(article: Article.Regular): List<Article.Regular>

    suspend fun createArticle(articleId: Long, article: Article.Regular): Article.Regular

    /**
     * This is the only nullable GetOption return in this interface, so callers must handle a null
     * outcome here.
     */
    suspend fun deleteArticle(articleId: Long): GetOption?

    suspend fun likeArticle(data: Article.Regular): GetOption

    suspend fun replyArticle(articleId: Long, reply: Article.Reply): GetOption

    suspend fun loadMoreComment(
        replyList: List<Article.Reply>,
        baseArticle: Article.Regular
    ): Article.Regular

    suspend fun likeReplyArticle(mainArticleId: Long, replyArticle: Reply): GetOption

    suspend fun deleteReply(articleId: Long, replyId: Long): GetOption

    suspend fun unFoldForumData(data: Article.Regular): List<Article.Regular>

    /**
     * The return type is nullable, so a lookup can yield no article without throwing.
     */
    suspend fun getSingleArticle(articleId: Long): Article.Regular?

    suspend fun initChannelManagers(channelManagers: ChannelManagers)

    suspend fun getAuthorByMemberChannelId(memberChannelId: Long): Author?

    suspend fun updateManagerChannelIdMap(map: Map<Long, Author>)

    suspend fun updateAnnouncements(articles: List<Regular>)

    suspend fun unfoldAnnouncement(data: Article.Regular): List<Article.Regular>

    suspend fun removeAnnouncement(articleId: Long)

    suspend fun getAllAnnouncements(): List<Article.Regular>

    /**
     * Receives a map keyed by Long. The impl extensions pass an empty map when the server response
     * carries no data.
     */
    suspend fun updateRelevantComments(map: Map<Long, List<Reply>>): List<Article.Regular>

    suspend fun updateAnnouncementsRelevantComments(map: Map<Long, List<Reply>>): List<Article.Regular>

    suspend fun updateByCreateAnnouncement(article: Article.Regular)

}
