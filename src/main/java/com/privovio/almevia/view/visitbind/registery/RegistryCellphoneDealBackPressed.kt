/*
 * Back-press handler that claims the press whenever canDealEvent is true, and runs the optional
 * callback when the press happens.
 */
package com.privovio.almevia.view.visitbind.registery

import com.privovio.almevia.module.callback.IDealBackPressed

class RegistryCellphoneDealBackPressed(
  var canDealEvent: Boolean,
  private val callback: (() -> Unit)?
) : IDealBackPressed {

  override fun dealBackPressedSelf(): Boolean = canDealEvent

  override fun onBackPressed() {
    callback?.invoke()
  }
}
