/*
 * Provides a RequestCellphoneVerifyCodeForgotPasswordUseCase that depends on a
 * forgotPasswordRepository from the Koin scope rather than on the signUpRepository used by the
 * other cellphone use cases.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RequestCellphoneVerifyCodeForgotPasswordUseCaseFactory : Function2<Scope, DefinitionParameters, RequestCellphoneVerifyCodeForgotPasswordUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RequestCellphoneVerifyCodeForgotPasswordUseCase {
        // The definition parameters are not read.
        return RequestCellphoneVerifyCodeForgotPasswordUseCase(forgotPasswordRepository = scope.get())
    }

}
