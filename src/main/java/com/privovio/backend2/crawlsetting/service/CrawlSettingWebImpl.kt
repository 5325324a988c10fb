/*
 * Implements the two CA certificate status lookups against the crawl-setting API. Each call
 * switches to the provider's IO dispatcher, builds the endpoint URL from the host and wraps the
 * user key in a request body. It attaches a bearer header from the current setting token and hands
 * everything to the service. The response is then checked and read as a String with Gson, and any
 * exception along the way becomes a failed Result instead of being thrown.
 */
package com.privovio.backend2.crawlsetting.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.crawlsetting.service.api.getcathaycastatus.GetCathayCaStatusRequestBody
import com.privovio.backend2.crawlsetting.service.api.gettaishincastatus.GetTaishinCaStatusRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The dispatcher provider defaults to DefaultDispatcherProvider; passing another provider changes
 * where the requests run.
 */
internal class CrawlSettingWebImpl(
    override val baseHost: String,
    private val setting: Setting,
    private val service: CrawlSettingService,
    private val gson: Gson,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : CrawlSettingWeb {
    /**
     * 查詢使用者國泰CA憑證狀態
     *
     * @param userInfoKey 使用者的識別碼
     */
    override suspend fun getCathayCaStatus(userInfoKey: String, host: String): Result<String> {
        return withContext(dispatcherProvider.io()) {
            runCatching {
                // Plain concatenation: host must end with a slash, as the default base host does,
                // or the path is joined to the domain with no separator.
                val stringUrl = host + "CrawlSettingService/cathaycastatus"
                val requestBody = GetCathayCaStatusRequestBody(
                    userInfoKey = userInfoKey
                )
                // The token is read on every call, so a token later updated in setting is used by
                // the next request.
                val authorization: String = setting.accessToken.createAuthorizationBearer()
                val response = service.getCathayCaStatus(
                    url = stringUrl,
                    authorization = authorization,
                    requestBody = requestBody
                )
                response.checkResponseBody<String>(gson = gson)
            }
        }
    }

    /**
     * 查詢使用者台新CA憑證狀態
     *
     * @param userInfoKey 使用者的識別碼
     */
    override suspend fun getTaishinCaStatus(userInfoKey: String, host: String): Result<String> {
        return withContext(dispatcherProvider.io()) {
            runCatching {
                val stringUrl = host + "CrawlSettingService/taishincastatus"
                val requestBody = GetTaishinCaStatusRequestBody(
                    userInfoKey = userInfoKey
                )
                val authorization: String = setting.accessToken.createAuthorizationBearer()
                val response = service.getTaishinCaStatus(
                    url = stringUrl,
                    authorization = authorization,
                    requestBody = requestBody
                )
                response.checkResponseBody<String>(gson = gson)
            }
        }
    }
}
