package com.privovio.purchase.model.callback

import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred

/**
 * 維護購買結果
 */
interface PurchaseResultManager : PurchaseResultDelegate {

	/**
	 * 註冊購買回應 callback
	 * @param requestCode requestCode
	 * @return [PurchasesResult]
	 */
	fun registerCallback(requestCode: Int): CompletableDeferred<PurchasesResult>

	/**
	 * 移除購買回應 callback
	 * @param requestCode requestCode
	 */
	fun unregisterCallback(requestCode: Int)
}
