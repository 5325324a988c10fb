/*
 * Retrofit calls for the Dtno API, both marked with RecordApi. Each is an authenticated GET that
 * sends the token in the Authorization header and every other argument as a query parameter.
 */
package com.privovio.backend2.dtno.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.base.model.response.dtno.DtnoWithError
import com.privovio.backend2.dtno.service.api.getLatestBasicInfo.BasicInfoResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface DtnoService {
    /**
     * The reply decodes straight into BasicInfoResponseBody, a table of column titles and rows.
     */
    @RecordApi
    @GET("Dtno/api/LatestBasicInfo")
    suspend fun getLatestBasicInfo(
        @Header("Authorization") token: String,
        @Query("comKey") comKey: String,
        @Query("appId") appId: Int,
        @Query("cmoneyId") cmoneyId: String,
        @Query("productId") productId: Int
    ): Response<BasicInfoResponseBody>

    /**
     * The reply decodes as DtnoWithError, not as KLineData rows.
     */
    @RecordApi
    @GET("Dtno/api/KLineData")
    suspend fun getKLineData(
        @Header("Authorization") token: String,
        @Query("comKey") comKey: String,
        @Query("timeRangeType") timeRangeType: Int,
        @Query("number") number: Int,
        @Query("appId") appId: Int,
        @Query("cmoneyId") cmoneyId: String
    ): Response<DtnoWithError>
}
