/*
 * Holds two shapes of the head-photo answer. The WithError form is parsed on the shared error base
 * class, and toRealResponse copies imagePath unchanged into ChangeUserImageResponse. The path is
 * nullable in both.
 */
package com.privovio.backend2.common.service.api.changeuserimage

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Where the member's new head photo is.
 */
data class ChangeUserImageResponse(
    @SerializedName("ImagePath") val imagePath: String?
)

data class ChangeUserImageResponseWithError(
    @SerializedName("ImagePath") val imagePath: String?
) : CMoneyError(), IWithError<ChangeUserImageResponse> {
    override fun toRealResponse() = ChangeUserImageResponse(imagePath)
}
