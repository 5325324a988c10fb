/*
 * Keeps an in-memory forum cache: regular articles in a size-bounded LRU cache, announcements in
 * an insertion-ordered map, and manager authors by channel id. Incoming server lists go through
 * assignAuthorLevels, which needs initChannelManagers to have run first, and are then merged reply
 * by reply into what is already cached. Mutations such as reply, like and delete write the new
 * article copy to the LRU cache and mirror it into announcements only when that id is already an
 * announcement. Most mutations return a CacheEditorImpl whose reads go back to the live cache.
 */
package com.privovio.stockauthorityforum.repository.impl

import android.util.LruCache
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.AuthorLevel
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.repository.model.ForumCache

/**
 * For cache to saving data
 *
 * @constructor Create empty Forum cache
 */
class ForumCacheImpl : ForumCache {
    /**
     * The value is used as an entry count, because LruCache counts each entry as 1 unless sizeOf
     * is overridden; for example a 256 MiB heap gives 268435456 / 1024 / 8 = 32768 articles before
     * the least recently used one is evicted.
     */
    private val maxCacheSize = lazy { (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt() }
    /**
     * Stays null until initChannelManagers runs, and while it is null assignAuthorLevels leaves
     * every level unchanged.
     */
    private var channelManagers: ChannelManagers? = null
    private val forumPostCache = LruCache<Long, Article.Regular>(maxCacheSize.value)
    private val authorByChannelId = mutableMapOf<Long, Author>()
    /**
     * mutableMapOf keeps insertion order, and getAllAnnouncements and updateAnnouncements depend
     * on that order.
     */
    private val announcements = mutableMapOf<Long, Article.Regular>()
    override suspend fun getAuthorByMemberChannelId(memberChannelId: Long): Author? {
        return authorByChannelId[memberChannelId]
    }

    /**
     * Merges into the existing map, so a key that is already present is overwritten and keys
     * missing from the map are kept.
     */
    override suspend fun updateManagerChannelIdMap(map: Map<Long, Author>) {
        map.forEach {
            authorByChannelId.put(it.key, it.value)
        }
    }

    override suspend fun getSingleArticle(articleId: Long): Article.Regular? {
        return try {
            forumPostCache.get(articleId)
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * copy() is a shallow data-class copy, so later changes to the caller's instance are not seen
     * here.
     */
    override suspend fun initChannelManagers(channelManagers: ChannelManagers) {
        this.channelManagers = channelManagers.copy()
    }

    /**
     * A cached article keeps all of its own fields and only gains replies, so counts and flags in
     * the incoming copy are dropped; an uncached article is stored as received.
     */
    override suspend fun updateFromCache(list: List<Article.Regular>): List<Article.Regular> {
        assignAuthorLevels(list).forEach {
            val cache = try {
                forumPostCache.get(it.articleId)
            } catch (e: NullPointerException) {
                null
            }
            when {
                cache == null -> {
                    forumPostCache.put(
                        it.articleId,
                        it
                    )
                }
                else -> {
                    val cacheComment = cache.replyList
                    val comments = it.replyList.toMutableList()
                    comments.addAll(cacheComment)
                    // distinctBy keeps the first occurrence, so incoming replies replace cached
                    // ones with the same id: incoming [r1', r3] and cached [r1, r2] give [r1', r3,
                    // r2], not re-sorted.
                    val newComments = comments.distinctBy { reply -> reply.articleId }

                    val newCache = cache.copy(
                        replyList = newComments
                    )
                    forumPostCache.put(
                        newCache.articleId,
                        newCache
                    )
                }
            }
        }
        return getAllCachedData()
    }

    override suspend fun createArticle(articleId: Long, article: Article.Regular): Article.Regular {
        val updateCache = article.copy(articleId = articleId)
        forumPostCache.put(articleId, updateCache)
        // Reading back through get also marks the entry as most recently used.
        return forumPostCache.get(articleId)
    }

    /**
     * Each articleId must already be cached; a miss returns null and the replyList access throws.
     */
    override suspend fun updateRelevantComments(map: Map<Long, List<Article.Reply>>): List<Article.Regular> {
        map.forEach { (articleId, comments) ->
            val cache = forumPostCache.get(articleId)
            val cacheComment = cache.replyList.toMutableList()
            cacheComment.addAll(comments)
            // Cached replies come first here, so on a duplicate id the cached reply wins, the
            // opposite of updateFromCache.
            val newComments = cacheComment.distinctBy { reply -> reply.articleId }
            val newCache = cache.copy(
                replyList = newComments
            )
            forumPostCache.put(
                articleId,
                newCache
            )
        }
        return getAllCachedData()
    }

    override suspend fun replyArticle(articleId: Long, reply: Article.Reply): GetOption {
        val target = forumPostCache.get(articleId)
        val replyList = target.replyList.toMutableList()
        replyList.add(reply)
        // Keeps replies newest first after the append.
        val newReplyList = replyList.sortedByDescending {
            it.createTime
        }
        // The accepted reply counts at once, as the server now counts it.
        val newTarget = target.copy(replyList = newReplyList, replyCount = target.replyCount + 1)

        forumPostCache.put(newTarget.articleId, newTarget)
        if (announcements[newTarget.articleId] != null) {
            announcements[newTarget.articleId] = newTarget
        }
        return CacheEditorImpl(newTarget)
    }

    override suspend fun updateByCreateArticle(article: Article.Regular): List<Article.Regular> {
        forumPostCache.put(article.articleId, article)
        return getAllCachedData()
    }

    /**
     * The returned editor wraps the removed article, so its getSingle falls back to that copy.
     */
    override suspend fun deleteArticle(articleId: Long): GetOption? {
        val cacheArticle = try {
            forumPostCache.get(articleId)
        } catch (e: NullPointerException) {
            null
        }
        cacheArticle?.let {
            forumPostCache.remove(articleId)
            announcements.remove(articleId)
            return CacheEditorImpl(it)
        }
        return null
    }

    override suspend fun deleteReply(articleId: Long, replyId: Long): GetOption {
        val cacheArticle = forumPostCache.get(articleId)
        val newReplyList = cacheArticle.replyList.filter { it.articleId != replyId }
        val newArticle = cacheArticle.copy(
            replyCount = if (cacheArticle.replyList.size == newReplyList.size) {
                cacheArticle.replyCount
            } else {
                cacheArticle.replyCount - 1
            },
            replyList = newReplyList
        )
        // The key is the same because copy keeps articleId, so remove then put has the same effect
        // as a put that replaces the entry.
        forumPostCache.remove(articleId)
        forumPostCache.put(newArticle.articleId, newArticle)
        if (announcements[articleId] != null) {
            announcements.remove(articleId)
            announcements.put(newArticle.articleId, newArticle)
        }
        return CacheEditorImpl(newArticle)
    }

    /**
     * Liking twice is idempotent: the count grows only on the first like.
     */
    override suspend fun likeArticle(data: Article.Regular): GetOption {
        val newData = data.copy(
            isLiked = true,
            likeCount = if (data.isLiked) {
                data.likeCount
            } else {
                data.likeCount + 1
            }
        )
        forumPostCache.put(newData.articleId, newData)
        if (announcements[data.articleId] != null) {
            announcements[newData.articleId] = newData
        }
        // The editor holds the pre-like data, but getSingle reads the cache first and so returns
        // the liked copy while it is cached.
        return CacheEditorImpl(data)
    }

    override suspend fun likeReplyArticle(mainArticleId: Long, reply: Article.Reply): GetOption {
        val mainArticle = forumPostCache.get(mainArticleId)
        val newReplyList = mainArticle.replyList.map {
            if (it.articleId == reply.articleId) {
                it.copy(
                    isLiked = true,
                    likeCount = if (it.isLiked) {
                        it.likeCount
                    } else {
                        it.likeCount + 1
                    }
                )
            } else {
                it
            }
        }
        val newMainArticle = mainArticle.copy(
            replyList = newReplyList
        )
        forumPostCache.put(mainArticle.articleId, newMainArticle)
        if (announcements[newMainArticle.articleId] != null) {
            announcements[mainArticle.articleId] = newMainArticle
        }
        return CacheEditorImpl(forumPostCache.get(mainArticleId))
    }

    /**
     * Stores the unfolded copy even when the article was not cached before.
     */
    override suspend fun unFoldForumData(data: Article.Regular): List<Article.Regular> {
        val newData = data.copy(
            isFold = false
        )
        forumPostCache.put(newData.articleId, newData)
        return getAllCachedData()
    }

    override suspend fun updateAnnouncements(articles: List<Article.Regular>) {
        val authorAssignedArticle = assignAuthorLevels(articles)
        // The loop runs in reverse so that, on an empty map, [A, B, C] is inserted as C, B, A and
        // getAllAnnouncements reverses that back to A, B, C; ids that are already present keep
        // their slot.
        authorAssignedArticle.reversed().forEach { article ->
            val target = announcements[article.articleId]
            if (target == null) {
                announcements[article.articleId] = article
            } else {
                val cacheComment = target.replyList
                val comments = article.replyList.toMutableList()
                comments.addAll(cacheComment)
                val newTarget = target.copy(
                    replyList = comments.distinctBy { reply -> reply.articleId }
                )
                announcements[newTarget.articleId] = newTarget
            }
        }
    }

    /**
     * A new id is appended last, so it shows first in getAllAnnouncements; an existing id is
     * replaced in place.
     */
    override suspend fun updateByCreateAnnouncement(article: Article.Regular) {
        announcements[article.articleId] = article
    }

    override suspend fun removeAnnouncement(articleId: Long) {
        announcements.remove(articleId)
    }

    /**
     * Ids that are not announcements are skipped; on a duplicate reply id the cached reply wins.
     */
    override suspend fun updateAnnouncementsRelevantComments(map: Map<Long, List<Article.Reply>>): List<Article.Regular> {
        map.forEach { (articleId, comments) ->
            val cache = announcements[articleId]
            cache?.let {
                val cacheComment = cache.replyList.toMutableList()
                cacheComment.addAll(comments)
                val newCache = cache.copy(
                    replyList = cacheComment.distinctBy { comment ->
                        comment.articleId
                    }
                )
                announcements[articleId] = newCache
            }
        }
        return getAllAnnouncements()
    }

    /**
     * Incoming replies win on duplicate ids, and the result is sorted newest first, unlike the
     * other merges.
     */
    override suspend fun loadMoreComment(replyList: List<Article.Reply>, baseArticle: Article.Regular): Article.Regular {
        val cacheArticle = forumPostCache.get(baseArticle.articleId)
            val list = replyList.toMutableList()
            list.addAll(cacheArticle.replyList)
            val allReply = list.distinctBy { it.articleId }.sortedByDescending { it.createTime }
            val newArticle = cacheArticle.copy(
                replyList = allReply
            )
            forumPostCache.put(newArticle.articleId, newArticle)
            if (announcements[newArticle.articleId] != null) {
                announcements[newArticle.articleId] = newArticle
            }
        return forumPostCache.get(newArticle.articleId)
    }

    override suspend fun getAllAnnouncements(): List<Article.Regular> {
        // Reversing insertion order puts the most recently added announcement first.
        return announcements.values.toList().reversed()
    }

    override suspend fun unfoldAnnouncement(data: Article.Regular): List<Article.Regular> {
        // Only unfolds an existing announcement, so an unknown article is not added.
        if (announcements.keys.contains(data.articleId)) {
            val newData = data.copy(
                isFold = false
            )
            announcements[newData.articleId] = newData
        }
        return getAllAnnouncements()
    }

    private fun getAllCachedData(): List<Article.Regular> {
        // snapshot copies the entries without touching access order, and the sort then replaces
        // LRU order with newest createTime first.
        return forumPostCache.snapshot().toList().map {
            it.second
        }.sortedByDescending {
            it.createTime
        }
    }

    private fun assignAuthorLevels(list: List<Article.Regular>): List<Article.Regular> {
        return list.map { article ->
            val channelId = article.author.channelId
            val managers = channelManagers
            when {
                managers == null -> article
                // The owner check runs before the manager list, so an id in both is tagged OWNER.
                channelId == managers.authorId -> article.copy(
                    author = article.author.copy(
                        level = AuthorLevel.OWNER
                    )
                )
                managers.managersIdList.contains(channelId) -> article.copy(
                    author = article.author.copy(
                        level = AuthorLevel.SUPERVISOR
                    )
                )
                else -> article.copy(
                    author = article.author.copy(
                        level = AuthorLevel.NORMAL
                    )
                )
            }
        }
    }

    /**
     * The class is inner, so its reads go to the outer cache at call time and reflect changes made
     * after it was created.
     */
    inner class CacheEditorImpl(
        private val article: Article.Regular
    ) : GetOption {
        override suspend fun getAll(): List<Article.Regular> {
            return getAllCachedData()
        }

        override suspend fun getSingle(): Article.Regular {
            // Falls back to the given article when it is no longer cached
            return try {
                // A cache miss yields null, which fails Kotlin's non-null check on the return
                // value and throws the NullPointerException caught below.
                forumPostCache[article.articleId]
            } catch (e: NullPointerException) {
                article
            }
        }
    }
}
