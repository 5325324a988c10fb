/*
 * Reply holding a nullable success flag and a message.
 */
package com.privovio.backend2.mobileocean.service.api.activefollow

data class ActiveFollowResponse(
    val isSuccess: Boolean?,
    val message: String?
)
