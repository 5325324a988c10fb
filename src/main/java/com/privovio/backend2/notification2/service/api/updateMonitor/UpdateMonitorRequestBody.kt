/*
 * Same shape as InsertMonitorRequestBody, except that id, of the existing alert, takes the place
 * of commonKey.
 */
package com.privovio.backend2.notification2.service.api.updateMonitor

import com.google.gson.annotations.SerializedName

data class UpdateMonitorRequestBody(
    @SerializedName("id") val id: Long,
    @SerializedName("strategyId") val strategyId: Int,
    @SerializedName("conditionModel") val conditionModel: Condition,
    @SerializedName("guid") val guid: String,
    @SerializedName("appId") val appId: Int
) {
    /**
     * Sent under the key conditionModel, as a nested object rather than a flat selnoVan field.
     */
    data class Condition(
        @SerializedName("selnoVan") val selnoVan: Double
    )
}
