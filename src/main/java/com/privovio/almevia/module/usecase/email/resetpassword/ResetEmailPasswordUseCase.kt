/*
 * Four local checks, each failing with its own exception and stopping the rest: strength,
 * sameness, a non-empty token, then the address format; the repository is called only after all
 * pass.
 */
package com.privovio.almevia.module.usecase.email.resetpassword

import android.util.Patterns
import com.privovio.almevia.module.exception.EmailFormatException
import com.privovio.almevia.module.exception.PasswordFormatException
import com.privovio.almevia.module.exception.PasswordNotTheSameException
import com.privovio.almevia.module.exception.VerifyCodeFormatException
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.almevia.module.usecase.password.PasswordStrengthRestrictionUseCase

/**
 * Forgot password by email, last step: the new password (strong enough, typed twice alike) with
 * the checked verify code.
 */
class ResetEmailPasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {
    suspend operator fun invoke(
        password: String,
        againPassword: String,
        emailVerifyToken: String,
        email: String
    ): Result<Unit> {
        // Strength first, so a weak pair that also differs reports PasswordFormatException.
        if (!passwordStrengthRestrictionUseCase(password)) return Result.failure(PasswordFormatException())
        if (password != againPassword) return Result.failure(PasswordNotTheSameException())
        // The token is only checked for emptiness, not for digits as in the verify step.
        if (emailVerifyToken.isEmpty()) return Result.failure(VerifyCodeFormatException())
        // The isEmpty test returns the same exception as a failed pattern match.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Result.failure(EmailFormatException())
        }
        // The token goes first, as the repository's verifyCode.
        return forgotPasswordRepository.resetPasswordByEmail(emailVerifyToken, email, password)
    }
}
