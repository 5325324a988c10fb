/*
 * Body updating several option/spot-goods conditions under the key data; unlike the other bodies,
 * it carries appId but no guid.
 */
package com.privovio.backend2.notification2.service.api.updatemroptionlist

import com.google.gson.annotations.SerializedName

data class UpdateMrOptionConditionRequestBody(
    @SerializedName("data") val data: List<Condition>,
    @SerializedName("appId") val appId: Int
) {
    /**
     * id and isNeedToPush use the same JSON keys as GetMrOptionListResponseBody.
     */
    data class Condition(
        @SerializedName("id") val id: Long,
        @SerializedName("isNeedToPush") val isNeedToPush: Boolean
    )
}
