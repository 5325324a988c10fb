package com.privovio.almevia.module.usecase.email.requestverifycodeforgotpassword

import android.util.Patterns
import com.privovio.almevia.module.exception.EmailFormatException
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository

/**
 * Forgot password by email, first step: the server mails a verify code to the member's email.
 */
class RequestEmailVerifyCodeForgotPasswordUseCase(private val forgotPasswordRepository: ForgotPasswordRepository) {
    suspend operator fun invoke(email: String): Result<Unit> {
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Result.failure(EmailFormatException())
        }
        return forgotPasswordRepository.requestVerifyCodeByEmail(email)
    }
}
