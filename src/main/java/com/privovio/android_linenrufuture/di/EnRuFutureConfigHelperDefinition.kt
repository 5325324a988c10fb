/*
 * Supplies this app's additional-information config helper by passing the EnRuFutureConfigHelper
 * class to AdditionalInformationSupport's builder.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.additionalinformation.EnRuFutureConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class EnRuFutureConfigHelperDefinition :
    Function2<Scope, DefinitionParameters, AdditionalInformationConfigHelper> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AdditionalInformationConfigHelper {
        // Nothing is read from the scope, and the helper type is fixed by the class literal, so a
        // different helper needs a change here rather than in a module.
        return AdditionalInformationSupport
            .helperBuilder(EnRuFutureConfigHelper::class.java)
            .build()
    }

    companion object {
        val instance = EnRuFutureConfigHelperDefinition()
    }
}
