/*
 * Author of an Article or a Comment; any field may be null.
 */
package com.privovio.backend2.ocean.service.api.variable

data class AuthorInfo(
    val channelId: Long?,
    val channelName: String?,
    val memberId: Long?,
    val level: Int?,
    val image: String?,
    val isFollowed: Boolean?
)
