/*
 * Checks that the verification code is all digits and the email is well formed, then asks
 * SignUpRepository for a registration code and returns its Result<String> unchanged. The first
 * failed check returns at once with its exception.
 */
package com.privovio.almevia.module.usecase.email.getregistrationcode

import android.util.Patterns
import com.privovio.almevia.module.exception.EmailFormatException
import com.privovio.almevia.module.exception.VerifyCodeFormatException
import com.privovio.almevia.module.repository.singup.SignUpRepository

class GetEmailRegistrationCodeUseCase constructor(
    private val signUpRepository: SignUpRepository
) {
    /**
     * 驗證碼必須為數字
     * email : 長度不可等於零，而且須符合 email 規則
     * */
    suspend operator fun invoke(
        verifyCode: String,
        email: String
    ): Result<String> {
        // Because of the +, "" is rejected. "0123" passes with its leading zero kept, since the
        // code stays a String, while "12a" fails.
        val pattern = "^[0-9]+$"
        val regex = Regex(pattern)
        if (!regex.matches(verifyCode)) {
            return Result.failure(VerifyCodeFormatException())
        }
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Result.failure(EmailFormatException())
        }
        return signUpRepository.getRegistrationCodeByEmail(
            verifyCode,
            email
        )
    }
}
