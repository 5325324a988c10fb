/*
 * Declares two POST calls for certificate status, each sending a typed body with a raw
 * Authorization header. @POST has no path, so Retrofit requires the @Url argument to give the
 * endpoint. Both calls return Response<String>, so a non-2xx status comes back with isSuccessful
 * false instead of throwing, and the caller reads the raw body text itself.
 */
package com.privovio.backend2.crawlsetting.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.crawlsetting.service.api.getcathaycastatus.GetCathayCaStatusRequestBody
import com.privovio.backend2.crawlsetting.service.api.gettaishincastatus.GetTaishinCaStatusRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The full url is given by the caller (the crawl-setting host, not the backend domain).
 */
interface CrawlSettingService {
    @RecordApi
    @POST
    suspend fun getCathayCaStatus(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: GetCathayCaStatusRequestBody
    ): Response<String>

    @RecordApi
    @POST
    suspend fun getTaishinCaStatus(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: GetTaishinCaStatusRequestBody
    ): Response<String>
}
