/*
 * Sends the member's push token on the dispatcher's IO context. The body combines setting.appId,
 * the member guid from the identity token, and the given token. The Authorization value is built
 * from the access token. The reply goes to handleNoContent, and runCatching turns any exception
 * into a failed Result.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notification.service.api.UpdateMemberPushTokenRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class NotificationWebImpl(
    private val gson: Gson,
    private val service: NotificationService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : NotificationWeb {

    override suspend fun updateMemberPushToken(token: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.updateMemberPushToken(
                authorization = setting.accessToken.createAuthorizationBearer(),
                body = UpdateMemberPushTokenRequestBody(setting.appId, setting.identityToken.memberGuid, token)
            ).handleNoContent(gson)
        }
    }
}
