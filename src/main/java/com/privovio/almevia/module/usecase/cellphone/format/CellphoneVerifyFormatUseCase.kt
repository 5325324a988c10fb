package com.privovio.almevia.module.usecase.cellphone.format

/**
 * Whether the account is a Taiwan mobile number (09 and eight digits, or the same after +886 or
 * 886 without its 0), and the number in the 09 form.
 */
class CellphoneVerifyFormatUseCase {
    operator fun invoke(account: String): Pair<Boolean, String> {
        val digits = account.trim().removePrefix("+").let { if (it.startsWith("886")) "0" + it.removePrefix("886") else it }
        return Regex("09\\d{8}").matches(digits) to digits
    }
}
