package com.privovio.android_linenrufuture.repositories.purchase

import android.app.Activity
import android.content.Context
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity.IapConfig

/**
 * The in-app subscription through the billing use cases; a null type is a state that grants nothing.
 */
interface IapRepository {
    suspend fun purchase(activity: Activity): Result<EnRuFutureAuthorizationType?>

    suspend fun recoverPurchase(): Result<EnRuFutureAuthorizationType?>

    fun startConnection(context: Context)

    fun endConnection()

    suspend fun getIapConfig(): IapConfig
}
