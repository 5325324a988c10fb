/*
 * Koin factory function that builds a GetCommentUseCaseImpl from a scope dependency, the profile
 * repository and the signed-in member's id.
 */
package com.privovio.community.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.community.model.usecase.getcomment.GetCommentUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provider of [GetCommentUseCaseImpl].
 */
object GetCommentUseCaseImplProvider
    : (Scope, DefinitionParameters) -> GetCommentUseCaseImpl {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetCommentUseCaseImpl {
        // The first argument is positional and its type is inferred; memberId comes from the
        // BACKEND2_SETTING Setting's access token at creation time.
        return GetCommentUseCaseImpl(
            scope.get(),
            profileRepository = scope.get(),
            memberId = scope.get<Setting>(qualifier = BACKEND2_SETTING).accessToken.memberId.toLong()
        )
    }
}
