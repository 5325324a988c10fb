/*
 * Gson model for whether a like-article request succeeded; null if absent.
 */
package com.privovio.backend2.mobileocean.service.api.likearticle

import com.google.gson.annotations.SerializedName

data class LikeArticleResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
