/*
 * Checks cellphone-binding input in one pass. The account must pass isPhone, the password must
 * pass the strength use case, and the two password entries must match exactly.
 */
package com.privovio.almevia.module.manager

import com.privovio.almevia.extension.isPhone
import com.privovio.almevia.module.usecase.password.PasswordStrengthRestrictionUseCase
import com.privovio.almevia.module.variable.GalviLorCheckInputResult

internal class BindInputManager(
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {
    fun checkCellphoneInput(
        account: String,
        password: String,
        passwordAgain: String
    ): GalviLorCheckInputResult {
        val (isPhoneValid, isPasswordValid) =
            Pair(account.isPhone(), passwordStrengthRestrictionUseCase.invoke(password))

        // This is an exact, case-sensitive comparison that runs regardless of strength, so two
        // equal weak passwords still count as a match.
        val isPasswordAgainValidPair = password == passwordAgain

        return GalviLorCheckInputResult(
            isAccountOk = isPhoneValid,
            isPasswordOk = isPasswordValid,
            isPasswordSameAgain = isPasswordAgainValidPair
        )
    }

}
