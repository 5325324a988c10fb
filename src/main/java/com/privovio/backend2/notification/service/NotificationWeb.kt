package com.privovio.backend2.notification.service

/**
 * The member's push token, so the server can send it notifications.
 */
interface NotificationWeb {
    suspend fun updateMemberPushToken(token: String): Result<Unit>
}
