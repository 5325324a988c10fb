package com.privovio.backend2.ocean.service.api.getrelevantcomments

/**
 * The latest replies of one article. cTime is in seconds.
 */
data class RelevantComment(
    val headArticleId: Long,
    val comments: List<Reply>
) {
    data class Reply(
        val id: Long,
        val memberChannelId: Long?,
        val content: String?,
        val imageUrl: String?,
        val cTime: Long?
    )
}
