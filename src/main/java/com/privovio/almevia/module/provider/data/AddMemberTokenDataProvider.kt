/*
 * Sends a notification token to the backend for the member. It prefers the token kept in shared
 * preferences and fetches one from the cloud messaging getter only when the stored value is blank.
 * The work runs on the injected dispatcher inside runCatching, so any thrown error reaches the
 * caller as a failed Result, including a failed token fetch.
 */
package com.privovio.almevia.module.provider.data

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.almevia.module.async.IGetCloudMessageToken
import com.privovio.almevia.module.provider.rule.AddMemberTokenProvider
import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class AddMemberTokenDataProvider(
    private val sharedPreferenceManager: AlmeViaSharedPreferenceManager,
    private val cloudMessageTokenGetter: IGetCloudMessageToken,
    private val notificationWeb: NotificationWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AddMemberTokenProvider {

    override suspend fun setNotifyToken(): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val token = sharedPreferenceManager.notificationToken

            // Fall back to the cloud messaging token when no stored token exists
            val targetToken = if (token.isBlank()) {
                // getOrThrow turns a failed fetch into an exception that runCatching catches, so
                // the update call is never made without a token.
                cloudMessageTokenGetter.getToken().getOrThrow()
            } else {
                token
            }

            val apiResult = updateMemberToken(targetToken)

            val error = apiResult.exceptionOrNull()

            // Only a host-lookup failure is rethrown, as a network LoginErrorException. Any other
            // error from the update is dropped and the Result stays successful.
            if (error is UnknownHostException) {
                throw LoginErrorException(
                    eventCode = EventCode.NETWORK_ERROR,
                    apiAction = ApiAction.DEFAULT
                )
            }
        }
    }

    private suspend fun updateMemberToken(token: String): Result<Unit> {
        return notificationWeb.updateMemberPushToken(token)
    }
}
