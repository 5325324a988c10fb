/*
 * Each overridden call follows the same order: fetch the black list of channel ids, call the
 * wrapped use case, then filter its result before returning it inside a Result. Calls that return
 * a list drop whole articles by blacklisted authors and strip blacklisted replies from the
 * articles that remain. Calls that return one article only strip replies, so the article itself
 * always survives. Calls that return a GetOption get a wrapper that filters when it is read later.
 * ForumUseCase members not overridden here reach the wrapped instance through delegation and come
 * back unfiltered.
 */
package com.privovio.stockauthorityforum.usecase.impl

import android.content.Context
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.usecase.model.GetBlackListUseCase

/**
 * Wraps a [ForumUseCase] and removes articles and replies whose author's channel is on the black list.
 */
class WithoutBlackListDecorator(
    private val forumUseCase: ForumUseCase,
    private val getBlackListUseCase: GetBlackListUseCase,
) : ForumUseCase by forumUseCase {

    /**
     * This makes two passes: it drops each article whose author's channel id is listed, then
     * strips blacklisted replies from each article left. Example with blackList [7]: articles by
     * channels 3 and 7, where the first has replies by 7 and 5, become one article by 3 holding
     * only the reply by 5.
     */
    private fun List<Article.Regular>.filterNotInBlackList(blackList: List<Long>): List<Article.Regular> {
        // contains on a List scans it, so the check costs the black list's length for each
        // article, and again for each reply.
        return this.filterNot { regular -> blackList.contains(regular.author.channelId) }
            .map { regular ->
                regular.filterBlackListReplies(
                    blackList
                )
            }
    }

    /**
     * The article is kept even when its own author is blacklisted. Only replyList changes, and
     * copy takes every other field from the receiver.
     */
    private fun Article.Regular.filterBlackListReplies(
        blackList: List<Long>,
    ): Article.Regular {
        // filterNot keeps the remaining replies in their original order.
        return this.copy(replyList = replyList.filterNot { reply ->
            blackList.contains(reply.author.channelId)
        })
    }

    /**
     * Wraps the option so that the articles it yields are filtered by the black list as well.
     */
    private fun GetOption.filterNotInBlackList(blackList: List<Long>): GetOption {
        // Inside the object expression below, `this` would mean the new GetOption. The receiver is
        // kept here so that getAll() and getSingle() call the wrapped option and not themselves.
        val option = this
        // The filter runs on every getAll() or getSingle() call, after the wrapped option has produced its list. It
        // uses the black list captured when this wrapper was built, so later black-list changes
        // are not seen.
        return object : GetOption {
            /**
             * The list filter is used here, so articles by blacklisted authors disappear from what
             * getAll yields.
             */
            override suspend fun getAll(): List<Article.Regular> {
                return option.getAll().filterNotInBlackList(blackList)
            }

            /**
             * Only replies are filtered here, so getSingle always yields the article the wrapped
             * option produced.
             */
            override suspend fun getSingle(): Article.Regular {
                return option.getSingle().filterBlackListReplies(blackList)
            }
        }
    }

    override suspend fun getForumDetail(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular> {
        return kotlin.runCatching {
            // The black list is fetched before the wrapped call. If this fetch fails, getOrThrow
            // throws inside runCatching and getForumDetail on the wrapped use case is never
            // invoked.
            val blackList = getBlackListUseCase().getOrThrow()
            // A failed Result from the wrapped use case is rethrown by getOrThrow and caught by
            // runCatching, so the caller receives a failure carrying that same exception.
            val regular = forumUseCase.getForumDetail(
                channelId = channelId,
                articleId = articleId,
                articleNeedInfo = articleNeedInfo
            ).getOrThrow()
            // Only replies are removed, so the detail of an article written by a blacklisted
            // channel is still returned.
            val result = regular.filterBlackListReplies(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun getAllAnnouncements(
        channelId: Long,
        needsRefresh: Boolean
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            // needsRefresh is forwarded unchanged. The filtering below applies whichever value it
            // has.
            val regulars = forumUseCase.getAllAnnouncements(
                channelId = channelId,
                needsRefresh = needsRefresh
            ).getOrThrow()
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun loadPreviousArticle(
        channelId: Long,
        baseArticleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.loadPreviousArticle(
                channelId = channelId,
                baseArticleId = baseArticleId,
                articleNeedInfo = articleNeedInfo
            ).getOrThrow()
            // The returned list can be shorter than what the wrapped call produced, or empty when
            // every article is by a blacklisted author.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun refreshArticle(
        channelId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            // The same two-pass list filter as the other list-returning calls.
            val regulars = forumUseCase.refreshArticle(
                channelId = channelId,
                articleNeedInfo = articleNeedInfo
            ).getOrThrow()
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun fetchComment(
        baseArticle: Article.Regular,
        upperBoundArticleId: Long
    ): Result<Article.Regular> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regular = forumUseCase.fetchComment(
                baseArticle = baseArticle,
                upperBoundArticleId = upperBoundArticleId
            ).getOrThrow()
            // baseArticle goes to the wrapped call untouched. Only the article that call returns
            // has its replies filtered.
            val result = regular.filterBlackListReplies(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            // Because the black list is fetched first, a failed fetch means the delete is never
            // passed to the wrapped use case at all.
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.deleteArticle(article = article).getOrThrow()
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.removeAnnouncement(
                channelId = channelId,
                articleId = articleId,
                isPinned = isPinned
            ).getOrThrow()
            // Only the list returned after removal is filtered; the removal request itself is
            // forwarded as given.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.impeachArticle(
                article = article,
                reason = reason
            ).getOrThrow()
            // The returned list omits the reported article if its author's channel is on the black
            // list.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context,
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            // If this fetch fails, the reply is not forwarded, and the caller gets a failed
            // Result.
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.replyArticleFromList(
                articleId = articleId,
                reply = reply,
                context = context,
            ).getOrThrow()
            // If the article being replied to is by a blacklisted author, it will not appear in
            // the returned list.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.impeachReply(
                article = article,
                reply = reply,
                reason = reason
            ).getOrThrow()
            // A reported reply whose author is blacklisted is stripped from its article in the
            // returned list.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun createArticle(
        channelId: Long,
        article: Article.Regular,
        context: Context,
    ): Result<Article.Regular> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regular = forumUseCase.createArticle(
                channelId = channelId,
                article = article,
                context = context,
            ).getOrThrow()
            // The newly created article is returned even when its author is blacklisted, since
            // only its replies are filtered.
            val result = regular.filterBlackListReplies(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context,
    ): Result<Article.Regular> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regular = forumUseCase.replyArticle(
                articleId = articleId,
                reply = reply,
                context = context,
            ).getOrThrow()
            // The new reply is removed from the returned article if its own author's channel is on
            // the black list.
            val result = regular.filterBlackListReplies(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun likeReply(
        mainArticleId: Long,
        replyArticle: Article.Reply
    ): Result<GetOption> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            // The GetOption from the wrapped call is not read here. Filtering waits until the
            // caller calls getAll or getSingle on the wrapper.
            val getOption = forumUseCase.likeReply(
                mainArticleId = mainArticleId,
                replyArticle = replyArticle,
            ).getOrThrow()
            val result = getOption.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun likeForumPost(forumPostData: Article.Regular): Result<GetOption> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val getOption = forumUseCase.likeForumPost(
                forumPostData = forumPostData,
            ).getOrThrow()
            // The black list fetched on entry is the one every later read of the returned option
            // uses.
            val result = getOption.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun unFoldForumData(forumPostData: Article.Regular): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.unFoldForumData(
                forumPostData = forumPostData,
            ).getOrThrow()
            // The unfolded list goes through the same article and reply filtering as the other
            // list results.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun unfoldAnnouncement(forumPostData: Article.Regular): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.unfoldAnnouncement(
                forumPostData = forumPostData,
            ).getOrThrow()
            // Announcements are filtered by author channel id just like regular articles.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun initSingleArticle(article: Article.Regular): Result<Article.Regular> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regular = forumUseCase.initSingleArticle(
                article = article,
            ).getOrThrow()
            // Only the initialised article's replies are filtered; the article itself is returned.
            val result = regular.filterBlackListReplies(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?> {
        return kotlin.runCatching {
            // The black list is fetched even before a cache lookup, so a failed fetch fails this
            // call even when the article would be cached.
            val blackList = getBlackListUseCase().getOrThrow()
            val regular = forumUseCase.getSingleArticleFromCache(
                articleId = articleId,
            ).getOrThrow()
            // The safe call keeps a null from the cache as null, so a miss yields a successful
            // Result holding null.
            val result = regular?.filterBlackListReplies(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.createOrUpdateAnnouncement(
                channelId = channelId,
                article = article,
                isPinned = isPinned
            ).getOrThrow()
            // isPinned only affects the wrapped call. The resulting list is filtered the same way
            // regardless.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }

    override suspend fun updateByCreateArticle(article: Article.Regular): Result<List<Article.Regular>> {
        return kotlin.runCatching {
            val blackList = getBlackListUseCase().getOrThrow()
            val regulars = forumUseCase.updateByCreateArticle(
                article = article,
            ).getOrThrow()
            // The list returned after the update is filtered like every other list result.
            val result = regulars.filterNotInBlackList(
                blackList = blackList
            )

            result
        }
    }
}
