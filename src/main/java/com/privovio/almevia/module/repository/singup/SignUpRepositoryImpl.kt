/*
 * Wraps ProfileWeb calls for phone and email sign-up behind SignUpRepository, each forwarding
 * arguments and returning a Result. Verify-code requests pass the web Result through as is, while
 * the other calls reshape only its success value. The sign-up moves from a verify code, to a
 * registration code, to a completed sign-up with a password.
 */
package com.privovio.almevia.module.repository.singup

import com.privovio.backend2.profile.service.ProfileWeb

class SignUpRepositoryImpl(private val profileWeb: ProfileWeb) : SignUpRepository {

    override suspend fun getRegistrationCodeByCellPhone(
        verifyCode: String,
        cellphone: String
    ): Result<String> {
        // Result.map keeps any failure unchanged and turns a successful response into just its
        // registrationCode string.
        return profileWeb.getRegistrationCodeByPhone(
            code = verifyCode,
            phone = cellphone
        ).map {
            it.registrationCode
        }
    }

    override suspend fun requestVerifyCodeByCellPhone(cellphone: String): Result<Unit> {
        // Returns the web call's Result unchanged.
        return profileWeb.signUpByPhone(cellphone)
    }

    override suspend fun getRegistrationCodeByEmail(
        verifyCode: String,
        email: String
    ): Result<String> {
        return profileWeb.getRegistrationCodeByEmail(
            code = verifyCode,
            email = email
        ).map {
            it.registrationCode
        }
    }

    override suspend fun requestVerifyCodeByEmail(email: String): Result<Unit> {
        return profileWeb.signUpByEmail(email)
    }

    override suspend fun finishSignUpByCellPhone(
        registrationCode: String,
        cellphone: String,
        password: String
    ): Result<Unit> {
        // map {} drops the response body, so success becomes Unit while failures pass through.
        return profileWeb.signUpCompleteByPhone(
            phone = cellphone,
            code = registrationCode,
            password = password
        ).map {}
    }

    override suspend fun finishSignUpByEmail(
        registrationCode: String,
        email: String,
        password: String
    ): Result<Unit> {
        // Same reshaping as the phone variant above.
        return profileWeb.signUpCompleteByEmail(
            email = email,
            code = registrationCode,
            password = password
        ).map {}
    }
}
