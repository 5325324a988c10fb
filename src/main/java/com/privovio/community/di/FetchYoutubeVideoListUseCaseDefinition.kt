/*
 * Builds FetchYoutubeVideoListUseCaseImpl for Koin by resolving a YoutubeVideoRepository from the
 * calling scope and passing it in as youtubeVideoRepository.
 */
package com.privovio.community.di

import com.privovio.community.model.usecase.video.FetchYoutubeVideoListUseCaseImpl
import com.privovio.community.model.youtubevideo.YoutubeVideoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class FetchYoutubeVideoListUseCaseDefinition : Function2<Scope, DefinitionParameters, FetchYoutubeVideoListUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FetchYoutubeVideoListUseCaseImpl {
        // The declared type fixes the generic type that get resolves, while
        // COMMUNITY_YOUTUBE_VIDEO_REPOSITORY selects which binding of that type is used.
        val repository: YoutubeVideoRepository = scope.get(COMMUNITY_YOUTUBE_VIDEO_REPOSITORY)
        return FetchYoutubeVideoListUseCaseImpl(youtubeVideoRepository = repository)
    }

    companion object {
        val instance = FetchYoutubeVideoListUseCaseDefinition()
    }
}
