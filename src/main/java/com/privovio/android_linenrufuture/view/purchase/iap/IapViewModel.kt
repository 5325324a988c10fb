/*
 * Exposes the state of the in-app purchase screen and forwards purchase actions to injected use
 * cases. uiState is filled once from getIapConfigUseCase and copied field by field into
 * IapViewData. The other methods pass straight through to their use cases. purchase and
 * recoverPurchase suspend and return the use case's Result unchanged.
 */
package com.privovio.android_linenrufuture.view.purchase.iap

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.EndConnectionUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.GetIapConfigUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.PurchaseUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.RecoverPurchaseUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.StartConnectionUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class IapViewModel constructor(
    private val getIapConfigUseCase: GetIapConfigUseCase,
    private val startConnectionUseCase: StartConnectionUseCase,
    private val endConnectionUseCase: EndConnectionUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val recoverPurchaseUseCase: RecoverPurchaseUseCase
) : ViewModel() {

    /**
     * SharingStarted.Lazily runs this flow only when the first collector subscribes and keeps its
     * value for the life of viewModelScope, so the config is fetched at most once per ViewModel.
     * Until that single emit happens, collectors see the default IapViewData().
     */
    val uiState: StateFlow<IapViewData> = flow {
        val config = getIapConfigUseCase()
        emit(
            IapViewData(
                timePeriod = config.timePeriod,
                salePrice = config.salePrice,
                originPrice = config.originPrice,
                buttonText = config.buttonText,
                buttonTopText = config.buttonTopText
            )
        )

    }.stateIn(viewModelScope, SharingStarted.Lazily, IapViewData())

    fun startConnection(context: Context) {
        startConnectionUseCase(context)
    }

    fun endConnection() {
        endConnectionUseCase()
    }

    /**
     * This must be called from a coroutine. The Activity is handed straight to purchaseUseCase,
     * and a successful Result holding null is returned as is.
     */
    suspend fun purchase(
        activity: Activity
    ): Result<EnRuFutureAuthorizationType?> = purchaseUseCase(activity)

    suspend fun recoverPurchase(): Result<EnRuFutureAuthorizationType?> = recoverPurchaseUseCase()

}
