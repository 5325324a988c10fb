/*
 * Retrofit declaration of the billing endpoints, each taking the bearer header and returning the
 * raw Response so the caller picks the check. Status calls send the member and app as query
 * parameters, while product and purchasable calls post JSON with the store's platform code in the
 * path. Verify and recovery calls exist for each store (Google, Huawei) and each kind (in-app,
 * subscription) and declare a Unit body, so only the status and any error body carry meaning.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.billing.service.api.authbycmoney.AuthByCMoneyResponseBody
import com.privovio.backend2.billing.service.api.getappauth.GetAppAuthResponseBody
import com.privovio.backend2.billing.service.api.getauth.GetAuthResponseBody
import com.privovio.backend2.billing.service.api.getdevelpoerpayload.GetDeveloperPayloadRequestBody
import com.privovio.backend2.billing.service.api.getdevelpoerpayload.GetDeveloperPayloadResponseBody
import com.privovio.backend2.billing.service.api.getproductinfo.GetProductInfoRequestBody
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableRequestBody
import com.privovio.backend2.billing.service.api.isPurchasable.IsPurchasableResponseBody
import com.privovio.backend2.billing.service.api.recoverygoogleinappreceipt.RecoveryGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoverygooglesubreceipt.RecoveryGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoveryhuaweiinappreceipt.RecoveryHuaweiInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.recoveryhuaweisubreceipt.RecoveryHuaweiSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygoogleinappreceipt.VerifyGoogleInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifygooglesubreceipt.VerifyGoogleSubReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifyhuaweiinappreceipt.VerifyHuaweiInAppReceiptRequestBody
import com.privovio.backend2.billing.service.api.verifyhuaweisubreceipt.VerifyHuaweiSubReceiptRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BillingService {
    /**
     * The app id goes in the query string, e.g. appId 12 gives billing/authbycmoney?appId=12.
     */
    @GET("billing/authbycmoney")
    suspend fun getAuthByCMoney(
        @Header("Authorization") bearerToken: String,
        @Query("appId") appId: Int
    ): Response<AuthByCMoneyResponseBody>

    /**
     * The answer reports failure through errorCode inside a 2xx body, so a successful status alone
     * does not mean success.
     */
    @GET("billing/auth")
    suspend fun getAuthStatus(
        @Header("Authorization") bearerToken: String,
        @Query("guid") memberGuid: String,
        @Query("familyId") familyId: Int
    ): Response<GetAuthResponseBody>

    /**
     * The Kotlin parameter query_AppId is sent under the name queryAppId and names the app being
     * asked about.
     */
    @GET("billing/appauth")
    suspend fun getTargetAppAuthStatus(
        @Header("Authorization") bearerToken: String,
        @Query("guid") memberGuid: String,
        @Query("familyId") familyId: Int,
        @Query("queryAppId") query_AppId: Int
    ): Response<GetAppAuthResponseBody>

    /**
     * The request body is written as JSON by the Gson converter that the Retrofit singleton
     * installs.
     */
    @POST("billing/developerpayload")
    suspend fun getDeveloperPayload(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: GetDeveloperPayloadRequestBody
    ): Response<GetDeveloperPayloadResponseBody>

    /**
     * The answer is the raw ResponseBody, so the caller must read it and close it itself.
     */
    @GET("billing/historycount")
    suspend fun getHistoryCount(
        @Header("Authorization") bearerToken: String,
        @Query("productType") productType: Long,
        @Query("functionId") functionId: Long
    ): Response<ResponseBody>

    /**
     * The platform code fills the path, e.g. 1 gives billing/products/1, and the answer is a JSON
     * array of products.
     */
    @POST("billing/products/{platformCode}")
    suspend fun getIapProductInformation(
        @Path("platformCode") platformCode: Int,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: GetProductInfoRequestBody
    ): Response<List<ProductInformation>>

    /**
     * Posts the same app and guid shape as product lookup, under the purchasable path.
     */
    @POST("billing/purchasable/{platformCode}")
    suspend fun isReadyToPurchase(
        @Path("platformCode") platformCode: Int,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: IsPurchasableRequestBody
    ): Response<IsPurchasableResponseBody>

    /**
     * Retrofit discards a Unit body, so success shows only in the status; handleNoContent suits
     * this, raising the server's error on refusal.
     */
    @POST("billing/verify/google/inapp")
    suspend fun verifyGoogleInAppReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: VerifyGoogleInAppReceiptRequestBody
    ): Response<Unit>

    /**
     * Recovery sends a list of receipts rather than one, so several purchases can be restored in a
     * single call.
     */
    @POST("billing/recovery/google/inapp")
    suspend fun recoveryGoogleInAppReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RecoveryGoogleInAppReceiptRequestBody
    ): Response<Unit>

    /**
     * Subscription counterpart of the Google in-app verify call.
     */
    @POST("billing/verify/google/sub")
    suspend fun verifyGoogleSubReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: VerifyGoogleSubReceiptRequestBody
    ): Response<Unit>

    @POST("billing/recovery/google/sub")
    suspend fun recoveryGoogleSubReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RecoveryGoogleSubReceiptRequestBody
    ): Response<Unit>

    /**
     * Same shape as the Google calls, under the huawei path.
     */
    @POST("billing/verify/huawei/inapp")
    suspend fun verifyHuaweiInAppReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: VerifyHuaweiInAppReceiptRequestBody
    ): Response<Unit>

    @POST("billing/recovery/huawei/inapp")
    suspend fun recoveryHuaweiInAppReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RecoveryHuaweiInAppReceiptRequestBody
    ): Response<Unit>

    @POST("billing/verify/huawei/sub")
    suspend fun verifyHuaweiSubReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: VerifyHuaweiSubReceiptRequestBody
    ): Response<Unit>

    /**
     * Recovery for Huawei subscriptions, answering with no content like the other recovery calls.
     */
    @POST("billing/recovery/huawei/sub")
    suspend fun recoveryHuaweiSubReceipt(
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RecoveryHuaweiSubReceiptRequestBody
    ): Response<Unit>
}
