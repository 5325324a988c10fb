/*
 * Parcelable bundle of push fields, so it can travel inside Intents; a null number marks a value
 * that was missing or not numeric.
 */
package com.privovio.android_linenrufuture.model.cmnotification

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PushNotificationPayload(
    val sn: Long?,
    val title: String,
    val message: String,
    val commonTargetType: Int?,
    val commonParameter: String?,
    val targetType: Int?,
    val parameter: String?,
    val analyticsId: Long? = null,
    val deepLink: String?
) : Parcelable
