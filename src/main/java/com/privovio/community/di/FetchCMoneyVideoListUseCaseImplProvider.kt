/*
 * Koin factory function that builds a FetchCMoneyVideoListUseCaseImpl over a video repository
 * taken from the scope.
 */
package com.privovio.community.di

import com.privovio.community.model.usecase.video.FetchCMoneyVideoListUseCaseImpl
import com.privovio.community.model.video.VideoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FetchCMoneyVideoListUseCaseImplProvider: (Scope, DefinitionParameters) -> FetchCMoneyVideoListUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FetchCMoneyVideoListUseCaseImpl {
        // The repository is looked up by the COMMUNITY_VIDEO_REPOSITORY qualifier, so an
        // unqualified VideoRepository definition does not satisfy this lookup.
        return FetchCMoneyVideoListUseCaseImpl(
            repository = scope.get<VideoRepository>(qualifier = COMMUNITY_VIDEO_REPOSITORY)
        )
    }
}
