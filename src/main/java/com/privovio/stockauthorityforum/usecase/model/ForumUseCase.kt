package com.privovio.stockauthorityforum.usecase.model

import android.content.Context
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

/**
 * Every member is suspend, so callers need a coroutine. All members except checkAuth wrap their
 * outcome in Result, so failures are read from the Result rather than caught. Edits such as
 * delete, impeach, unfold and the announcement calls return a list of articles, not a single
 * article. likeReply and likeForumPost return a GetOption, whose getAll and getSingle are further
 * suspend calls the caller makes afterwards. Members that take a Context need it to read attached
 * images. The Suppress annotation silences the missing-KDoc inspection for this interface itself,
 * which has no doc block.
 */
@Suppress("KDocMissingDocumentation")
interface ForumUseCase {
    /**
     * 檢查權限
     */
    suspend fun checkAuth(): WhiteListInspectorResult

    /**
     * 取得文章。
     *
     * @param channelId 論壇i ds
     * @param articleNeedInfo 文章需要取得的資訊
     * @param articleId 文章ID
     */
    suspend fun getForumDetail(channelId: Long, articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<Article.Regular>

    /**
     * 取得 Access Token
     */
    suspend fun getAccessToken(): Result<String>

    /**
     * 取得最近的文章資訊；並回傳舊的資料
     *
     * @param channelId 論壇id
     * @param articleNeedInfo 文章需要取得的資訊
     */
    suspend fun refreshArticle(channelId: Long, articleNeedInfo: ArticleNeedInfo): Result<List<Article.Regular>>

    /**
     * 初始化最新的 single article
     */
    suspend fun initSingleArticle(article: Article.Regular): Result<Article.Regular>

    /**
     * 從快取中取得最新的 Single article
     *
     * @param articleId 文章ID
     */
    suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?>

    /**
     * 取得上一頁的文章
     *
     * @param channelId 論壇id
     * @param baseArticleId 分頁基準點
     * @param articleNeedInfo 文章需要取得的資訊
     */
    suspend fun loadPreviousArticle(
        channelId: Long,
        baseArticleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>>

    /**
     * 同步資料管理
     */
    suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>>

    /**
     * 更新註釋的回覆
     *
     * @param baseArticle 主文章
     * @param upperBoundArticleId 更新文章ID
     */
    suspend fun fetchComment(baseArticle: Article.Regular, upperBoundArticleId: Long): Result<Article.Regular>

    /**
     * 將註釋打開
     *
     * @param forumPostData
     */
    suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>>

    /**
     * 將...回覆打開
     *
     * @param forumPostData
     */
    suspend fun unfoldAnnouncement(forumPostData: Article.Regular): Result<List<Article.Regular>>

    /**
     * 刪除文章
     *
     * @param article 必須文章 ＋ 回覆
     */
    suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>>

    /**
     * 刪除文章回覆
     *
     * @param article 必須文章 ＋ 回覆
     */
    suspend fun deleteReply(article: Article.Regular, reply: Article.Reply): Result<List<Article.Regular>>

    /**
     * 檢舉文章回覆
     *
     * @param article 必須文章 ＋ 回覆
     * @param reason 檢舉原因
     */
    suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>>

    /**
     * 檢舉文章
     *
     * @param article 必須文章 ＋ 回覆
     * @param reason 檢舉原因
     */
    suspend fun impeachArticle(article: Article.Regular, reason: String): Result<List<Article.Regular>>

    /**
     * 按讚回覆
     *
     * @param replyArticle 回覆文章
     * @param mainArticleId 主文章ID
     */
    suspend fun likeReply(mainArticleId: Long, replyArticle: Article.Reply): Result<GetOption>

    /**
     * 按讚文章
     *
     * @param forumPostData 文章
     */
    suspend fun likeForumPost(forumPostData: Article.Regular): Result<GetOption>

    /**
     * 回覆文章回覆
     *
     * @param articleId 主文章ID
     * @param reply 預計回覆的文章
     * @param context 用context才能取得圖片
     */
    suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular>

    /**
     * 回覆文章 回覆
     *
     * @param articleId 主文章ID
     * @param reply 預計回覆的文章
     * @param context 用context才能取得圖片
     */
    suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>>

    /**
     * 建立文章
     *
     * @param channelId 論壇ID
     * @param article 預計回覆的文章
     * @param context 用context才能取得圖片
     */
    suspend fun createArticle(channelId: Long, article: Article.Regular, context: Context): Result<Article.Regular>

    /**
     * 建立或更新一則公告
     *
     * @param channelId 論壇ID
     * @param article 公告文章
     * @param isPinned 是否置頂
     */
    suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>>

    /**
     * 更新目前論壇管理人
     *
     * @param channelId 論壇ID
     */
    suspend fun updateManagerList(channelId: Long): Result<ChannelManagers>

    /**
     * 取得所有公告
     *
     * @param channelId 論壇ID
     * @param needsRefresh 是否強制更新
     */
    suspend fun getAllAnnouncements(channelId: Long, needsRefresh: Boolean): Result<List<Article.Regular>>

    /**
     * 拔除公告
     */
    suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>>
}
