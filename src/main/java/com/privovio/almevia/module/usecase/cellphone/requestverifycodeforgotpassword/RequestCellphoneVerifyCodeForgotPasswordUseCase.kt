/*
 * Same format check as the sign-up request, but the code is asked for through the forgot-password
 * repository.
 */
package com.privovio.almevia.module.usecase.cellphone.requestverifycodeforgotpassword

import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * Forgot password by cellphone, first step: the server sends a verify code to the cellphone.
 */
class RequestCellphoneVerifyCodeForgotPasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {
    suspend operator fun invoke(cellphone: String): Result<Unit> {
        // Input "886912345678" becomes "0912345678" before it is sent.
        val (isCellphone, number) = cellphoneVerifyFormatUseCase(cellphone)
        // A number failing the format never reaches the server.
        if (!isCellphone) return Result.failure(CellPhoneFormatException())
        // Server errors pass through as this Result's failure.
        return forgotPasswordRepository.requestVerifyCodeByCellphone(number)
    }
}
