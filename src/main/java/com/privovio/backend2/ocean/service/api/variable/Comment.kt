package com.privovio.backend2.ocean.service.api.variable

/**
 * A reply to an article. Times are in seconds.
 */
data class Comment(
    val articleId: Long?,
    val articleType: OceanArticleType?,
    val authorInfo: AuthorInfo?,
    val content: String?,
    val contentImage: String?,
    val contentVideoUrl: String?,
    val createTime: Long?,
    val likeCount: Int?,
    val isExist: Boolean?,
    val isLike: Boolean?,
    val isDislike: Boolean?,
    val dislikeCount: Int?
)
