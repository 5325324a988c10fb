/*
 * Checks the code's characters before the address, so with both bad the caller gets
 * VerifyCodeFormatException; the server is asked only when both pass.
 */
package com.privovio.almevia.module.usecase.email.verifycodeforgotpassword

import android.util.Patterns
import com.privovio.almevia.module.exception.EmailFormatException
import com.privovio.almevia.module.exception.VerifyCodeFormatException
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository

/**
 * Forgot password by email, second step: the server checks the verify code (digits only).
 */
class VerifyEmailCodeForgotPasswordUseCase(private val forgotPasswordRepository: ForgotPasswordRepository) {
    suspend operator fun invoke(verifyCode: String, email: String): Result<Unit> {
        // One or more ASCII digits and nothing else, so "12 34" fails.
        if (!Regex("^[0-9]+$").matches(verifyCode)) return Result.failure(VerifyCodeFormatException())
        // Patterns.EMAIL_ADDRESS must match the whole string.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Result.failure(EmailFormatException())
        }
        return forgotPasswordRepository.checkVerifyCodeByEmail(verifyCode, email)
    }
}
