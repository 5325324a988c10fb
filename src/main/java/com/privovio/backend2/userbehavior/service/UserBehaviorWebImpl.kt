/*
 * Sends one session's events to the backend. uploadReport packs its arguments into an
 * UploadReportRequestBody, adds an authorization header built from the stored access token, and
 * calls the service on the IO dispatcher, passing the response through handleNoContent.
 */
package com.privovio.backend2.userbehavior.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.userbehavior.service.api.common.Event
import com.privovio.backend2.userbehavior.service.api.common.UploadReportRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class UserBehaviorWebImpl(
    private val gson: Gson,
    private val userBehaviorService: UserBehaviorService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : UserBehaviorWeb {

    override suspend fun uploadReport(
        events: List<Event>,
        sessionId: String,
        appId: Int,
        platformCode: Int,
        version: String,
        os: String,
        device: String
    ): Result<Unit> = withContext(dispatcher.io()) {
        // runCatching turns anything thrown by the token read, the call or handleNoContent into a
        // failed Result instead of letting it reach the caller.
        runCatching {
            userBehaviorService.uploadReport(
                authorization = setting.accessToken.createAuthorizationBearer(),
                body = UploadReportRequestBody(events, sessionId, appId, platformCode, version, os, device)
            ).handleNoContent(gson)
        }
    }
}
