/*
 * Wires the email registration password view model with two dependencies taken from the scope at
 * call time. One is a Setting looked up under the BACKEND2_SETTING qualifier, and the other is the
 * use case that completes email sign-up.
 */
package com.privovio.almevia.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.almevia.view.password.email.EmailRegistryPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EmailRegistryPasswordViewModelFactory : Function2<Scope, DefinitionParameters, EmailRegistryPasswordViewModel> {
    companion object {
        val instance: EmailRegistryPasswordViewModelFactory = EmailRegistryPasswordViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EmailRegistryPasswordViewModel {
        // Named arguments bind each dependency to its constructor parameter by name, so a
        // reordered constructor still receives the right objects.
        return EmailRegistryPasswordViewModel(
            setting = scope.get<Setting>(BACKEND2_SETTING),
            finishSignUpUseCase = scope.get<FinishEmailSignUpUseCase>(),
        )
    }
}
