/*
 * Koin factory for UpdateAndGetAuthUseCaseImpl that resolves its repository from the scope by the
 * constructor's declared type, while nothing from the definition parameters is used.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.UpdateAndGetAuthUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateAndGetAuthUseCaseDefinition:
    (Scope, DefinitionParameters) -> UpdateAndGetAuthUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateAndGetAuthUseCaseImpl {
        return UpdateAndGetAuthUseCaseImpl(
            repository = scope.get(),
        )
    }
}
