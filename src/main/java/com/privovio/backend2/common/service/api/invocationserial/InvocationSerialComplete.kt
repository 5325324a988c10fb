/*
 * Parses the serial activation answer, whose success flag may be null.
 */
package com.privovio.backend2.common.service.api.invocationserial

import com.google.gson.annotations.SerializedName

data class InvocationSerialComplete(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)
