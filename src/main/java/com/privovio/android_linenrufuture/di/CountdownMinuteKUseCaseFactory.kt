/*
 * Supplies a CountdownMinuteKUseCase by building CountdownMinuteKUseCaseImpl with its one
 * dependency, resolved by type from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.CountdownMinuteKUseCase
import com.privovio.android_linenrufuture.module.usecase.CountdownMinuteKUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CountdownMinuteKUseCaseFactory: Function2<Scope, DefinitionParameters, CountdownMinuteKUseCase>{
    companion object {
        val instance = CountdownMinuteKUseCaseFactory()
    }
    /**
     * The declared return type is the interface, so consumers of this factory see the abstraction
     * rather than the implementation class.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CountdownMinuteKUseCase {
        return CountdownMinuteKUseCaseImpl(scope.get())
    }
}
