/*
 * Validates the inputs for finishing an email sign-up and, only when every check passes, passes
 * the registration code, email and password to SignUpRepository.finishSignUpByEmail, returning its
 * Result as is. Password strength is judged by the injected PasswordStrengthRestrictionUseCase,
 * which is a fresh instance by default. A failed check returns Result.failure with its own
 * exception instead of throwing.
 */
package com.privovio.almevia.module.usecase.email.finishsignup

import android.util.Patterns
import com.privovio.almevia.module.exception.EmailFormatException
import com.privovio.almevia.module.exception.PasswordFormatException
import com.privovio.almevia.module.exception.PasswordNotTheSameException
import com.privovio.almevia.module.exception.RegistrationCodeFormatException
import com.privovio.almevia.module.repository.singup.SignUpRepository
import com.privovio.almevia.module.usecase.password.PasswordStrengthRestrictionUseCase

class FinishEmailSignUpUseCase constructor(
    private val signUpRepository: SignUpRepository,
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {
    /**
     *  password : 須通過密碼強度檢查
     *  confirmPassword : 須與 password 相同
     *  registrationCode：註冊碼長度不可等於零
     *  email : 長度不可等於零，而且須符合 email 規則
     * */
    suspend operator fun invoke(
        password: String,
        confirmPassword: String,
        registrationCode: String,
        email: String
    ): Result<Unit> {
        // Checks run in this order and stop at the first failure, so a weak password that also
        // differs from confirmPassword yields PasswordFormatException, not
        // PasswordNotTheSameException.
        if (!passwordStrengthRestrictionUseCase(password)) {
            return Result.failure(PasswordFormatException())
        }
        if (password != confirmPassword) {
            return Result.failure(PasswordNotTheSameException())
        }
        // Only emptiness is tested here, so any non-empty code, even a single space, passes.
        if (registrationCode.isEmpty()) {
            return Result.failure(RegistrationCodeFormatException())
        }
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Result.failure(EmailFormatException())
        }
        // Arguments go in the order code, email, password, which differs from the parameter order
        // of invoke.
        return signUpRepository.finishSignUpByEmail(
            registrationCode,
            email,
            password
        )
    }
}
