/*
 * Supplies the dynamic link use case, which takes no collaborators.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.DynamicLinkUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 動態連結 的 use case
 */
object DynamicLinkUseCaseDefinition : (Scope, DefinitionParameters) -> DynamicLinkUseCaseImpl {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DynamicLinkUseCaseImpl {
        // Nothing is read from the scope or the parameters, so this definition cannot fail on a
        // missing binding.
        return DynamicLinkUseCaseImpl()
    }
}
