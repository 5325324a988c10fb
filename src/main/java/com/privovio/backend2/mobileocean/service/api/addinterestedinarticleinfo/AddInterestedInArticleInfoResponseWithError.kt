/*
 * Gson maps the add-interested-in-article-info reply here, on top of the base error type and
 * IWithError. toRealResponse then gives callers the plain AddInterestedInArticleInfoResponse.
 */
package com.privovio.backend2.mobileocean.service.api.addinterestedinarticleinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AddInterestedInArticleInfoResponseWithError(

    /**
     * 是否新增成功
     */
    @SerializedName(value = "IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<AddInterestedInArticleInfoResponse> {

    /**
     * Passes isSuccess through unchanged, so null and false stay distinct for the caller.
     */
    override fun toRealResponse() = AddInterestedInArticleInfoResponse(
        isSuccess = isSuccess
    )
}
