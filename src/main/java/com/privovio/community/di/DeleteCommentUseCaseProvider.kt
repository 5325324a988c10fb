/*
 * Koin factory function that constructs a DeleteCommentUseCase, resolving its single dependency
 * from the scope.
 */
package com.privovio.community.di

import com.privovio.community.model.usecase.deletecomment.DeleteCommentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provider of [DeleteCommentUseCase].
 */
object DeleteCommentUseCaseProvider
    : (Scope, DefinitionParameters) -> DeleteCommentUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DeleteCommentUseCase {
        // The type is inferred from the constructor and looked up without a qualifier.
        return DeleteCommentUseCase(
            scope.get()
        )
    }
}
