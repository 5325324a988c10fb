package com.privovio.android_linenrufuture.repositories.purchase

import com.privovio.android_linenrufuture.module.usecase.purchase.entity.AdOpenType

/**
 * Which purchase path the app offers (remote config AdOpenType).
 */
interface PurchaseRepository {
    suspend fun getAdOpenType(): AdOpenType
}
