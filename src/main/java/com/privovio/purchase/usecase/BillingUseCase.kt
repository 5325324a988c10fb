package com.privovio.purchase.usecase

import android.app.Activity
import android.content.Context
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.product.Product
import kotlinx.coroutines.flow.StateFlow

/**
 * 處理儲值相關
 */
interface BillingUseCase {
    /**
     * Start the billing connection.
     */
    fun startConnection(context: Context)

    /**
     * Billing Connection has been ready or not.
     */
    fun isConnected(): Boolean

    /**
     * right now the billing event.
     */
    val connectionEventFlow: StateFlow<ConnectionEvent>

    /**
     * whether the phone device can support subscription or not.
     */
    suspend fun isSubscriptionSupported(): Result<Boolean>

    /**
     * Make sure BillingClient's connection has been ready.
     */
    suspend fun isReadyToPurchase(): Result<Boolean>

    /**
     * launch google play purchase page for [product].
     *
     * the function exception would be checked by [Result.onFailure].
     *
     * @param product item to purchase, including product id and product type.
     * @param type currently using payment type.
     * @param subjectId user's identity.
     */
    suspend fun purchaseV2(
        activity: Activity,
        product: Product,
        type: Type = Type.MOBILE_PAID,
        subjectId: Long,
    ): Result<ProductAuthorization>

    /**
     * Recover Purchases because of purchase pending or not acknowledge yet.
     *
     * There are some scenario would be if user purchase consumable product, but they are used to leave app very quickly.
     * They will receive product, but not acknowledge/consumed them.
     */
    suspend fun recoverPurchaseV2(
        products: List<Product>,
        type: Type = Type.MOBILE_PAID,
        subjectId: Long,
    ): Result<ProductAuthorization>

    /**
     * Query the authorization status of the user.
     */
    suspend fun getAuthStatusV2(type: Type = Type.MOBILE_PAID, subjectId: Long): Result<ProductAuthorization>

    /**
     * after billing completed, should remember to end billing connection.
     */
    fun endConnection()
}
