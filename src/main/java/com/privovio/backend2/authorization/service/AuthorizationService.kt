/*
 * Retrofit declaration of two GET calls that put a bearer header, an authorization type name and a
 * subject id into the request; each returns the raw Response, so the caller decides how to treat
 * refusals and empty bodies.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.hasauth.HasAuthResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AuthorizationService {
    /**
     * The type segment takes a path name such as "mobilepaid", and subjectId fills the final path
     * segment.
     */
    @GET("authorization/hasauth/{type}/{subjectId}")
    suspend fun hasAuth(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Path("subjectId") subjectId: Long
    ): Response<HasAuthResponseBody>

    /**
     * Same path shape as hasAuth under expiredtime; the body gives the end time together with the
     * server's clock.
     */
    @GET("authorization/expiredtime/{type}/{subjectId}")
    suspend fun getExpiredTime(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Path("subjectId") subjectId: Long
    ): Response<ExpiredTime>
}
