/*
 * Four local checks in order, the first failing one returning its exception without a server call;
 * only then is the reset sent with the normalized number.
 */
package com.privovio.almevia.module.usecase.cellphone.resetpassword

import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.exception.PasswordFormatException
import com.privovio.almevia.module.exception.PasswordNotTheSameException
import com.privovio.almevia.module.exception.VerifyCodeFormatException
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.almevia.module.usecase.password.PasswordStrengthRestrictionUseCase

/**
 * Forgot password by cellphone, last step: the new password (strong enough, typed twice alike)
 * with the checked verify code.
 */
class ResetCellphonePasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase(),
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {
    suspend operator fun invoke(
        newPassword: String,
        confirmPassword: String,
        verifyCode: String,
        phone: String
    ): Result<Unit> {
        // Strength comes before sameness, so a weak, mistyped pair reports
        // PasswordFormatException, not PasswordNotTheSameException.
        if (!passwordStrengthRestrictionUseCase(newPassword)) return Result.failure(PasswordFormatException())
        if (newPassword != confirmPassword) return Result.failure(PasswordNotTheSameException())
        // Only emptiness is checked here, unlike the digits-only check of the verify step; any
        // non-empty code is passed on.
        if (verifyCode.isEmpty()) return Result.failure(VerifyCodeFormatException())
        // The 09 form, e.g. "0912345678" from "+886912345678", is what the repository gets.
        val (isCellphone, number) = cellphoneVerifyFormatUseCase(phone)
        if (!isCellphone) return Result.failure(CellPhoneFormatException())
        // Repository order is code, number, new password.
        return forgotPasswordRepository.resetPasswordByCellphone(verifyCode, number, newPassword)
    }
}
