/*
 * Gson model of the CommList answer: a nullable list whose entries each hold nullable AreaId,
 * CommKey and CommName.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getcommlist

import com.google.gson.annotations.SerializedName

data class GetCommListResponseBody(
    @SerializedName("CommList")
    val commList: List<Comm>?
) {
    data class Comm(
        @SerializedName("AreaId")
        val areaId: String?,
        @SerializedName("CommKey")
        val commKey: String?,
        @SerializedName("CommName")
        val commName: String?
    )
}
