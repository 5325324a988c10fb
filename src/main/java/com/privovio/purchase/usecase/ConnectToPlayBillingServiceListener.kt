/*
 * Turns Play Billing connection callbacks into ConnectionEvent values stored in the use case's
 * connectionEvent, so anything reading that value can tell whether setup succeeded, failed or the
 * service disconnected.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.privovio.purchase.extension.asException
import com.privovio.purchase.model.data.ConnectionEvent

/**
 * 監聽連線至google play回傳結果
 *
 * @property useCase 原始UseCase
 * */
class ConnectToPlayBillingServiceListener(
    val useCase: BillingUseCaseImpl
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        BillingUseCaseImpl.logD("onBillingServiceDisconnected")
        // Nothing here tries to reconnect; the only effect is publishing Disconnected.
        useCase.connectionEvent.value = ConnectionEvent.Disconnected
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                BillingUseCaseImpl.logD("onBillingSetupFinished ok")
                useCase.connectionEvent.value = ConnectionEvent.Connected
            }
            else -> {
                BillingUseCaseImpl.logD("onBillingSetupFinished error: ${billingResult.debugMessage}")
                // Every response code other than OK, including temporary ones, becomes an Error
                // that wraps the result converted by asException.
                useCase.connectionEvent.value = ConnectionEvent.Error(billingResult.asException())
            }
        }
    }

}
