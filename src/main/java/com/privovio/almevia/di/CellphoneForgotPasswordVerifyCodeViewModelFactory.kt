/*
 * Creates the cellphone forgot-password verify-code view model from two use cases resolved in the
 * scope: one checks a code and one requests a new code. The factory holds no state, so the single
 * companion instance can serve every resolution.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.almevia.view.verifycode.cellphone.CellphoneForgotPasswordVerifyCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CellphoneForgotPasswordVerifyCodeViewModelFactory : Function2<Scope, DefinitionParameters, CellphoneForgotPasswordVerifyCodeViewModel> {
    companion object {
        val instance: CellphoneForgotPasswordVerifyCodeViewModelFactory = CellphoneForgotPasswordVerifyCodeViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CellphoneForgotPasswordVerifyCodeViewModel {
        return CellphoneForgotPasswordVerifyCodeViewModel(
            scope.get<VerifyCellphoneCodeForgotPasswordUseCase>(),
            scope.get<RequestCellphoneVerifyCodeForgotPasswordUseCase>()
        )
    }
}
