/*
 * Builds the web data source for additional information from two dependencies found in the Koin
 * scope: the additional-information config helper and the revisit web service. Koin calls invoke
 * with the current scope whenever it needs an instance, so whether one object or many results
 * depends on how the definition is registered.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AdditionalInformationWebDataSourceDefinition :
    Function2<Scope, DefinitionParameters, AdditionalInformationWebDataSourceImpl> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AdditionalInformationWebDataSourceImpl {
        return AdditionalInformationWebDataSourceImpl(
            additionalInformationConfigHelper = scope.get<AdditionalInformationConfigHelper>(),
            additionalInformationRevisitWeb = scope.get<AdditionalInformationRevisitWeb>()
        )
    }

    companion object {
        /**
         * The definition holds no state, so this one shared object can serve every registration
         * that needs it.
         */
        val instance = AdditionalInformationWebDataSourceDefinition()
    }
}
