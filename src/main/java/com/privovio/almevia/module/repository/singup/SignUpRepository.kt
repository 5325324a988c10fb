package com.privovio.almevia.module.repository.singup

/**
 * Sign-up by cellphone or email: the verify code, the registration code it is traded for, and the
 * member made with a password.
 */
interface SignUpRepository {
    suspend fun getRegistrationCodeByCellPhone(verifyCode: String, cellphone: String): Result<String>

    suspend fun requestVerifyCodeByCellPhone(cellphone: String): Result<Unit>

    suspend fun getRegistrationCodeByEmail(verifyCode: String, email: String): Result<String>

    suspend fun requestVerifyCodeByEmail(email: String): Result<Unit>

    suspend fun finishSignUpByCellPhone(registrationCode: String, cellphone: String, password: String): Result<Unit>

    suspend fun finishSignUpByEmail(registrationCode: String, email: String, password: String): Result<Unit>
}
