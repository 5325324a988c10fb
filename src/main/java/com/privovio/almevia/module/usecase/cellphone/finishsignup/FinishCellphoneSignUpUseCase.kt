/*
 * Validates locally in a fixed order and stops at the first failure with its own exception, so the
 * repository is called only when all four checks pass, and then with the normalized number.
 */
package com.privovio.almevia.module.usecase.cellphone.finishsignup

import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.exception.PasswordFormatException
import com.privovio.almevia.module.exception.PasswordNotTheSameException
import com.privovio.almevia.module.exception.RegistrationCodeFormatException
import com.privovio.almevia.module.repository.singup.SignUpRepository
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.almevia.module.usecase.password.PasswordStrengthRestrictionUseCase

/**
 * Sign-up by cellphone, last step: the password (strong enough, typed twice alike) with the
 * registration code makes the member.
 */
class FinishCellphoneSignUpUseCase(
    private val signUpRepository: SignUpRepository,
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase(),
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {
    suspend operator fun invoke(
        password: String,
        confirmPassword: String,
        registrationCode: String,
        phone: String
    ): Result<Unit> {
        // Strength is checked before sameness, so a weak password typed two different ways reports
        // PasswordFormatException.
        if (!passwordStrengthRestrictionUseCase(password)) return Result.failure(PasswordFormatException())
        if (password != confirmPassword) return Result.failure(PasswordNotTheSameException())
        // Only emptiness is checked; any non-empty code is passed on.
        if (registrationCode.isEmpty()) return Result.failure(RegistrationCodeFormatException())
        // For example "+886912345678" becomes "0912345678", and that form is sent, not the raw
        // input.
        val (isCellphone, number) = cellphoneVerifyFormatUseCase(phone)
        if (!isCellphone) return Result.failure(CellPhoneFormatException())
        // Arguments follow the repository's order: code, number, password.
        return signUpRepository.finishSignUpByCellPhone(registrationCode, number, password)
    }
}
