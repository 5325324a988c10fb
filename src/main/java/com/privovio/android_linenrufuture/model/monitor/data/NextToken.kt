/*
 * Holds the next-page token from a Gson response, accepting key "next" or "Next".
 */
package com.privovio.android_linenrufuture.model.monitor.data

import com.google.gson.annotations.SerializedName

data class NextToken(
    @SerializedName(value = "next",alternate = ["Next"])
    val next: String
)
