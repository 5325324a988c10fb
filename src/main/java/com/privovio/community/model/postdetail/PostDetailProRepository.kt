/*
 * Serves a post detail screen by combining two remote sources with a PostDetailManager cache, and
 * reports every outcome through a suspend callback instead of a return value. Fetched posts and
 * new replies are passed to the manager together with the callback. Likes and bookmarks update the
 * cache first and notify the caller, then send the remote request. If that request fails, the
 * manager is called again with isSuccess = false or with the opposite bookmark flag. Most calls
 * switch to ioDispatcher, but updateBookmarkPost and updateUserRank run on the caller's context.
 */
package com.privovio.community.model.postdetail

import com.privovio.community.source.CommunityError
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.postdetail.PostDetail
import com.privovio.community.variable.postdetail.Reply
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class PostDetailProRepository(
    private val remoteDataSource: OceanDataSourceV0,
    private val oceanDataSource: OceanDataSource,
    private val detailManager: PostDetailManager = PostDetailManager(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PostDetailRepository {
    override suspend fun expandPost(
        post: ForumPost,

        block: suspend (Result<PostDetail>) -> Unit
    ) = detailManager.expandPost(post, block)

    override suspend fun fetchDetail(post: ForumPost, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(ioDispatcher) {

            // A failed request calls block once with the error and returns from withContext, so no
            // PostDetail is built or cached.
            oceanDataSource.getSingleArticle(post.id).getOrElse { error ->
                return@withContext block(Result.failure(error))
            }.run {
                val replyBuilder = Reply.Builder()
                // When the response or its data is null, the reply list is null and becomes an
                // empty list below. mapNotNull drops any comment the builder turns into null.
                val replyList = this?.data?.commentResult?.mapNotNull {
                    replyBuilder.build(it)
                }
                // If the builder returns null, for example because the article is missing, the
                // post passed in is used so the screen still has a head post.
                val articleDetail = ForumPost.Builder().build(
                    this?.data?.article,
                    false
                ) ?: post
                PostDetail(articleDetail, replyList ?: emptyList())
            }.run {
                // The assembled PostDetail and the caller's block go to the manager, so the
                // caller's result comes from the manager, not from here.
                detailManager.cachePostDetail(this, block)
            }
        }

    override suspend fun likePost(post: ForumPost, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(ioDispatcher) {
            // This first cache update is forwarded only when it succeeds. A failure from the
            // manager at this step is not reported to the caller.
            detailManager.likePost(isSuccess = true, post) {
                if (it.isSuccess) {
                    block(Result.success(it.getOrThrow()))
                }
            }
            remoteDataSource.likeArticle(post.id) {
                // A failed request (getOrNull is null) and a response whose isSuccess is not true
                // both take the else branch.
                if (it.getOrNull()?.isSuccess == true) {
                    // On success, block receives the current cached detail rather than anything
                    // built from the response.
                    detailManager.getCacheDetail(block)
                } else {
                    detailManager.likePost(isSuccess = false, post, block)
                }
            }
        }

    override suspend fun likeReply(reply: Reply, block: suspend (Result<PostDetail>) -> Unit) =
        withContext(ioDispatcher) {
            detailManager.likeReply(isSuccess = true, reply) {
                if (it.isSuccess) {
                    block(Result.success(it.getOrThrow()))
                }
            }
            // Same flow as likePost, but with the reply's id and the manager's reply methods.
            remoteDataSource.likeArticle(reply.id) {
                if (it.getOrNull()?.isSuccess == true) {
                    detailManager.getCacheDetail(block)
                } else {
                    detailManager.likeReply(isSuccess = false, reply, block)
                }
            }
        }

    /**
     * Drops the manager's cached detail.
     */
    override fun onCleared() = detailManager.clearCache()

    override suspend fun replyPost(
        user: User,
        post: ForumPost,
        text: String,
        images: List<Image>,
        time: Calendar,
        block: suspend (Result<PostDetail>) -> Unit
    ) = withContext(ioDispatcher) {

        remoteDataSource.replyArticle(
            id = post.id,
            text = text,
            images = images
        ) { result ->
            result.onSuccess { response ->
                val isSuccess = response.isSuccess
                val newArticleId = response.newArticleId
                val responseCode = response.responseCode
                // isSuccess must be true and the other two fields non-null before the reply is
                // added to the cache. Otherwise a SERVER error that includes the full response is
                // reported.
                if (isSuccess == true && newArticleId != null && responseCode != null) {
                    // The new reply is keyed by the id the server returned, and its author is
                    // taken from the replying user.
                    detailManager.replyPost(
                        author = user.author,
                        post = post,
                        replyId = newArticleId,
                        time = time,
                        text = text,
                        images = images,
                        block = block
                    )
                } else {
                    block(
                        Result.failure(
                            CommunityError(
                                CommunityError.Code.SERVER,
                                CommunityError.API.REPLY_POST,
                                RuntimeException("Response has null value: $response")
                            )
                        )
                    )
                }
            }.onFailure { error ->
                block(Result.failure(error))
            }
        }
    }

    override suspend fun updateBookmarkPost(
        articleId: Long,

        isBookmark: Boolean,

        block: suspend (Result<PostDetail>) -> Unit
    ) {
        // There is no withContext here, so the manager and oceanDataSource run on whatever
        // dispatcher the caller uses.
        detailManager.updateBookmarkPost(
            articleId = articleId,
            isBookmark = isBookmark
        ) { result ->
            if (result.isSuccess) {
                block(Result.success(result.getOrThrow()))
            }
        }

        // If the request throws or fails, the flag is flipped back. The caller then gets the
        // rolled-back detail, or the original request error if the rollback itself fails.
        oceanDataSource.updateBookmarkPost(articleId, isBookmark)
            .onFailure { error ->
                detailManager.updateBookmarkPost(
                    articleId = articleId,
                    isBookmark = isBookmark.not()
                ) { back ->
                    back.onFailure {
                        return@updateBookmarkPost block(Result.failure(error))
                    }
                    back.onSuccess { latest ->
                        return@updateBookmarkPost block(Result.success(latest))
                    }
                }
            }.onSuccess { result ->
                if (result?.isSuccess == true) {
                    detailManager.getCacheDetail(block)
                } else {
                    // A null or unsuccessful response also flips the flag back. Unlike the failure
                    // path above, any failure block receives here comes from the manager, not from
                    // the request.
                    detailManager.updateBookmarkPost(
                        articleId = articleId,
                        isBookmark = isBookmark.not()
                    ) { back ->
                        back.onFailure { latest ->
                            block(Result.failure(latest))
                        }
                        back.onSuccess { latest ->
                            block(Result.success(latest))
                        }
                    }
                }
            }
    }

    override suspend fun updateUserRank(
        owner: Author,
        supervisors: List<Author>,
        block: suspend (Result<PostDetail>) -> Unit
    ) {
        // Only the cache is changed. No remote request is made.
        detailManager.updateUserRank(
            owner = owner,
            supervisors = supervisors,
            block = block
        )
    }
}
