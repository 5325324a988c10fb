/*
 * Runs Google Play in-app purchases for the app's products and reconciles them with the app's
 * backend. startConnection must run first: it builds the BillingClient with a listener that hands
 * purchase-flow results to a result manager, and it publishes connection progress as a
 * ConnectionEvent state flow. purchaseV2 checks readiness with the backend, looks up the product
 * details, launches the Play flow and suspends until the listener delivers the outcome. It then
 * sends the receipt to the backend for verification and returns the authorization from
 * getAuthStatusV2. recoverPurchaseV2 gathers owned purchases by product type, sends them to the
 * backend for recovery, consumes the consumables and returns the same authorization.
 */
package com.privovio.purchase.usecase

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.consumePurchase
import billing.query.QueryProductDetailsCoroutine
import billing.query.QueryPurchasesCoroutine
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.privovio.purchase.extension.asException
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.callback.PurchaseResultManagerImpl
import com.privovio.purchase.model.callback.PurchaseResultState
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * billingWeb serves the backend readiness, product and receipt calls, while authorizationWeb
 * supplies the expiry times that getAuthStatusV2 turns into a ProductAuthorization.
 */
class BillingUseCaseImpl(
    internal val billingWeb: BillingWeb,
    private val authorizationWeb: AuthorizationWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : BillingUseCase {

    companion object {
        private val IS_DEBUG: Boolean = false

        /** The one purchase flow that runs at a time waits for its result under this code. */
        private const val PURCHASE_REQUEST_CODE = 100

        /**
         * Writes to Logcat under the BillingUseCase tag only when IS_DEBUG is true.
         */
        internal fun logD(message: String) {
            if (IS_DEBUG) {
                Log.d("BillingUseCase", message)
            }
        }
    }

    /**
     * Assigned only by startConnection, so any method that uses the client before that throws
     * UninitializedPropertyAccessException; each startConnection from Disconnected replaces it
     * with a new client.
     */
    internal lateinit var billingClient: BillingClient
    /**
     * Backing state for connectionEventFlow, starting at Disconnected and written by
     * startConnection, the setup listener and endConnection.
     */
    internal val connectionEvent =
        MutableStateFlow<ConnectionEvent>(ConnectionEvent.Disconnected)
    override val connectionEventFlow: StateFlow<ConnectionEvent> = connectionEvent.asStateFlow()

    private val purchaseResultState = MutableStateFlow<PurchaseResultState>(PurchaseResultState.Idle)
    /**
     * Pairs the listener's results with the purchaseProduct call waiting under
     * PURCHASE_REQUEST_CODE; a null purchase list from Play is passed on as an empty list.
     */
    private val purchaseResultManager = PurchaseResultManagerImpl()

    /**
     * Forwards the result of a Google purchase flow to the waiting purchase.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        purchaseResultManager.onPurchaseUpdate(PURCHASE_REQUEST_CODE, billingResult, purchases.orEmpty())
    }

    override fun isConnected(): Boolean {
        return connectionEventFlow.value == ConnectionEvent.Connected
    }

    /**
     * Acts only from Disconnected, so calls made while the state is Connecting, Connected or
     * Disconnecting return without effect.
     */
    override fun startConnection(context: Context) {
        if (connectionEventFlow.value != ConnectionEvent.Disconnected) return
        // Set before the client is built so that a second call sees Connecting and returns.
        connectionEvent.value = ConnectionEvent.Connecting
        // The listener routes every purchase update from a launched flow into
        // purchaseResultManager.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()
        connectToPlayBillingService()
    }

    private fun connectToPlayBillingService() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any non-OK setup result returns the state to Disconnected, so startConnection
                // may be called again.
                connectionEvent.value =
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        ConnectionEvent.Connected
                    } else {
                        ConnectionEvent.Disconnected
                    }
            }

            // Nothing reconnects here; a caller must invoke startConnection again to get back to
            // Connected.
            override fun onBillingServiceDisconnected() {
                connectionEvent.value = ConnectionEvent.Disconnected
            }
        })
    }

    /**
     * Runs on the main dispatcher, and any step that throws becomes a failed Result.
     */
    override suspend fun purchaseV2(
        activity: Activity,
        product: Product,
        type: Type,
        subjectId: Long
    ): Result<ProductAuthorization> = withContext(dispatcherProvider.main()) {
        runCatching {
            // A false readiness answer from the backend fails with CompanyNotApply before Play is
            // touched.
            if (!isReadyToPurchase().getOrThrow()) throw PurchaseException.CompanyNotApply
            // The backend product list and the Play product details are fetched in parallel on the
            // IO dispatcher; unwrapping each with getOrThrow fails the purchase if either fetch
            // failed.
            val productInfoDeferred = async(dispatcherProvider.io()) {
                billingWeb.getProductInfo()
            }
            val productDetailsDeferred = async(dispatcherProvider.io()) {
                queryProductInfo(product)
            }
            val productInfoList = productInfoDeferred.await().getOrThrow()
            val productDetailsList = productDetailsDeferred.await().getOrThrow()
            val (_, details) = withContext(dispatcherProvider.compute()) {
                // first throws NoSuchElementException, and so yields a failed Result, when Play
                // returned no details whose productId equals product.id.
                val productDetails = productDetailsList.first { it.productId == product.id }
                productInfoList to productDetails
            }
            // Suspends until the Play flow finishes; a flow that failed to launch comes back with
            // the launch code and no purchases, which takes the else branch.
            val purchasesResult = purchaseProduct(activity, details).getOrThrow()
            val billingResult = purchasesResult.billingResult
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                logD("跟Google購買成功")
                // Picks the purchase whose product ids include product.id; if none matches, first
                // throws and the call fails.
                val purchaseProduct = purchasesResult.purchasesList.first { receipt ->
                    receipt.products.any { it == product.id }
                }
                // A consumable is verified with the backend before it is consumed, so a failed
                // verification leaves the item unconsumed on Play; non-consumables are only
                // verified, and subscriptions use the subscription receipt call.
                when (product.type) {
                    ProductType.Consumable -> {
                        val inAppGoogleReceiptRq =
                            InAppGoogleReceipt(purchaseProduct.purchaseToken, product.id)
                        billingWeb.verifyGoogleInAppReceipt(inAppGoogleReceiptRq).getOrThrow()
                        consumePurchase(purchaseProduct).getOrThrow()
                    }

                    ProductType.NonConsumable -> {
                        val inAppGoogleReceiptRq =
                            InAppGoogleReceipt(purchaseProduct.purchaseToken, product.id)
                        billingWeb.verifyGoogleInAppReceipt(inAppGoogleReceiptRq).getOrThrow()
                    }

                    ProductType.Subscription -> {
                        val subGoogleReceiptRq =
                            SubGoogleReceipt(purchaseProduct.purchaseToken, product.id)
                        billingWeb.verifyGoogleSubReceipt(subGoogleReceiptRq).getOrThrow()
                    }
                }
            } else {
                // Only ItemAlreadyOwned on a consumable is recovered; any other error, or that
                // error for another product type, fails the purchase.
                val exception = billingResult.asException()
                logD("跟Google購買失敗，失敗原因：$exception")
                if (exception !is PurchaseException.Google.ItemAlreadyOwned) throw exception
                if (product.type != ProductType.Consumable) throw exception

                // An owned consumable is recovered and consumed, then the purchase is retried
                val ownedPurchase = queryOwnedPurchases(product.type).getOrThrow().first { receipt ->
                    receipt.products.any { it == product.id }
                }
                // The owned purchase is reported to the backend's recovery call before it is
                // consumed, then the whole purchase runs again, launching a new Play flow.
                val inAppReceipts = toInAppReceipts(listOf(ownedPurchase))
                billingWeb.recoveryGoogleInAppReceipt(inAppReceipts).getOrThrow()
                consumePurchase(ownedPurchase).getOrThrow()

                return@withContext purchaseV2(activity, product, type, subjectId)
            }
            // Reached only after the receipt was accepted; the authorization reflects the
            // backend's expiry for type and subjectId.
            getAuthStatusV2(type, subjectId).getOrThrow()
        }
    }

    /**
     * Ownership is queried for each product type in parallel.
     */
    override suspend fun recoverPurchaseV2(
        products: List<Product>,
        type: Type,
        subjectId: Long
    ): Result<ProductAuthorization> =
        withContext(dispatcherProvider.main()) {
            runCatching {
                val consumableDeferred = async(dispatcherProvider.io()) {
                    getPurchasesByType(products, ProductType.Consumable)
                }
                val nonConsumableDeferred = async(dispatcherProvider.io()) {
                    getPurchasesByType(products, ProductType.NonConsumable)
                }
                val subscriptionDeferred = async(dispatcherProvider.io()) {
                    getPurchasesByType(products, ProductType.Subscription)
                }
                // All three queries are awaited before any result is unwrapped, so a failure
                // surfaces only after the others finish.
                val consumablePurchases = consumableDeferred.await()
                val nonConsumablePurchases = nonConsumableDeferred.await()
                val subscriptionPurchases = subscriptionDeferred.await()

                // Consumable and non-consumable receipts go to the in-app recovery call together,
                // and subscriptions go to the subscription call; an empty list is still sent.
                val consumableReceipts = toInAppReceipts(consumablePurchases.getOrThrow())
                val nonConsumableReceipts = toInAppReceipts(nonConsumablePurchases.getOrThrow())
                val subscriptionReceipts = toSubReceipts(subscriptionPurchases.getOrThrow())
                val inAppReceipts = consumableReceipts + nonConsumableReceipts

                val inAppRecoveryDeferred = async(dispatcherProvider.io()) {
                    billingWeb.recoveryGoogleInAppReceipt(inAppReceipts)
                }
                val subscriptionRecoveryDeferred = async(dispatcherProvider.io()) {
                    billingWeb.recoveryGoogleSubReceipt(subscriptionReceipts)
                }
                // Both recoveries complete before either is checked; if both fail, the
                // subscription error is reported because it is unwrapped first.
                val inAppRecoveryResult = inAppRecoveryDeferred.await()
                subscriptionRecoveryDeferred.await().getOrThrow()
                inAppRecoveryResult.getOrThrow()

                // Consumables are consumed after recovery; a failed consume is ignored
                val consumablePurchaseList = consumablePurchases.getOrThrow()
                // Each consume runs even when an earlier one failed, and the recovery result does
                // not depend on them.
                if (consumablePurchaseList.isNotEmpty()) {
                    consumablePurchaseList.forEach {
                        consumePurchase(it)
                    }
                }
                getAuthStatusV2(type, subjectId).getOrThrow()
            }
        }

    /**
     * Sets Disconnecting before closing the client; nothing here sets Disconnected, so
     * startConnection stays inert unless the client's disconnect callback later sets it.
     */
    override fun endConnection() {
        connectionEvent.value = ConnectionEvent.Disconnecting
        billingClient.endConnection()
    }

    override suspend fun isReadyToPurchase(): Result<Boolean> = billingWeb.isReadyToPurchase()

    /**
     * Fetches the expiry for type and subjectId and passes expiredTime and serverTime as separate
     * arguments alongside the whole response.
     */
    override suspend fun getAuthStatusV2(type: Type, subjectId: Long): Result<ProductAuthorization> =
        runCatching {
            val expireTime = authorizationWeb.getExpiredTime(type, subjectId).getOrThrow()
            ProductAuthorization(
                expireTime.expiredTime,
                expireTime.serverTime,
                expireTime
            )
        }

    /**
     * Requires startConnection to have run. FEATURE_NOT_SUPPORTED is a successful false rather
     * than an error, and any code besides it and OK becomes a failure built by asException.
     */
    override suspend fun isSubscriptionSupported(): Result<Boolean> {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        return when (result.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> Result.success(false)
            BillingClient.BillingResponseCode.OK -> {
                Result.success(true)
            }
            else -> Result.failure(result.asException())
        }
    }

    /**
     * Runs the library's suspending consume on Dispatchers.IO rather than dispatcherProvider, and
     * a non-OK code becomes a failure carrying the converted exception.
     */
    private suspend fun consumePurchase(purchase: Purchase): Result<String> {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val result =
            withContext(Dispatchers.IO) {
                billingClient.consumePurchase(consumeParams)
            }
        val billingResult = result.billingResult
        return when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> Result.success(result.purchaseToken ?: "")
            else -> Result.failure(billingResult.asException())
        }
    }

    /**
     * Example: products A (Consumable) and B (Subscription) with type Consumable give productIds
     * [A], so only owned consumable purchases that list A are kept, and purchases for items
     * outside products are dropped.
     */
    internal suspend fun getPurchasesByType(
        products: List<Product>,
        type: ProductType
    ): Result<List<Purchase>> = withContext(dispatcherProvider.compute()) {
        runCatching {
            val productIds = products.filter { it.type == type }.map { it.id }
            queryOwnedPurchases(type).getOrThrow().filter { receipt ->
                receipt.products.any { it in productIds }
            }
        }
    }

    /**
     * Only the first subscription offer's token is set; for one-time products
     * subscriptionOfferDetails is null, so no token is set.
     */
    private suspend fun purchaseProduct(activity: Activity, productDetails: ProductDetails): Result<PurchasesResult> =
        withContext(dispatcherProvider.main()) {
            runCatching {
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .apply {
                        productDetails.subscriptionOfferDetails?.firstOrNull()?.let {
                            setOfferToken(it.offerToken)
                        }
                    }
                    .build()
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                // The returned code says only whether the flow started; the purchase outcome
                // arrives later through purchasesUpdatedListener.
                val launchResult = billingClient.launchBillingFlow(activity, billingFlowParams)
                if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    PurchasesResult(launchResult, emptyList())
                } else {
                    // Suspends until purchaseResultManager receives the listener's result for this
                    // request code.
                    purchaseResultManager.registerCallback(PURCHASE_REQUEST_CODE).await()
                }
            }
        }

    /**
     * A non-OK code from the purchase query becomes a failure, and OK yields the purchase list,
     * which may be empty.
     */
    internal suspend fun queryOwnedPurchases(type: ProductType): Result<List<Purchase>> {
        val purchaseListResult: PurchasesResult =
            withContext(Dispatchers.IO) {
                QueryPurchasesCoroutine(type)
            }
        val billingResult = purchaseListResult.billingResult
        return when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> Result.success(purchaseListResult.purchasesList)
            else -> Result.failure(billingResult.asException())
        }
    }

    /**
     * Queries details for this one product, using the Play product type from product.type.origin.
     * An OK result with a null list becomes an empty list, which makes first in purchaseV2 throw.
     */
    internal suspend fun queryProductInfo(product: Product): Result<List<ProductDetails>> {
        val queryProduct = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(product.id)
            .setProductType(product.type.origin)
            .build()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(queryProduct))
            .build()
        val result =
            withContext(Dispatchers.IO) {
                QueryProductDetailsCoroutine(params)
            }
        val billingResult = result.billingResult
        return when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> Result.success(result.productDetailsList ?: emptyList())
            else -> Result.failure(billingResult.asException())
        }
    }

    /**
     * Produces one receipt per product id in each purchase, all sharing the purchase token; a
     * purchase listing two products gives two receipts.
     */
    private suspend fun toInAppReceipts(
        list: List<Purchase>
    ): List<InAppGoogleReceipt> = withContext(dispatcherProvider.compute()) {
        list.flatMap { receipt ->
            receipt.products.map { InAppGoogleReceipt(receipt.purchaseToken, it) }
        }
    }

    /**
     * Uses the same expansion as toInAppReceipts but builds subscription receipts.
     */
    private suspend fun toSubReceipts(
        list: List<Purchase>
    ): List<SubGoogleReceipt> = withContext(dispatcherProvider.compute()) {
        list.flatMap { receipt ->
            receipt.products.map { SubGoogleReceipt(receipt.purchaseToken, it) }
        }
    }
}
