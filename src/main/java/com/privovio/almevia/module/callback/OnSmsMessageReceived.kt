package com.privovio.almevia.module.callback

/**
 * A screen that takes the code read from the consented SMS.
 */
interface OnSmsMessageReceived {
    fun onCellphoneRegistryCodeReceived(verifyCode: String)
}
