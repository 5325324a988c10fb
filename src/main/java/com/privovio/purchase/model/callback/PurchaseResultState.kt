/*
 * Names the purchase flow's current phase: nothing running, a purchase underway, or purchase
 * recovery underway.
 */
package com.privovio.purchase.model.callback

sealed class PurchaseResultState {
    /**
     * 沒動作
     */
    object Idle : PurchaseResultState()

    /**
     * 準備購買以及購買當中
     */
    object Purchase : PurchaseResultState()

    /**
     * 準備恢復購買以及恢復購買當中
     */
    object Recovery : PurchaseResultState()
}
