/*
 * Implements BillingWeb by turning each billing query, receipt verification and receipt recovery
 * into a single call on BillingService. Each call runs on the IO dispatcher inside runCatching, so
 * any exception thrown along the way comes back as a failed Result instead of propagating. Every
 * request carries a bearer header built from setting.accessToken, and most also send setting.appId
 * and the member GUID from setting.identityToken; these values are read from the shared Setting
 * each time a method runs, not passed in by callers. Responses are unpacked by the shared
 * extension helpers: checkResponseBody with gson for typed bodies, the checkIsSuccessful,
 * requireBody and checkISuccess chain for the two authorization queries, and handleNoContent for
 * the Unit-returning calls. No method here relies on another having been called first.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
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
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.privovio.backend2.billing.service.common.SubHuaweiReceipt
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * @see BillingWeb
 * @param setting 設定相關參數
 */
internal class BillingWebImpl(
    private val service: BillingService,
    private val gson: Gson,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : BillingWeb {

    /**
     * Sends only the bearer header and the given appId, with no member GUID or family id in the
     * request.
     */
    override suspend fun getAuthByCMoney(appId: Int): Result<Boolean> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val response = service.getAuthByCMoney(bearerToken = createAuthorizationBearer(setting.accessToken), appId)
            // A null isAuth in the parsed body is mapped to false, so a missing flag yields a
            // successful false rather than a failure.
            checkResponseBody<AuthByCMoneyResponseBody>(response, gson).isAuth ?: false
        }
    }

    /**
     * The family id sent to the service is setting.appId, and the member is taken from the
     * identity token.
     */
    override suspend fun getAuthStatus(): Result<Authorization> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val response = service.getAuthStatus(
                bearerToken = createAuthorizationBearer(setting.accessToken),
                memberGuid = setting.identityToken.memberGuid,
                familyId = setting.appId
            )
            // The three extensions are applied left to right and the last yields the typed
            // GetAuthResponseBody; an exception from any of them ends the block, and runCatching
            // turns it into a failed Result.
            val result = response.checkIsSuccessful().requireBody().checkISuccess<GetAuthResponseBody>()
            // Only authType and authExpTime of the body are copied into the returned
            // Authorization.
            Authorization(
                authenticityType = result.authType,
                expiredDate = result.authExpTime
            )
        }
    }

    /**
     * The memberApiParam overload returns exactly what the parameterless getAuthStatus returns, so
     * member and family values still come from setting.
     */
    override suspend fun getAuthStatus(memberApiParam: MemberApiParam): Result<Authorization> {
        return getAuthStatus()
    }

    override suspend fun getDeveloperPayload(): Result<Long> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            // Argument order matters here: appId first, then the member GUID, as positional
            // constructor arguments.
            val requestBody = GetDeveloperPayloadRequestBody(setting.appId, setting.identityToken.memberGuid)
            val response = service.getDeveloperPayload(
                bearerToken = createAuthorizationBearer(setting.accessToken),
                requestBody = requestBody
            )
            // A null id becomes -1, so callers receive a successful -1 rather than a failure when
            // the body carries no id.
            checkResponseBody<GetDeveloperPayloadResponseBody>(response, gson).id ?: -1
        }
    }

    /**
     * Returns the count stored under the functionIds key of a JSON object, with productType and
     * functionIds passed straight through as request parameters.
     */
    override suspend fun getHistoryCount(productType: Long, functionIds: Long): Result<Long> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val response = service.getHistoryCount(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    productType = productType,
                    functionId = functionIds
                )
                // The body is read as a raw string and parsed by hand because the key is dynamic;
                // for functionIds = 7 and a body {"7": 3} this reads member "7" and returns 3. A
                // non-object body or a missing key makes the chain throw, which runCatching
                // reports as failure.
                JsonParser.parseString(checkResponseBody<ResponseBody>(response, gson).string())
                    .asJsonObject[functionIds.toString()].asLong
            }
        }

    /**
     * Unlike the authorization calls, this request also carries setting.platform.code as the
     * platform code.
     */
    override suspend fun getProductInfo(): Result<List<ProductInformation>> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = GetProductInfoRequestBody(setting.appId, setting.identityToken.memberGuid)
            val response = service.getIapProductInformation(
                platformCode = setting.platform.code,
                bearerToken = createAuthorizationBearer(setting.accessToken),
                requestBody = requestBody
            )
            // The whole body is deserialized as a list, and an empty list is returned as a
            // successful empty result.
            checkResponseBody<List<ProductInformation>>(response, gson)
        }
    }

    /**
     * Same shape as getAuthStatus, but it adds queryAppId as query_AppId to name the app being
     * asked about, while familyId stays setting.appId.
     */
    override suspend fun getTargetAppAuthStatus(queryAppId: Int): Result<Authorization> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val response = service.getTargetAppAuthStatus(
                bearerToken = createAuthorizationBearer(setting.accessToken),
                memberGuid = setting.identityToken.memberGuid,
                familyId = setting.appId,
                query_AppId = queryAppId
            )
            // The same extension chain as in getAuthStatus, here typed to GetAppAuthResponseBody.
            val result = response.checkIsSuccessful().requireBody().checkISuccess<GetAppAuthResponseBody>()
            Authorization(
                authenticityType = result.authType,
                expiredDate = result.authExpTime
            )
        }
    }

    /**
     * Like getProductInfo, this request sends the platform code together with app id and member
     * GUID.
     */
    override suspend fun isReadyToPurchase(): Result<Boolean> = withContext(dispatcher.io()) {
        kotlin.runCatching {
            val requestBody = IsPurchasableRequestBody(setting.appId, setting.identityToken.memberGuid)
            val response = service.isReadyToPurchase(
                platformCode = setting.platform.code,
                bearerToken = createAuthorizationBearer(setting.accessToken),
                requestBody = requestBody
            )
            // A null isPurchasable is read as false, so an incomplete body reports "not ready"
            // instead of an error.
            checkResponseBody<IsPurchasableResponseBody>(response, gson).isPurchasable ?: false
        }
    }

    /**
     * All Google in-app receipts in the list are sent together in one request body next to app id
     * and member GUID; the list is passed on unchanged, empty or not.
     */
    override suspend fun recoveryGoogleInAppReceipt(receipts: List<InAppGoogleReceipt>): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = RecoveryGoogleInAppReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipts
                )
                val response = service.recoveryGoogleInAppReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                // The Unit value of the Result is whatever handleNoContent returns, and any
                // exception it throws becomes the failure.
                handleNoContent(response, gson)
            }
        }

    /**
     * Same flow as the Google in-app recovery, but with subscription receipts and
     * RecoveryGoogleSubReceiptRequestBody.
     */
    override suspend fun recoveryGoogleSubReceipt(receipts: List<SubGoogleReceipt>): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = RecoveryGoogleSubReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipts
                )
                val response = service.recoveryGoogleSubReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                handleNoContent(response, gson)
            }
        }

    /**
     * Recovers Huawei in-app receipts in one batch, built like the Google recovery requests.
     */
    override suspend fun recoveryHuaweiInAppReceipt(receipts: List<InAppHuaweiReceipt>): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = RecoveryHuaweiInAppReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipts
                )
                val response = service.recoveryHuaweiInAppReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                handleNoContent(response, gson)
            }
        }

    /**
     * Recovers Huawei subscription receipts in one batch through
     * RecoveryHuaweiSubReceiptRequestBody.
     */
    override suspend fun recoveryHuaweiSubReceipt(receipts: List<SubHuaweiReceipt>): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = RecoveryHuaweiSubReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipts
                )
                val response = service.recoveryHuaweiSubReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                handleNoContent(response, gson)
            }
        }

    /**
     * Verification sends a single receipt rather than a list, with the same app id and member GUID
     * fields as recovery.
     */
    override suspend fun verifyGoogleInAppReceipt(receipt: InAppGoogleReceipt): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = VerifyGoogleInAppReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipt
                )
                val response = service.verifyGoogleInAppReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                handleNoContent(response, gson)
            }
        }

    /**
     * Verifies one Google subscription receipt; the response is handled as in the other
     * Unit-returning calls.
     */
    override suspend fun verifyGoogleSubReceipt(receipt: SubGoogleReceipt): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = VerifyGoogleSubReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipt
                )
                val response = service.verifyGoogleSubReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                handleNoContent(response, gson)
            }
        }

    /**
     * Verifies one Huawei in-app receipt through VerifyHuaweiInAppReceiptRequestBody.
     */
    override suspend fun verifyHuaweiInAppReceipt(receipt: InAppHuaweiReceipt): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = VerifyHuaweiInAppReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipt
                )
                val response = service.verifyHuaweiInAppReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                handleNoContent(response, gson)
            }
        }

    /**
     * Verifies one Huawei subscription receipt; like every method here, it reports failure only
     * through the returned Result.
     */
    override suspend fun verifyHuaweiSubReceipt(receipt: SubHuaweiReceipt): Result<Unit> =
        withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestBody = VerifyHuaweiSubReceiptRequestBody(
                    setting.appId,
                    setting.identityToken.memberGuid,
                    receipt
                )
                val response = service.verifyHuaweiSubReceipt(
                    bearerToken = createAuthorizationBearer(setting.accessToken),
                    requestBody = requestBody
                )
                handleNoContent(response, gson)
            }
        }
}
