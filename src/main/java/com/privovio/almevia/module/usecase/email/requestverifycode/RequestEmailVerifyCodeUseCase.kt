/*
 * Rejects a malformed email with EmailFormatException, and otherwise forwards it to
 * SignUpRepository.requestVerifyCodeByEmail and returns that Result.
 */
package com.privovio.almevia.module.usecase.email.requestverifycode

import android.util.Patterns
import com.privovio.almevia.module.exception.EmailFormatException
import com.privovio.almevia.module.repository.singup.SignUpRepository

class RequestEmailVerifyCodeUseCase constructor(
    private val signUpRepository: SignUpRepository
) {
    /**
     * email : 長度不可等於零，而且須符合 email 規則
     * */
    suspend operator fun invoke(email: String): Result<Unit> {
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Result.failure(EmailFormatException())
        }
        return signUpRepository.requestVerifyCodeByEmail(email)
    }
}
