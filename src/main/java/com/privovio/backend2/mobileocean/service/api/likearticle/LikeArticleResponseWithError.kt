/*
 * Gson model for the like-article reply that extends CMoneyError and, through IWithError, converts
 * to the plain LikeArticleResponse.
 */
package com.privovio.backend2.mobileocean.service.api.likearticle

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class LikeArticleResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : IWithError<LikeArticleResponse>, CMoneyError() {
    /**
     * Copies only isSuccess into the plain model, keeping null as null.
     */
    override fun toRealResponse(): LikeArticleResponse {
        return LikeArticleResponse(
            isSuccess = isSuccess
        )
    }
}
