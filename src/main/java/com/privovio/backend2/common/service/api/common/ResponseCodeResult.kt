package com.privovio.backend2.common.service.api.common

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName

/**
 * The older answers' result: ResponseCode 1 is success, any other code an error with its
 * message.
 */
open class ResponseCodeResult(
    @SerializedName("ResponseCode") val responseCode: Int?,
    @SerializedName("ResponseMsg") val responseMsg: String?
) : ISuccess {
    override val errorCode: Int get() = responseCode ?: ISuccess.DEFAULT_ERROR_CODE
    override val errorMessage: String get() = responseMsg ?: ISuccess.DEFAULT_ERROR_MESSAGE
    override val isResponseSuccess: Boolean get() = responseCode == 1
}
