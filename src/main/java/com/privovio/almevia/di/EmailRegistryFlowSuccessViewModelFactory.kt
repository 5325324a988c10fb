/*
 * Returns a new EmailRegistryFlowSuccessViewModel that has no dependencies. Neither the scope nor
 * the definition parameters are used, and each call yields a fresh object.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.flowsuccess.email.EmailRegistryFlowSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EmailRegistryFlowSuccessViewModelFactory : Function2<Scope, DefinitionParameters, EmailRegistryFlowSuccessViewModel> {
    companion object {
        val instance: EmailRegistryFlowSuccessViewModelFactory = EmailRegistryFlowSuccessViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EmailRegistryFlowSuccessViewModel {
        return EmailRegistryFlowSuccessViewModel()
    }
}
