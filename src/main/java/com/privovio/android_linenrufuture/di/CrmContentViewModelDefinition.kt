/*
 * Builds the CRM content view model from the CRM manager and the login auth use case.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.viewmodels.CrmContentViewModel
import com.privovio.application_crm.CRMManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CrmContentViewModelDefinition :
    Function2<Scope, DefinitionParameters, CrmContentViewModel> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): CrmContentViewModel {
        // Only the auth use case comes from the scope; the manager comes from
        // CRMManager.getInstance, so a CRMManager registered in a Koin module has no effect on it.
        return CrmContentViewModel(CRMManager.getInstance(), scope.get<LoginUserAuthUseCase>())
    }

    companion object {
        val instance = CrmContentViewModelDefinition()

    }
}
