/*
 * Gives the activity the purchase-flow choice by delegating to GetAdOpenTypeUseCase; callers must
 * await it from a coroutine.
 */
package com.privovio.android_linenrufuture.view.purchase

import androidx.lifecycle.ViewModel
import com.privovio.android_linenrufuture.module.usecase.purchase.GetAdOpenTypeUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.entity.AdOpenType

class PurchaseViewModel(private val getAdOpenTypeUseCase: GetAdOpenTypeUseCase) : ViewModel() {

    suspend fun getAdOpenType(): AdOpenType = getAdOpenTypeUseCase.invoke()
}
