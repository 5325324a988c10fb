/*
 * Requests a live chat through CrmService on the IO dispatcher and returns its liveChatUrl as a
 * Result. Each call builds a bearer token from the setting's current access token, and
 * checkResponseBody reads the reply using Gson.
 */
package com.privovio.backend2.crm.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class CrmWebImpl(
    private val setting: Setting,
    private val gson: Gson,
    private val service: CrmService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CrmWeb {
    override suspend fun createLiveChat(isPro: Boolean): Result<String> {
        return withContext(dispatcher.io()) {
            // Any exception from building the request, making the call or checking the body
            // becomes a failed Result and is not rethrown.
            runCatching {
                val requestBody = CreateLiveChatRequestBody(isPro = isPro)
                val response = service.createLiveChat(
                    authorizationBearerToken = setting.accessToken.createAuthorizationBearer(),
                    requestBody = requestBody
                )
                // A null liveChatUrl gives a successful empty string, not a failure.
                response.checkResponseBody(gson)
                    .liveChatUrl
                    .orEmpty()
            }
        }
    }
}
