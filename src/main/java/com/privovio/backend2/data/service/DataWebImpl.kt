/*
 * Fetches fund-id data by building the request URL from the host, fund id, params and stored
 * member identifiers. It then calls DataService with a bearer token and passes the response
 * through a chain of checks. Any exception from building, calling or checking ends up as a failed
 * Result.
 */
package com.privovio.backend2.data.service

import android.net.Uri
import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.data.extension.checkApiError
import com.privovio.backend2.data.service.api.FundIdData
import kotlinx.coroutines.withContext

class DataWebImpl(
    private val service: DataService,
    private val setting: Setting,
    override val baseHost: String = "https://datasv.example:5001/",
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : DataWeb {

    override suspend fun getFundIdData(host: String, fundId: Int, params: String): Result<FundIdData> {
        return withContext(dispatcher.io()) {
            runCatching {
                // host is joined to the path with no separator, so it must end in "/" as baseHost
                // does; values are query-encoded, so fundId 12 gives fundId=12.
                val newUri =
                    Uri.parse(host + "api/ChipK")
                        .buildUpon()
                        .appendQueryParameter("fundId", "$fundId")
                        .appendQueryParameter("params", params)
                        .appendQueryParameter("guid", setting.identityToken.memberGuid)
                        .appendQueryParameter("appId", setting.appId.toString())
                        .build()
                // Order matters: status first, then body presence, then the two error checks,
                // before toRealResponse sees the data.
                service.getFundIdData(setting.accessToken.createAuthorizationBearer(), newUri.toString())
                    .checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .checkApiError()
                    .toRealResponse()
            }
        }
    }

    companion object
}
