/*
 * Builds FetchCMoneyBoughtVideoListUseCaseImpl for Koin by resolving a VideoRepository from the
 * calling scope and handing it to the use case's constructor.
 */
package com.privovio.community.di

import com.privovio.community.model.usecase.video.FetchCMoneyBoughtVideoListUseCaseImpl
import com.privovio.community.model.video.VideoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class FetchCMoneyBoughtVideoListUseCaseDefinition : Function2<Scope, DefinitionParameters, FetchCMoneyBoughtVideoListUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FetchCMoneyBoughtVideoListUseCaseImpl {
        // The explicit VideoRepository type on the val is what Koin's generic get resolves, and
        // the COMMUNITY_VIDEO_REPOSITORY qualifier picks the binding; resolution fails if none is
        // registered under it.
        val repository: VideoRepository = scope.get(COMMUNITY_VIDEO_REPOSITORY)
        return FetchCMoneyBoughtVideoListUseCaseImpl(repository = repository)
    }

    companion object {
        val instance = FetchCMoneyBoughtVideoListUseCaseDefinition()
    }
}
