/*
 * Sends a batch of log entries to the backend. Each call moves to the IO dispatcher, builds the
 * endpoint path and bearer header, and calls the Retrofit service. It then converts the response,
 * and any exception thrown along the way is wrapped in a failed Result.
 */
package com.privovio.backend2.frontendlogger.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.frontendlogger.service.api.LogRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class FrontEndLoggerWebImpl(
    override val baseHost: String,
    private val service: FrontEndLoggerService,
    private val setting: Setting,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : FrontEndLoggerWeb {

    override suspend fun log(
        body: List<LogRequestBody>,
        indexName: String,
        host: String
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // The host is joined with no separator, so it must end with a slash; for example, host
            // "H/" and index "default" give "H/frontendlogger/log/default".
            val path = "${host}frontendlogger/log/$indexName"
            // The token is read from setting at call time rather than at construction.
            val bearer = setting.accessToken.createAuthorizationBearer()
            val response = service.log(
                path = path,
                bearer = bearer,
                body = body
            )
            // Anything handleNoContent throws is captured by runCatching as a failure.
            response.handleNoContent(gson)
        }
    }
}
