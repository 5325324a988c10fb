/*
 * Declares the operations that load and change a post's detail: fetch, reply, expand, rank update,
 * liking a post or a reply, and bookmarking. Each of these suspend operations returns nothing and
 * reports its outcome by calling a suspend block with a Result of PostDetail, so success and
 * failure reach the caller through the same path. onCleared is the one member without a callback.
 */
package com.privovio.community.model.postdetail

import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.postdetail.PostDetail
import com.privovio.community.variable.postdetail.Reply
import java.util.Calendar

/**
 * Suppresses unused-member warnings for the whole interface.
 */
@Suppress("unused")
interface PostDetailRepository {

    /**
     * Plain, non-suspend call, unlike every other member here.
     */
    fun onCleared()

    /**
     * Get detail content.
     */
    suspend fun fetchDetail(
        post: ForumPost,
        block: suspend (Result<PostDetail>) -> Unit
    )

    /**
     * Send reply content.
     */
    suspend fun replyPost(
        user: User,
        post: ForumPost,
        text: String,
        images: List<Image>,
        time: Calendar,
        block: suspend (Result<PostDetail>) -> Unit
    )

    /**
     * Expand post content.
     */
    suspend fun expandPost(
        post: ForumPost,
        block: suspend (Result<PostDetail>) -> Unit
    )

    /**
     * Update the rank of the owner and the supervisors.
     */
    suspend fun updateUserRank(
        owner: Author,
        supervisors: List<Author>,
        block: suspend (Result<PostDetail>) -> Unit
    )

    /**
     * Update single article like state.
     */
    suspend fun likePost(
        post: ForumPost,
        block: suspend (Result<PostDetail>) -> Unit
    )

    /**
     * Update reply like state.
     */
    suspend fun likeReply(
        reply: Reply,
        block: suspend (Result<PostDetail>) -> Unit
    )

    /**
     * Set bookmark state.
     */
    suspend fun updateBookmarkPost(
        articleId: Long,
        isBookmark: Boolean,
        block: suspend (Result<PostDetail>) -> Unit
    )
}
