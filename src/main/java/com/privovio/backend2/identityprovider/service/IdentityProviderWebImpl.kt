/*
 * Turns each sign-in kind into form fields for the single token endpoint. Every login and refresh
 * method passes its grant_type and credentials to getToken. getToken adds client_id and app_id
 * from the setting, calls the service on the IO dispatcher and wraps the outcome in a Result.
 * isTokenLatest follows the same path, sending the stored access token as a bearer header.
 */
package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class IdentityProviderWebImpl(
    private val service: IdentityProviderService,
    private val setting: Setting,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : IdentityProviderWeb {

    override suspend fun loginByEmail(email: String, password: String) =
        getToken("grant_type" to "password", "login_method" to "email", "account" to email, "password" to password)

    override suspend fun loginByCellphone(account: String, password: String) =
        getToken("grant_type" to "password", "login_method" to "phone", "account" to account, "password" to password)

    override suspend fun loginByFacebook(accessToken: String) =
        getToken("grant_type" to "facebook_token", "token" to accessToken)

    override suspend fun loginByGoogle(idToken: String) =
        getToken("grant_type" to "google_token", "token" to idToken)

    override suspend fun loginByFirebaseAnonymousToken(idToken: String) =
        getToken("grant_type" to "firebase_anonymous_token", "token" to idToken)

    override suspend fun refreshToken(refreshToken: String) =
        getToken("grant_type" to "refresh_token", "refresh_token" to refreshToken)

    /**
     * A missing isLatest field counts as false. Any exception thrown inside, such as a network
     * error, becomes a failed Result instead of propagating to the caller.
     */
    override suspend fun isTokenLatest(): Result<Boolean> = withContext(dispatcher.io()) {
        runCatching {
            service.isTokenLatest(setting.accessToken.createAuthorizationBearer())
                .checkResponseBody(gson)
                .isLatest ?: false
        }
    }

    private suspend fun getToken(vararg fields: Pair<String, String>): Result<GetTokenResponseBody> =
        withContext(dispatcher.io()) {
            runCatching {
                // client + fields keeps insertion order, and later pairs win on duplicate keys, so
                // a client_id in fields would replace the setting's value. Example: loginByEmail
                // sends six fields: client_id, app_id, grant_type=password, login_method=email,
                // account and password.
                val client = mapOf("client_id" to setting.clientId, "app_id" to setting.appId.toString())
                service.getToken(client + fields).checkResponseBody(gson)
            }
        }
}
