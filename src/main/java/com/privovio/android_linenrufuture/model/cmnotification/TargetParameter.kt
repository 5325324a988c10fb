/*
 * Gson shape for a parameter JSON that carries only a deeplink string.
 */
package com.privovio.android_linenrufuture.model.cmnotification

import com.google.gson.annotations.SerializedName

data class TargetParameter(
    @SerializedName("deeplink")
    val deeplink: String
)
