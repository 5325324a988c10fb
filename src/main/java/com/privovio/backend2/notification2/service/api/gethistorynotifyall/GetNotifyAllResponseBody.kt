package com.privovio.backend2.notification2.service.api.gethistorynotifyall

import com.google.gson.annotations.SerializedName

/**
 * A notification sent to the member; customParameter is JSON that [formatCustomParameter] reads
 * into [parameter].
 */
data class GetNotifyAllResponseBody(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("time") val time: Long?,
    @SerializedName("customParameter") val customParameter: String?,
    @Transient val parameter: Any? = null
)
