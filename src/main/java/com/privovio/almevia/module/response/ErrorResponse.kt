/*
 * Gson-mapped error payload with a nested Error whose code defaults to -1 and message to empty.
 */
package com.privovio.almevia.module.response

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("Error")
    val error: Error = Error()) {

    data class Error(
        @SerializedName("Code")
        val code: Int = DEFAULT_CODE,
        @SerializedName("Message")
        val message: String = ""
    )

    companion object {
        const val DEFAULT_CODE = -1
    }

}
