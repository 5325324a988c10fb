package com.privovio.community.source.remote.service.mobile.ocean

import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.newpost.NewPostPage

/**
 * 處理ocean資料
 */
interface OceanDataSourceV0 {

    /**
     * 發文
     */
    suspend fun newPost(
        newPostPage: NewPostPage,
        block: suspend (Result<ForumPost>) -> Unit
    )

    /**
     * 回文
     */
    suspend fun replyArticle(
        id: Long,
        text: String,
        images: List<Image>,
        block: suspend (Result<ReplyArticleResponse>) -> Unit
    )

    /**
     * 按讚
     */
    suspend fun likeArticle(
        id: Long,
        block: suspend (Result<LikeArticleResponse>) -> Unit
    )
}
