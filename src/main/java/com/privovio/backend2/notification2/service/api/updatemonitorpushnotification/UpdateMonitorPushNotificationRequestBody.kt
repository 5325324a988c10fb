/*
 * Body toggling pushing for one alert by id. Its field order differs from the other bodies, but
 * Gson writes each field under its own key.
 */
package com.privovio.backend2.notification2.service.api.updatemonitorpushnotification

import com.google.gson.annotations.SerializedName

data class UpdateMonitorPushNotificationRequestBody(
    @SerializedName("id") val id: Long,
    @SerializedName("isNeedToPush") val isNeedToPush: Boolean,
    @SerializedName("guid") val guid: String,
    @SerializedName("appId") val appId: Int
)
