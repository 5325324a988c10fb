/*
 * Checks the code's characters and the number's format before the server is asked; the returned
 * string is the registration code the last sign-up step needs.
 */
package com.privovio.almevia.module.usecase.cellphone.getregistrationcode

import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.exception.VerifyCodeFormatException
import com.privovio.almevia.module.repository.singup.SignUpRepository
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * Sign-up by cellphone, second step: the verify code (digits only) is traded for a registration
 * code.
 */
class GetCellphoneRegistrationCodeUseCase(
    private val signUpRepository: SignUpRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {
    suspend operator fun invoke(verifyCode: String, cellphone: String): Result<String> {
        // The pattern needs at least one ASCII digit and nothing else, so "" and "12a4" fail here.
        if (!Regex("^[0-9]+$").matches(verifyCode)) return Result.failure(VerifyCodeFormatException())
        val (isCellphone, number) = cellphoneVerifyFormatUseCase(cellphone)
        if (!isCellphone) return Result.failure(CellPhoneFormatException())
        // number is the normalized 09 form.
        return signUpRepository.getRegistrationCodeByCellPhone(verifyCode, number)
    }
}
