/*
 * Parses the channel description update reply as a CMoneyError subtype carrying IsSuccess, and
 * through IWithError turns it into UpdateChannelIdDescriptionResponse.
 */
package com.privovio.backend2.mobileocean.service.api.updatechanneldescription

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class UpdateChannelIdDescriptionResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : IWithError<UpdateChannelIdDescriptionResponse>, CMoneyError() {

    /**
     * Only isSuccess is carried over, and a null value stays null.
     */
    override fun toRealResponse(): UpdateChannelIdDescriptionResponse {
        return UpdateChannelIdDescriptionResponse(
            isSuccess = isSuccess
        )
    }
}
