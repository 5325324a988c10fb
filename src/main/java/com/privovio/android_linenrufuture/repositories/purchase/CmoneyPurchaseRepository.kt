package com.privovio.android_linenrufuture.repositories.purchase

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.CmoneyPurchaseConfig

/**
 * The web purchase plans (remote config CMPurchase) and the member's paid authorization.
 */
interface CmoneyPurchaseRepository {
    suspend fun getCmoneyPurchaseConfigs(): List<CmoneyPurchaseConfig>

    suspend fun hasAuth(): Result<Boolean>

    /** Stores the authorization type that [hasAuth] gives, and its expiry date. */
    suspend fun updateAuth(hasAuth: Boolean)
}
