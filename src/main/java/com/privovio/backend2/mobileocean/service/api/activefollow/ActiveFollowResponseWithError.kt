/*
 * Response model whose nullable isSuccess is filled by Gson from the JSON "IsSuccess" field;
 * toRealResponse copies it and the message not declared here into an ActiveFollowResponse.
 */
package com.privovio.backend2.mobileocean.service.api.activefollow

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class ActiveFollowResponseWithError(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<ActiveFollowResponse> {

    override fun toRealResponse(): ActiveFollowResponse {
        return ActiveFollowResponse(
            isSuccess = isSuccess,
            message = message
        )
    }
}
