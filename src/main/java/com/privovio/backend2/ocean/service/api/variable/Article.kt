package com.privovio.backend2.ocean.service.api.variable

/**
 * An article of a channel as the ocean service answers it; fields not asked for in
 * [ArticleNeedInfo] stay null. Times are in seconds.
 */
data class Article(
    val articleId: Long?,
    val authorInfo: AuthorInfo?,
    val content: String?,
    val contentImage: String?,
    val multipleImages: List<String>?,
    val contentVideoUrl: String?,
    val sourceUrl: String?,
    val stockTags: List<StockTagInfo>?,
    val createTime: Long?,
    val isLiked: Boolean?,
    val isCollected: Boolean?,
    val likeCount: Int?,
    val replyCount: Int?
) {
    data class StockTagInfo(val commKey: String?, val commName: String?)
}
