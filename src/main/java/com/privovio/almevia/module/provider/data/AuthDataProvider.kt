/*
 * Asks the authorization backend whether a subject holds a given kind of authorization and turns
 * the answer into an Authorization whose isExpired flag is the negation of that grant. getAuth
 * first maps the caller's AuthorizationType onto the backend's Type, then calls hasAuth. It sorts
 * any failure into an EventCode and throws it as a LoginErrorException tagged GET_AUTH. All of
 * this runs on the injected dispatcher inside runCatching, so callers receive every failure as a
 * failed Result.
 */
package com.privovio.almevia.module.provider.data

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.almevia.module.provider.rule.AuthProvider
import com.privovio.almevia.module.variable.Authorization
import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class AuthDataProvider(
    private val authorizationWeb: AuthorizationWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AuthProvider {

    override suspend fun getAuth(
        type: AuthorizationType,
        subjectId: Long
    ): Result<Authorization> = withContext(dispatcher) {
        runCatching {
            // The when is used as a value, so it must cover every AuthorizationType constant. A
            // new constant will not compile until it is mapped here.
            val authType = when (type) {
                AuthorizationType.RICH_POWER_PAID -> {
                    Type.RICH_POWER_PAID
                }
                AuthorizationType.RICH_POWER_TRY_OUT -> {
                    Type.RICH_POWER_TRY_OUT
                }
                AuthorizationType.RICH_POWER_FREE -> {
                    Type.RICH_POWER_FREE
                }
                AuthorizationType.RICH_POWER_FUNCTION -> {
                    Type.RICH_POWER_FUNCTION
                }
                AuthorizationType.MOBILE_PAID -> {
                    Type.MOBILE_PAID
                }
                AuthorizationType.MEDIA_PAID -> {
                    Type.MEDIA_PAID
                }
                AuthorizationType.RICH_POWER_WEB_PAID -> {
                    Type.RICH_POWER_WEB_PAID
                }
                AuthorizationType.MOBILE_FUNCTION_PAID -> {
                    Type.MOBILE_FUNCTION_PAID
                }
            }

            val hasAuthResult = authorizationWeb.hasAuth(
                type = authType,
                id = subjectId
            )

            val hasAuthApiError = hasAuthResult.exceptionOrNull()

            if (hasAuthApiError != null) {
                // Errors reported by the server are kept apart from transport problems, and
                // anything unrecognised is reported as a generic server error.
                val eventCode: EventCode = when (hasAuthApiError) {
                    is ServerException -> {
                        EventCode.GET_AUTH_FAILED
                    }
                    is UnknownHostException -> {
                        EventCode.NETWORK_ERROR
                    }
                    else -> {
                        EventCode.SERVER_ERROR
                    }
                }
                throw LoginErrorException(
                    eventCode = eventCode,
                    apiAction = ApiAction.GET_AUTH
                )
            } else {
                // This cannot throw, because the branch above has already handled every failed
                // result.
                val hasAuthResponse = hasAuthResult.getOrThrow()
                // A response without the flag counts as a server error rather than being read as
                // either granted or denied. For example, hasAuthorization true gives isExpired
                // false, and false gives isExpired true.
                val isPassAuth = hasAuthResponse.hasAuthorization ?: throw LoginErrorException(
                    eventCode = EventCode.SERVER_ERROR,
                    apiAction = ApiAction.GET_AUTH
                )
                Authorization(
                    isExpired = !isPassAuth
                )
            }
        }
    }
}
