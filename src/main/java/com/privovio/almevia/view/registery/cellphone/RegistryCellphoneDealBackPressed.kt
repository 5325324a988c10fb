package com.privovio.almevia.view.registery.cellphone

import com.privovio.almevia.module.callback.IDealBackPressed

/**
 * 註冊 cellphone 統一返回鍵動作
 * @param canDealEvent true 代表自己處理 false 代表不處理 讓後一個處理
 * @param callback 若是處理的話要做的事情
 */
class RegistryCellphoneDealBackPressed(var canDealEvent: Boolean,
                                       val callback: (() -> Unit)?
): IDealBackPressed {
	override fun dealBackPressedSelf(): Boolean {
		return canDealEvent
	}

	/**
	 * Does nothing when callback is null, even if dealBackPressedSelf returned true.
	 */
	override fun onBackPressed() {
		callback?.invoke()
	}
}
