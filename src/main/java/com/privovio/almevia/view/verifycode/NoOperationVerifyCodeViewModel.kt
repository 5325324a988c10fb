/*
 * Fills every abstract member of VerifyCodeViewModel with inert values: requesting or confirming a
 * code does nothing, so neither event ever fires, and both text resources point at the empty
 * string.
 */
package com.privovio.almevia.view.verifycode

import com.privovio.almevia.R

class NoOperationVerifyCodeViewModel : VerifyCodeViewModel() {

    override fun getVerifyCode() {}

    override val receiveInputArgs: Array<Any>
        get() = arrayOf()

    override val verifyCodeHint: Int
        get() = R.string.almevia_empty_string

    override val receiveInputTemplate: Int
        get() = R.string.almevia_empty_string

    override fun confirmVerifyCode(code: String) {}
}
