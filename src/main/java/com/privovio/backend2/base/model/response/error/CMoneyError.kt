package com.privovio.backend2.base.model.response.error

import com.google.gson.annotations.SerializedName

/**
 * The server's error body, {"detail":{"code":..,"message":..}}; answers that may carry an error
 * extend it.
 */
open class CMoneyError {
    @SerializedName("detail")
    val detail: Detail? = null

    val message: String?
        get() = detail?.message

    class Detail(
        @SerializedName("code") val code: Int?,
        @SerializedName("message") val message: String?
    )
}
