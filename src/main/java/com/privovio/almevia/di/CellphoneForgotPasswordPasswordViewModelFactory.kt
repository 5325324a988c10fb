/*
 * Supplies the view model for the cellphone forgot-password password step. On each call it takes a
 * qualified Setting and a reset-password use case from the injection scope. Definition parameters
 * are never read.
 */
package com.privovio.almevia.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.almevia.view.password.cellphone.CellphoneForgotPasswordPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CellphoneForgotPasswordPasswordViewModelFactory : Function2<Scope, DefinitionParameters, CellphoneForgotPasswordPasswordViewModel> {
    companion object {
        val instance: CellphoneForgotPasswordPasswordViewModelFactory = CellphoneForgotPasswordPasswordViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CellphoneForgotPasswordPasswordViewModel {
        return CellphoneForgotPasswordPasswordViewModel(
            setting = scope.get<Setting>(BACKEND2_SETTING),
            resetCellphonePasswordUseCase = scope.get<ResetCellphonePasswordUseCase>(),
        )
    }
}
