package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.authorization.service.api.hasauth.HasAuthResponseBody

/**
 * The member's authorization (paid or not) for a subject such as an app.
 */
interface AuthorizationWeb {
    suspend fun hasAuth(type: Type, id: Long): Result<HasAuthResponseBody>

    suspend fun getExpiredTime(type: Type, appId: Long): Result<ExpiredTime>
}
