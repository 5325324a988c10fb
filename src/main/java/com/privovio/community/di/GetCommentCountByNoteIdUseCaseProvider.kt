/*
 * Koin factory function that builds a GetCommentCountByNoteIdUseCase, passing it one dependency
 * resolved from the scope.
 */
package com.privovio.community.di

import com.privovio.community.model.usecase.getcommentcount.GetCommentCountByNoteIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provider of [GetCommentCountByNoteIdUseCase].
 */
object GetCommentCountByNoteIdUseCaseProvider
    : (Scope, DefinitionParameters) -> GetCommentCountByNoteIdUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetCommentCountByNoteIdUseCase {
        // The argument's type comes from the constructor, and the lookup uses no qualifier.
        return GetCommentCountByNoteIdUseCase(scope.get())
    }
}
