package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.backend2.identityprovider.service.api.gettoken.IsTokenLatestResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface IdentityProviderService {
    /**
     * One token endpoint for every grant: "password" (login_method email or phone, account,
     * password as MD5), "refresh_token", and the third-party tokens.
     */
    @FormUrlEncoded
    @POST("identity/token")
    suspend fun getToken(@FieldMap fields: Map<String, String>): Response<GetTokenResponseBody>

    @GET("identity/token/latest")
    suspend fun isTokenLatest(@Header("Authorization") authorization: String): Response<IsTokenLatestResponseBody>
}
