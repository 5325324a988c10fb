package com.privovio.community.model.newpost

import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.newpost.NewPostPage

/**
 * A repository that handle new post related data.
 */
interface NewPostRepository {

    /**
     * Obtain single forum post information
     *
     * @param articleId 文章編號
     * @return [ForumPost]
     */
    suspend fun getSingleForumPost(articleId: Long): Result<ForumPost>

    /**
     * Post a new article
     *
     * @param data [NewPostPage]
     * @param [block] A callback after new post success or fail.
     */
    suspend fun newPost(data: NewPostPage, block: suspend (Result<ForumPost>) -> Unit)

    /**
     * Save a labeled stock into the tag history and report the result through [block].
     */
    suspend fun saveTagHistory(
        stockTag: StockTag,
        timeMillis: Long,
        block: suspend (Result<StockTag>) -> Unit
    )

}
