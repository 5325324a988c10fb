/*
 * Normalizes the number and refuses a format other than a Taiwan mobile locally with
 * CellPhoneFormatException, so no code is requested for it.
 */
package com.privovio.almevia.module.usecase.cellphone.requestverifycode

import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.repository.singup.SignUpRepository
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * Sign-up by cellphone, first step: the server sends a verify code to the cellphone.
 */
class RequestCellphoneVerifyCodeUseCase(
    private val signUpRepository: SignUpRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {
    suspend operator fun invoke(cellphone: String): Result<Unit> {
        val (isCellphone, number) = cellphoneVerifyFormatUseCase(cellphone)
        // For example "0912-345-678" fails, since the format check keeps the dashes.
        if (!isCellphone) return Result.failure(CellPhoneFormatException())
        // The 09 form is sent, whichever prefix the user typed.
        return signUpRepository.requestVerifyCodeByCellPhone(number)
    }
}
