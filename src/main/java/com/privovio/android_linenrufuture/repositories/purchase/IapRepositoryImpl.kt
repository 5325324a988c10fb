/*
 * Handles in-app purchase of one season subscription and reads the purchase screen's settings from
 * Firebase Remote Config. Purchase and recovery both go through BillingUseCase with the shared
 * seasonProduct. On success they save the resulting authorization through updateAuth, then map the
 * billing state to an EnRuFutureAuthorizationType. startConnection is expected before billing
 * calls, and endConnection afterwards. getIapConfig is independent: it parses a remote JSON value
 * into an IapConfig.
 */
package com.privovio.android_linenrufuture.repositories.purchase

import android.app.Activity
import android.content.Context
import com.privovio.android_linenrufuture.extension.getAuthExpiredDateFormat
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity.IapConfig
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity.TimePeriod
import com.privovio.android_linenrufuture.repositories.purchase.model.NetworkIapConfig
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType
import com.privovio.purchase.usecase.BillingUseCase
import com.privovio.remoteconfig_library.model.key.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IapRepositoryImpl(
  private val billingUseCase: BillingUseCase,
  private val userInformationSharedPreference: UserInformationSharedPreference,
  private val userAuthUseCase: LoginUserAuthUseCase,
  private val gson: Gson,
  private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IapRepository {

    /**
     * Free maps to FREE and Paid maps to MOBILE; a null state or any other state yields null,
     * which callers return as the purchase result.
     */
    private fun ProductAuthorization.State?.toAuthorizationType(): EnRuFutureAuthorizationType? {
        return when (this) {
            ProductAuthorization.State.Free -> EnRuFutureAuthorizationType.FREE
            ProductAuthorization.State.Paid -> EnRuFutureAuthorizationType.MOBILE
            else -> null
        }
    }

    /**
     * Built once on first use and shared by purchase and recoverPurchase, so both always refer to
     * the same subscription product ID.
     */
    private val seasonProduct by lazy {
        Product(
            "cmoney.linenru.futures.season.android",
            ProductType.Subscription
        )
    }

    /**
     * Saves the auth type through the use case first, then stores the expiry date as a formatted
     * string in shared preferences; both writes run on ioDispatcher.
     */
    private suspend fun updateAuth(hasAuth: Boolean, expiredDate: Date): Unit = withContext(ioDispatcher) {
        val enRuFutureAuthorizationType = if (hasAuth) EnRuFutureAuthorizationType.MOBILE else EnRuFutureAuthorizationType.FREE
        userAuthUseCase.updatePurchaseUserAuthType(enRuFutureAuthorizationType)
        userInformationSharedPreference.authExpiredDate = expiredDate.getAuthExpiredDateFormat()
    }

    /**
     * Saves only a paid-type authorization: a Free or unmapped state leaves stored auth untouched,
     * and a missing expireTime returns early without writing anything.
     */
    private suspend fun updateAuth(authorization: ProductAuthorization) {
        when (authorization.state.toAuthorizationType()) {
            EnRuFutureAuthorizationType.MOBILE, EnRuFutureAuthorizationType.COMPUTER -> {
                val expiredDate = authorization.expireTime ?: return
                updateAuth(hasAuth = true, expiredDate)
            }
            else -> {}
        }
    }

    override suspend fun purchase(
        activity: Activity
    ): Result<EnRuFutureAuthorizationType?> = withContext(ioDispatcher) {
        // A failed Result skips onSuccess and passes through map unchanged, so nothing is saved on
        // failure.
        billingUseCase.purchaseV2(
            activity = activity,
            product = seasonProduct,
            subjectId = 53L
        ).onSuccess {
            updateAuth(it)
        }.map {
            it.state.toAuthorizationType()
        }
    }

    override suspend fun recoverPurchase(): Result<EnRuFutureAuthorizationType?> = withContext(
        ioDispatcher
    ) {
        // Recovery checks the same single season product under the same subject ID as purchase.
        val productList = listOf(seasonProduct)
        billingUseCase.recoverPurchaseV2(
            products = productList,
            subjectId = 53L
        ).onSuccess {
            updateAuth(it)
        }.map { authorization ->
            authorization.state.toAuthorizationType()
        }
    }

    override fun startConnection(context: Context) {
        billingUseCase.startConnection(context)
    }

    override fun endConnection() {
        // Guarded so that calling this when no connection is open does nothing.
        if (billingUseCase.isConnected()) {
            billingUseCase.endConnection()
        }
    }

    /**
     * Reads the JSON string stored under the "IAPPurchase" key and converts it to IapConfig with
     * Gson.
     */
    override suspend fun getIapConfig(): IapConfig = withContext(ioDispatcher) {
        // 取得遠端設定檔
        val json = object : RemoteConfigKey<String>("IAPPurchase") {}
        val keyName = json.keyName
        // Read the value according to the key's declared value type
        val type = (json.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val jsonString = when (type) {
            Long::class.javaObjectType -> firebaseRemoteConfig.getLong(keyName)
            String::class.java -> firebaseRemoteConfig.getString(keyName)
            Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(keyName)
            Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(keyName)
            else -> throw IllegalArgumentException("\u4e0d\u652f\u63f4\u7684\u985e\u578b")
        } as String
        val networkIapConfig = gson.fromJson(jsonString, NetworkIapConfig::class.java)

        // A missing month, or one that matches no TimePeriod entry, falls back to SEASON; absent
        // text fields become empty strings.
        IapConfig(
            timePeriod = networkIapConfig.month?.let { month ->
                TimePeriod.values().find { it.month == month }
            } ?: TimePeriod.SEASON,
            salePrice = networkIapConfig.salePrice.orEmpty(),
            originPrice = networkIapConfig.originPrice.orEmpty(),
            buttonText = networkIapConfig.buttonText.orEmpty(),
            buttonTopText = networkIapConfig.buttonTopText.orEmpty()
        )
    }
}
