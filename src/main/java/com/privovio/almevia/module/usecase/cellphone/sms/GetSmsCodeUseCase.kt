package com.privovio.almevia.module.usecase.cellphone.sms

import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.backend2.profile.service.ProfileWeb

/**
 * Sends a verify code by SMS to the cellphone the member binds; gives back that cellphone.
 */
class GetSmsCodeUseCase(
    private val profileWeb: ProfileWeb,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {
    suspend operator fun invoke(cellphone: String): Result<String> {
        val (isCellphone, number) = cellphoneVerifyFormatUseCase(cellphone)
        if (!isCellphone) return Result.failure(CellPhoneFormatException())
        return profileWeb.sendVerificationSms(number).map { number }
    }
}
