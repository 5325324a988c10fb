/*
 * Holds one notification-history entry as Gson reads it from JSON; each field accepts its
 * lower-camel key or the same key capitalized.
 */
package com.privovio.android_linenrufuture.model.monitor.data

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * The JSON key createTime fills createTimeMileSecond; Gson sets fields by reflection, so an absent
 * key can leave a non-null String field null.
 */
@StabilityInferred(parameters = 0)
data class HistoryMonitorNotificationItem(
    @SerializedName(value = "notificationId", alternate = ["NotificationId"])
    val notificationId: Long,
    @SerializedName(value = "body", alternate = ["Body"])
    val body: String,
    @SerializedName(value = "link", alternate = ["Link"])
    val link: String,
    @SerializedName(value = "imageUrl", alternate = ["ImageUrl"])
    val imageUrl: String,
    @SerializedName(value = "iconUrl", alternate = ["IconUrl"])
    val iconUrl: String,
    @SerializedName(value = "hasClicked", alternate = ["HasClicked"])
    val hasClicked: Boolean,
    @SerializedName(value = "createTime", alternate = ["CreateTime"])
    val createTimeMileSecond: Long
)
