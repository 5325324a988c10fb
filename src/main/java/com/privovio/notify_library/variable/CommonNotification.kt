package com.privovio.notify_library.variable

import com.google.firebase.messaging.RemoteMessage

/**
 * A push message in the fields every app of the platform sends: read from the message's data,
 * with the notification part's title and body as the fallback text.
 */
class CommonNotification(message: RemoteMessage) {
    private val data: Map<String, String> = message.data

    val sn: Long? = data["sn"]?.toLongOrNull()
    val title: String = data["title"] ?: message.notification?.title.orEmpty()
    val message: String = data["msg"] ?: message.notification?.body.orEmpty()
    val targetType: Int? = data["targetType"]?.toIntOrNull()
    val parameter: String? = data["parameter"]
    val commonTargetType: Int? = data["commonTargetType"]?.toIntOrNull()
    val commonParameter: String? = data["commonParameter"]
    val analyticsId: Long? = data["analyticsId"]?.toLongOrNull()
    val deeplink: String? = data["deeplink"]
}
