/*
 * Declares the REST calls for custom-group documents and the member's user configuration. create
 * returns the server-given id, and the {id} calls then read, replace or delete that document. The
 * configuration is fetched by GET and written back by PUT as the same UserConfigurationDocument
 * type. Every call returns a Retrofit Response, so a non-2xx status comes back with isSuccessful
 * false instead of throwing, while network errors still throw. The accessToken is put into the
 * Authorization header verbatim, so it must already include any scheme prefix.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.customgroup2.service.api.createcustomgroup.CreateCustomGroupResponseBody
import com.privovio.backend2.customgroup2.service.api.data.Document
import com.privovio.backend2.customgroup2.service.api.data.RawStock
import com.privovio.backend2.customgroup2.service.api.data.UserConfigurationDocument
import com.privovio.backend2.customgroup2.service.api.getcustomgroup.Documents
import com.privovio.backend2.customgroup2.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype.SearchStocksByMarketTypeRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Custom groups are documents of the member (found by the bearer token); search takes the
 * wanted languages in Accept-Language.
 */
interface CustomGroup2Service {
    /**
     * Document.id defaults to null, so a new group is posted without choosing an id. The id the
     * server assigns comes back in CreateCustomGroupResponseBody.id.
     */
    @RecordApi
    @POST("CustomGroup/api/v2/documents")
    suspend fun createCustomGroup(
        @Header("Authorization") accessToken: String,
        @Body document: Document
    ): Response<CreateCustomGroupResponseBody>

    /**
     * Response<Void> has no body, so the outcome is judged from the status code only. Retrofit
     * URL-encodes the id into the path.
     */
    @RecordApi
    @DELETE("CustomGroup/api/v2/documents/{id}")
    suspend fun deleteCustomGroup(
        @Header("Authorization") accessToken: String,
        @Path("id") id: String
    ): Response<Void>

    /**
     * @param queries comma-joined filters, e.g. "type:StockGroup,marketType:1"
     */
    @RecordApi
    @GET("CustomGroup/api/v2/documents")
    suspend fun getCustomGroup(
        @Header("Authorization") accessToken: String,
        @Query("queries") queries: String
    ): Response<Documents>

    /**
     * Fetches one Document by the id in the path, as opposed to the filtered list call above.
     */
    @RecordApi
    @GET("CustomGroup/api/v2/documents/{id}")
    suspend fun getCustomGroupBy(
        @Header("Authorization") accessToken: String,
        @Path("id") id: String
    ): Response<Document>

    /**
     * The path id picks the document to replace, and the whole Document goes as the body. Success
     * is read from the status code, since there is no body.
     */
    @RecordApi
    @PUT("CustomGroup/api/v2/documents/{id}")
    suspend fun updateCustomGroup(
        @Header("Authorization") accessToken: String,
        @Path("id") id: String,
        @Body document: Document
    ): Response<Void>

    /**
     * Reads the member's configuration. Change the result and pass it back to
     * updateUserConfiguration, which takes the same type.
     */
    @RecordApi
    @GET("CustomGroup/api/v2/userconfiguration")
    suspend fun getUserConfiguration(
        @Header("Authorization") accessToken: String
    ): Response<UserConfigurationDocument>

    /**
     * Sends the full configuration document. The Void response carries only the status.
     */
    @RecordApi
    @PUT("CustomGroup/api/v2/userconfiguration")
    suspend fun updateUserConfiguration(
        @Header("Authorization") accessToken: String,
        @Body document: UserConfigurationDocument
    ): Response<Void>

    /**
     * The result elements are nullable, so filter out null entries before use.
     */
    @RecordApi
    @POST("CustomGroup/api/v2/search/stocks")
    suspend fun searchStocks(
        @Header("Authorization") accessToken: String,
        @Header("Accept-Language") language: String,
        @Body body: SearchStocksRequestBody
    ): Response<List<RawStock?>>

    /**
     * Same as searchStocks, but takes a market-type body. The list elements may still be null.
     */
    @RecordApi
    @POST("CustomGroup/api/v2/search/stocksbymarkettype")
    suspend fun searchStocksByMarketType(
        @Header("Authorization") accessToken: String,
        @Header("Accept-Language") language: String,
        @Body body: SearchStocksByMarketTypeRequestBody
    ): Response<List<RawStock?>>
}
