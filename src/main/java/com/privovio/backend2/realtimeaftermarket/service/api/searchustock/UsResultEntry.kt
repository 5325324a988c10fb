/*
 * A hit from the US search, with the same nullable CommKey and CommName as ResultEntry.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.searchustock

import com.google.gson.annotations.SerializedName

data class UsResultEntry(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("CommName")
    val commName: String?
)
