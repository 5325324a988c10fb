package com.privovio.backend2.billing.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.privovio.backend2.billing.service.common.SubHuaweiReceipt

/**
 * Every operation returns a Result, so check for failure before reading the value. The verify
 * calls take one receipt, and the recovery calls take a list. The getAuthStatus overload taking
 * MemberApiParam is deprecated, so new callers should use the version with no parameters.
 */
interface BillingWeb {

    /**
     * get developer payload
     *
     * @return developerPayloadId = the ID of the payload mapped to the developer
     *
     */
    suspend fun getDeveloperPayload(): Result<Long>

    /**
     * Get in-app purchase history
     *
     * @param productType the product type to search order history for
     * @param functionIds the functions of the product to search order history for
     * @return The quantity of purchase history
     */
    suspend fun getHistoryCount(
        productType: Long,
        functionIds: Long
    ): Result<Long>

    /**
     * get list of product information
     */
    suspend fun getProductInfo(): Result<List<ProductInformation>>

    /**
     * get user auth status
     *
     */
    suspend fun getAuthStatus(): Result<Authorization>

    /**
     * get target app auth status
     *
     * @param queryAppId target appId for query info
     */
    suspend fun getTargetAppAuthStatus(queryAppId: Int): Result<Authorization>

    /**
     * get user auth
     *
     * @param memberApiParam member api parameters
     */
    @Deprecated("ApiParam no longer required")
    suspend fun getAuthStatus(memberApiParam: MemberApiParam): Result<Authorization>
    /**
     * get user auth of cmoney account
     *
     * @param appId auth cmoney target appId
     */
    suspend fun getAuthByCMoney(appId: Int) : Result<Boolean>

    /**
     * verify google in app receipt
     *
     * @param receipt google in app receipt
     */
    suspend fun verifyGoogleInAppReceipt(receipt: InAppGoogleReceipt): Result<Unit>

    /**
     * verify google subscribe receipt
     *
     * @param receipt google subscribe receipt
     */
    suspend fun verifyGoogleSubReceipt(receipt: SubGoogleReceipt): Result<Unit>

    /**
     * recovery google in app receipt
     *
     * @param receipts google in app receipts
     */
    suspend fun recoveryGoogleInAppReceipt(receipts: List<InAppGoogleReceipt>): Result<Unit>

    /**
     * recovery google subscribe receipt
     *
     * @param receipts google subscribe receipts
     */
    suspend fun recoveryGoogleSubReceipt(receipts: List<SubGoogleReceipt>): Result<Unit>

    /**
     * verify huawei in app receipt
     *
     * @param receipt huawei in app receipt
     */
    suspend fun verifyHuaweiInAppReceipt(receipt: InAppHuaweiReceipt): Result<Unit>

    /**
     * verify huawei subscribe receipt
     *
     * @param receipt huawei subscribe receipt
     */
    suspend fun verifyHuaweiSubReceipt(receipt: SubHuaweiReceipt): Result<Unit>

    /**
     * recovery huawei in app receipt
     *
     * @param receipts huawei in app receipts
     */
    suspend fun recoveryHuaweiInAppReceipt(receipts: List<InAppHuaweiReceipt>): Result<Unit>

    /**
     * recovery huawei subscribe receipt
     *
     * @param receipts huawei subscribe receipts
     */
    suspend fun recoveryHuaweiSubReceipt(receipts: List<SubHuaweiReceipt>): Result<Unit>

    /**
     * get to know app purchase service is ready to go.
     */
    suspend fun isReadyToPurchase(): Result<Boolean>
}
