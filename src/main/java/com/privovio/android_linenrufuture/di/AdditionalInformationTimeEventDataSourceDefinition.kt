/*
 * Creates the additional-information time-event data source when Koin resolves it, taking its time
 * event manager from the resolving scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdditionalInformationTimeEventDataSourceDefinition :
    Function2<Scope, DefinitionParameters, AdditionalInformationTimeEventDataSourceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdditionalInformationTimeEventDataSourceImpl {
        // The manager is resolved by type only, so Koin throws if no unqualified binding for it
        // exists.
        return AdditionalInformationTimeEventDataSourceImpl(
            timeEventManager = scope.get()
        )
    }
}
