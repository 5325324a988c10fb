/*
 * One search hit read by Gson from CommKey and CommName, both nullable.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.searchstock

import com.google.gson.annotations.SerializedName

data class ResultEntry(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("CommName")
    val commName: String?
)
