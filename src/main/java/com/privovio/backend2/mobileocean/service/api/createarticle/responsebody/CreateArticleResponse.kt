/*
 * Reply to posting an article; SerializedName maps the capitalised JSON keys, and each value may
 * be null.
 */
package com.privovio.backend2.mobileocean.service.api.createarticle.responsebody

import com.google.gson.annotations.SerializedName

data class CreateArticleResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("ErrorMessage")
    val errorMessage: String?,
    @SerializedName("NewArticleId")
    val newArticleId: Long?
)
