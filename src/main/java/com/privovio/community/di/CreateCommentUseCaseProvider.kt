/*
 * Koin factory function that builds a CreateCommentUseCase from the profile repository, the note
 * extension web service and the signed-in member's id.
 */
package com.privovio.community.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.community.model.usecase.createcomment.CreateCommentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provider of [CreateCommentUseCase].
 */
object CreateCommentUseCaseProvider
    : (Scope, DefinitionParameters) -> CreateCommentUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CreateCommentUseCase {
        // The explicit type tells Koin which definition to fetch; the value then goes in
        // positionally as the second constructor argument, between two named ones.
        val web: NoteExtensionWeb = scope.get()
        return CreateCommentUseCase(
            profileRepository = scope.get(),
            web,
            memberId = scope.get<Setting>(qualifier = BACKEND2_SETTING).accessToken.memberId.toLong()
        )
    }
}
