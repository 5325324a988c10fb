package com.privovio.almevia.view.common.loading

/**
 * The loading cover of a screen.
 */
interface LoadingView {
    fun show()

    fun dismiss()
}
