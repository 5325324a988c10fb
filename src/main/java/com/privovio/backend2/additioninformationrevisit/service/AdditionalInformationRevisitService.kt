package com.privovio.backend2.additioninformationrevisit.service

import com.privovio.backend2.additioninformationrevisit.service.api.request.GetRequestParam
import com.privovio.backend2.base.model.calladapter.RecordApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AdditionalInformationRevisitService {
    /**
     * Every query shape is a POST of [GetRequestParam] to its own path; the answer is rows of
     * column strings in the requested column order.
     */
    @RecordApi
    @POST
    suspend fun getRows(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetRequestParam
    ): Response<List<List<String>>>
}
