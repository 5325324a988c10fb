/*
 * Base for a Firebase messaging service. Every incoming push first has an arrival log enqueued and
 * is then passed to the subclass. Every non-blank new token is reported as a member or guest token
 * before an optional hook runs. Both entry points are final, so subclasses can only plug in
 * through the two hooks.
 */
package com.privovio.notify_library.fcm

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.notify_library.variable.CommonNotification
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.get

abstract class CMoneyBaseMessagingService : FirebaseMessagingService() {

    final override fun onMessageReceived(message: RemoteMessage) {
        val notification = CommonNotification(message)
        PushNotificationLogWorkerFactory.enqueueArriveCount(
            context = applicationContext,
            pushNotifySn = notification.sn,
            analyticsId = notification.analyticsId,
            title = notification.title,
            message = notification.message
        )
        dealWithCommonNotification(
            commonNotification = notification,
            remoteMessage = message
        )
    }

    abstract fun dealWithCommonNotification(
        commonNotification: CommonNotification,
        remoteMessage: RemoteMessage
    )

    final override fun onNewToken(newToken: String) {
        val isBlankToken = newToken.isBlank()
        if (isBlankToken) {
            return
        }
        // A non-blank refresh token in the Koin-provided backend setting counts as a logged-in
        // member. Otherwise the token is reported as a guest token.
        val isNormalLogin = get<Setting>(BACKEND2_SETTING).refreshToken.isNotBlank()
        if (isNormalLogin) {
            PushNotificationLogWorkerFactory.enqueueMemberToken(applicationContext)
        } else {
            PushNotificationLogWorkerFactory.enqueueGuestToken(applicationContext)
        }
        dealNewToken(newToken)
    }

    open fun dealNewToken(newToken: String){}
}
