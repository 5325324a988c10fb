/*
 * Turns each Type into its path name, reads the current access token from Setting, runs the
 * Retrofit call on the IO dispatcher and returns the body inside a Result. checkResponseBody
 * raises ServerException when a refused call's error body parses to the server's error,
 * HttpException when it does not, and EmptyBodyException for a missing body. runCatching turns
 * each of these into a failure.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.authorization.service.api.hasauth.HasAuthResponseBody
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class AuthorizationWebImpl(
    private val service: AuthorizationService,
    private val gson: Gson,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : AuthorizationWeb {

    /**
     * The id is sent as the subjectId path segment, e.g. Type.MOBILE_PAID with id 5 requests
     * authorization/hasauth/mobilepaid/5.
     */
    override suspend fun hasAuth(type: Type, id: Long): Result<HasAuthResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.hasAuth(setting.accessToken.createAuthorizationBearer(), type.value, id).checkResponseBody(gson)
        }
    }

    /**
     * The app id fills the subjectId segment of the expiredtime path.
     */
    override suspend fun getExpiredTime(type: Type, appId: Long): Result<ExpiredTime> = withContext(dispatcher.io()) {
        runCatching {
            service.getExpiredTime(setting.accessToken.createAuthorizationBearer(), type.value, appId).checkResponseBody(gson)
        }
    }
}
