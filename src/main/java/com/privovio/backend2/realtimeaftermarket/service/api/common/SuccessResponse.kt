/*
 * Maps the IsSuccess, ResponseCode and ResponseMsg fields that Gson fills onto ISuccess. When the
 * answer omits a field, the ISuccess default is used instead.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.common

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName

/**
 * The success flag, code and message that the tick answers carry beside their data.
 */
abstract class SuccessResponse : ISuccess {
    /**
     * Gson sets these private vals by reflection even though they start as null.
     */
    @SerializedName("IsSuccess")
    private val isSuccess: Boolean? = null

    @SerializedName("ResponseCode")
    private val responseCode: Int? = null

    @SerializedName("ResponseMsg")
    private val responseMsg: String? = null

    override val errorCode: Int
        get() = responseCode ?: ISuccess.DEFAULT_ERROR_CODE
    override val errorMessage: String
        get() = responseMsg ?: ISuccess.DEFAULT_ERROR_MESSAGE
    /**
     * Only an explicit true counts as success; a missing flag reads as failure.
     */
    override val isResponseSuccess: Boolean
        get() = isSuccess == true
}
