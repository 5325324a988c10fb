/*
 * Checks the code and the number locally, code first, and asks the server only if both pass; the
 * server's failure comes back unchanged.
 */
package com.privovio.almevia.module.usecase.cellphone.verifycodeforgotpassword

import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.exception.VerifyCodeFormatException
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * Forgot password by cellphone, second step: the server checks the verify code (digits only).
 */
class VerifyCellphoneCodeForgotPasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {
    suspend operator fun invoke(verifyCode: String, cellphone: String): Result<Unit> {
        // At least one ASCII digit and nothing else; spaces or an empty code fail here.
        if (!Regex("^[0-9]+$").matches(verifyCode)) return Result.failure(VerifyCodeFormatException())
        val (isCellphone, number) = cellphoneVerifyFormatUseCase(cellphone)
        // A well-formed code is still refused if the number is malformed.
        if (!isCellphone) return Result.failure(CellPhoneFormatException())
        // The number sent is the normalized 09 form.
        return forgotPasswordRepository.checkVerifyCodeByCellphone(verifyCode, number)
    }
}
