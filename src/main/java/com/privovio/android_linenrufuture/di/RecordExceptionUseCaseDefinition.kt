/*
 * Builds the record-exception use case around a preference object resolved by type from the Koin
 * scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.RecordExceptionUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecordExceptionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, RecordExceptionUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RecordExceptionUseCaseImpl {
        // This lookup has no qualifier, unlike the named preference lookups in sibling
        // definitions.
        return RecordExceptionUseCaseImpl(preference = scope.get())
    }
}
