/*
 * Koin factory for TrialCountdownUseCaseImpl that passes its single constructor argument by
 * position, resolved from the scope by the type that constructor declares.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.TrialCountdownUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrialCountdownUseCaseDefinition:
    (Scope, DefinitionParameters) -> TrialCountdownUseCaseImpl{
        override fun invoke(scope: Scope, parameters: DefinitionParameters): TrialCountdownUseCaseImpl {
            return TrialCountdownUseCaseImpl(
                scope.get()
            )
        }
}
