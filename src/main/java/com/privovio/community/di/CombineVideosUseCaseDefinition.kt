/*
 * Gives Koin a definition function that builds CombineVideosUseCaseImpl; invoke reads nothing from
 * the scope or the parameters and constructs a new instance on each call.
 */
package com.privovio.community.di

import com.privovio.community.model.usecase.video.CombineVideosUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CombineVideosUseCaseDefinition : Function2<Scope, DefinitionParameters, CombineVideosUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CombineVideosUseCaseImpl {
        return CombineVideosUseCaseImpl()
    }

    companion object {
        val instance = CombineVideosUseCaseDefinition()
    }
}
