package com.privovio.almevia.module.repository.forgotpassword

/**
 * Forgot password by cellphone or email: the verify code sent and checked, and the new password.
 */
interface ForgotPasswordRepository {
    suspend fun requestVerifyCodeByCellphone(cellphone: String): Result<Unit>

    suspend fun checkVerifyCodeByCellphone(verifyCode: String, cellphone: String): Result<Unit>

    suspend fun resetPasswordByCellphone(verifyCode: String, cellphone: String, newPassword: String): Result<Unit>

    suspend fun requestVerifyCodeByEmail(email: String): Result<Unit>

    suspend fun checkVerifyCodeByEmail(verifyCode: String, email: String): Result<Unit>

    suspend fun resetPasswordByEmail(verifyCode: String, email: String, newPassword: String): Result<Unit>
}
