/*
 * Forwards each forgot-password step to ProfileWeb without checking input, which the use cases do
 * beforehand; return types are inferred from ProfileWeb and must stay Result<Unit> to override the
 * interface.
 */
package com.privovio.almevia.module.repository.forgotpassword

import com.privovio.backend2.profile.service.ProfileWeb

/**
 * Each step forwards to ProfileWeb.
 */
class ForgotPasswordRepositoryImpl(private val profileWeb: ProfileWeb) : ForgotPasswordRepository {
    override suspend fun requestVerifyCodeByCellphone(cellphone: String) = profileWeb.sendVerificationSms(cellphone)

    /**
     * Named arguments tie each value to ProfileWeb's parameter, whatever its order.
     */
    override suspend fun checkVerifyCodeByCellphone(verifyCode: String, cellphone: String) =
        profileWeb.checkCodeSms(phone = cellphone, code = verifyCode)

    /**
     * Named arguments again, so code, phone and new password cannot swap places.
     */
    override suspend fun resetPasswordByCellphone(verifyCode: String, cellphone: String, newPassword: String) =
        profileWeb.resetPasswordBySms(code = verifyCode, phone = cellphone, newPassword = newPassword)

    override suspend fun requestVerifyCodeByEmail(email: String) = profileWeb.sendForgotPasswordEmail(email)

    override suspend fun checkVerifyCodeByEmail(verifyCode: String, email: String) =
        profileWeb.checkCodeEmail(email = email, code = verifyCode)

    override suspend fun resetPasswordByEmail(verifyCode: String, email: String, newPassword: String) =
        profileWeb.resetPasswordByEmail(code = verifyCode, email = email, newPassword = newPassword)
}
